package welnevex.guide;

import edu.wpi.cetask.guide.FreeTTS;
import edu.wpi.cetask.guide.SpeechGuide;
import edu.wpi.cetask.guide.Sphinx4;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import welnevex.gui.EmptyTaskPanel;
import welnevex.gui.WelnevexFrame;
import welnevex.gui.SelectAircraftPanel;
import welnevex.gui.manager.GuiManager;

/**
 * Single speech guide with a Sphinx4 recognizer and a FreeTTS generator, reached by the model
 * through the static notify methods.
 */
public class WelnevexGuide extends SpeechGuide  {

	public WelnevexFrame welnevexFrame = null;
	/**
	 * The static default is set when the class initializes, before any instance exists, so the
	 * manager never starts with a null file name.
	 */
	private GuiManager guiManager = new GuiManager(this,defaultPropertiesFileName);
	private String guiPropertiesFile  = null;
	private static WelnevexGuide instance = null;
	
	private EmptyTaskPanel emptyTaskPanel;
		
	private static String defaultPropertiesFileName = "models/cessna172_gui.properties";
	
	private String statusString = "";
	
	private WelnevexGuide(){
		super(null,new Sphinx4(),new FreeTTS());
		emptyTaskPanel = new EmptyTaskPanel();
	}
	
	public static WelnevexGuide getInstance(){
		if (instance == null){
			instance = new WelnevexGuide();
		}
		return instance;
	}

	public static void main(String[] args){
		WelnevexGuide.getInstance().startGuide();
	}

	//Displays the select aircraft gui and then runs the guide loop
	public void startGuide(){
		JPanel selectAircraftPanel = new SelectAircraftPanel(this);
		welnevexFrame = new WelnevexFrame(this);
		this.produceComboBoxModel("Select Aircraft");
		welnevexFrame.welnevexSpeechTextArea.setText("Welcome to Welnevex, please select an aircraft");
		updateWelnevexFrameAccess(false, false);
		swapInTaskPanel(selectAircraftPanel);
		welnevexFrame.taskPanel.setBorder(BorderFactory.createEtchedBorder(null, Color.red));
		welnevexFrame.pack();
		welnevexFrame.setVisible(true);
		super.loop();

	}


	/**
	 * Enables/Disables the navigation and speech field buttons in the welnevexFrame.
	 * @param enableNavigation true or false
	 * @param enableSpeechButtons true or false
	 */
	public void updateWelnevexFrameAccess(boolean enableNavigation, boolean enableSpeechButtons){
	
		welnevexFrame.statusTextArea.setText(statusString);
		String currentFocus  = "";
		// The focus is null until an aircraft is loaded.
		if(engine.getFocus() == null){
			currentFocus = "Select Aircraft";
		}else{
			currentFocus= engine.getFocus().toString();
		}
		
		if(enableNavigation){
			welnevexFrame.navigationComboBox.setEnabled(true);
			welnevexFrame.nextButton.setEnabled(true);
		}else{
			welnevexFrame.navigationComboBox.setEnabled(false);
			welnevexFrame.nextButton.setEnabled(false);
			// Disabling navigation also shrinks the list to the current focus alone.
			welnevexFrame.navigationComboBox.setModel(new DefaultComboBoxModel(new String[] { currentFocus }));
		}

		if(enableSpeechButtons){
			welnevexFrame.textEntryButton.setEnabled(true);
			welnevexFrame.pushToTalkButton.setEnabled(true);
			welnevexFrame.clearSpeechFieldButton.setEnabled(true);
			welnevexFrame.textSpeechField.setEditable(true);
		}else{
			welnevexFrame.textEntryButton.setEnabled(false);
			welnevexFrame.pushToTalkButton.setEnabled(false);
			welnevexFrame.clearSpeechFieldButton.setEnabled(false);
			welnevexFrame.textSpeechField.setEditable(false);
		}
	}

	
	
	/**
	 * This swaps in new gui task panels and resets the borders.
	 * @param panel JPanel
	 */
	public void swapInTaskPanel(JPanel panel){
		welnevexFrame.textSpeechScrollPane.setBorder(BorderFactory.createEtchedBorder(null, null));
		welnevexFrame.textEntryButton.setBorder(BorderFactory.createEtchedBorder(null, null));
		welnevexFrame.pushToTalkButton.setBorder(BorderFactory.createEtchedBorder(null, null));
		welnevexFrame.taskPanel.setBorder(BorderFactory.createEtchedBorder(null, null));
		// Every panel is added under the name "current", so show displays the panel added last.
		welnevexFrame.taskPanel.add(panel, "current");
		welnevexFrame.cardLayout.show(welnevexFrame.taskPanel, "current");
		welnevexFrame.pack();
	}
	
	//Called every time a task is finished
	public void notifyTaskDone(String completedTask){
		
		// Entries build up, for example " - Selected Aircraft Cessna 172\n\n".
		statusString += " - " + completedTask + "\n\n";
		welnevexFrame.statusTextArea.setText(statusString);
		
		instance.welnevexFrame.welnevexSpeechTextArea.setText("");
		produceComboBoxModel(null);
		// An empty model returns null for index 0, meaning no task with a display name is left.
		if(welnevexFrame.navigationComboBox.getItemAt(0) == null){
			//It's the last flying task, say goodbye
			final String finishedString = "Congratulations, we completed all of our flight tasks.  Please purchase the full version for landing lessons.  It has been a pleasure flying with you.  Good luck getting down.";
			welnevexFrame.welnevexSpeechTextArea.setText(finishedString);
			updateWelnevexFrameAccess(false, false);
			welnevexFrame.whyButton.setEnabled(false);
			welnevexFrame.navigationComboBox.setModel(new DefaultComboBoxModel(new String[] {}));
			this.swapInTaskPanel(emptyTaskPanel);
			// Speech is queued behind the pending repaints so the text shows before generation
			// starts.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					generator.generate(finishedString);
				}
			});
		}else{
			welnevexFrame.taskPanel.setBorder(BorderFactory.createEtchedBorder(null, null));
			welnevexFrame.taskSelectionPanel.setBorder(BorderFactory.createEtchedBorder(null, Color.red));
			updateWelnevexFrameAccess(true, false);
			swapInTaskPanel(emptyTaskPanel);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					generator.generate("Please select a task");
				}
			});
		}
	}

	/**
	 * With an empty message, notifyTaskDone is never called and the list is not rebuilt. Otherwise
	 * the message is spoken first and then the task is reported.
	 */
	public static void notifyTaskDoneFromModel(String completedTask, final String message, final String history) throws Throwable{
		instance.done(completedTask);
		//Append the model's message to the speech text area
		if(!message.equals("")){
			instance.welnevexFrame.welnevexSpeechTextArea.append("\n\n" + message);
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					instance.generator.generate(message);
					instance.notifyTaskDone(history);
				}
			});
		}
	}
	
	//The same as notifyTaskDoneFromModel, but without the messages and just appends a notification String
	public static void informUserFromModel(final String notificationString){
		instance.welnevexFrame.welnevexSpeechTextArea.append(notificationString + "\n\n");
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				instance.generator.generate(notificationString);
			}
		});
	}
	
	public static void generateFromModel(String text){
		instance.generator.generate(text);
	}

	/**
	 * This uses the GuiManager to create a DefaultComboBoxModel of the selected task;
	 * however, if the developer just wants to enter a string for the model ("Select Aircraft")
	 * it won't pass a task or null; then the combo box contents are just set to the string.
	 * @param manualText the developer wants to enter the string into combo box manually
	 */
	private void produceComboBoxModel(String manualText){
		// Null builds the list from live tasks and enables navigation. Any other text becomes the
		// only entry, and Next is disabled.
		if(manualText == null){
			DefaultComboBoxModel comboBox = guiManager.produceComboBoxModel();
			welnevexFrame.navigationComboBox.setModel(comboBox);
			welnevexFrame.navigationComboBox.setEnabled(true);
			welnevexFrame.welnevexSpeechTextArea.append("Please select a task.");
			welnevexFrame.nextButton.setEnabled(true);
		}else{
			DefaultComboBoxModel comboBox = new DefaultComboBoxModel(new String[] {manualText});
			welnevexFrame.navigationComboBox.setModel(comboBox);
			welnevexFrame.nextButton.setEnabled(false);
		}
	}
	
	public void createNextPanel(String manualPanel){
		JPanel panel = getGuiManager().produceTaskPanel(manualPanel);
		updateWelnevexFrameAccess(false, false);
		swapInTaskPanel(panel);
	}
	
	/**
	 * Keeps this field and the manager in step. The getter returns null until this is called, even
	 * though the manager has a default.
	 */
	public void setGuiPropertiesFile(String fileName){
		guiPropertiesFile = fileName;
		guiManager.setPropertiesFile(fileName);
	}

	public String getGuiPropertiesFile() {
		return guiPropertiesFile;
	}
	
	public GuiManager getGuiManager() {
		return guiManager;
	}
}
