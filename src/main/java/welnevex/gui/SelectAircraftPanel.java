/*
 * Shows an aircraft picker of four image buttons, of which only the Cessna 172 button is enabled
 * and wired to real work. A click on it opens a wait window, points the guide at the Cessna
 * properties file and model, starts the "Fly" task and reports the selection through the guide's
 * notifyTaskDone. The three other buttons start disabled, and their handlers are empty or missing.
 * Every button's image comes from the classpath under /images.
 */
package welnevex.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import welnevex.guide.WelnevexGuide;

public class SelectAircraftPanel extends JPanel {
	
	 /**
	  * Stays null when the no-argument constructor is used, and the Cessna handler calls methods
	  * on it, so only a panel built with a guide can load an aircraft.
	  */
	 private WelnevexGuide guide = null;

	
	public SelectAircraftPanel(){
		initComponents();
	}
	
	public SelectAircraftPanel(WelnevexGuide guide){
		this.guide = guide;
		initComponents();
	}
	
	 private void initComponents() {

		 cessnaButton = new JButton();
		 sevenFourSevenButton = new JButton();
		 apacheButton = new JButton();
		 fThirtyFiveButton = new JButton();

		 setBackground(new Color(204, 204, 204));
		 setBorder(BorderFactory.createEtchedBorder());
		 setPreferredSize(new Dimension(500, 205));

		 // An image missing from the classpath gives getResource null, and building the ImageIcon
		 // from it throws, so the panel cannot be created.
		 cessnaButton.setIcon(new ImageIcon(getClass().getResource("/images/cessna.gif")));
		 cessnaButton.setText("Cessna 172");
		 cessnaButton.setHorizontalAlignment(SwingConstants.LEADING);
		 cessnaButton.setHorizontalTextPosition(SwingConstants.CENTER);
		 cessnaButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		 // The handler declares Throwable, so the listener catches everything; a failed load
		 // prints its stack trace and leaves the panel unchanged.
		 cessnaButton.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent evt) {
				try {
					cessnaButtonActionPerformed(evt);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				
			}
			 
		 });

		 sevenFourSevenButton.setIcon(new ImageIcon(getClass().getResource("/images/747.jpg")));
		 sevenFourSevenButton.setText("747");
		 // This button is disabled and gets no listener at all, unlike the other two disabled
		 // buttons, which call empty handlers.
		 sevenFourSevenButton.setEnabled(false);
		 sevenFourSevenButton.setHorizontalTextPosition(SwingConstants.CENTER);
		 sevenFourSevenButton.setVerticalTextPosition(SwingConstants.BOTTOM);

		 apacheButton.setIcon(new ImageIcon(getClass().getResource("/images/apache.jpg")));
		 apacheButton.setText("Apache");
		 apacheButton.setEnabled(false);
		 apacheButton.setHorizontalAlignment(SwingConstants.LEADING);
		 apacheButton.setHorizontalTextPosition(SwingConstants.CENTER);
		 apacheButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		 apacheButton.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 apacheButtonActionPerformed(evt);
			 }
		 });

		 fThirtyFiveButton.setIcon(new ImageIcon(getClass().getResource("/images/f35.jpg"))); 
		 fThirtyFiveButton.setText("F-35 Lightening");
		 fThirtyFiveButton.setEnabled(false);
		 fThirtyFiveButton.setHorizontalAlignment(SwingConstants.LEADING);
		 fThirtyFiveButton.setHorizontalTextPosition(SwingConstants.CENTER);
		 fThirtyFiveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		 fThirtyFiveButton.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 fThirtyFiveButtonActionPerformed(evt);
			 }
		 });

		 // Two rows: Cessna and 747 on top, Apache and F-35 below. Within each row a gap of at
		 // least 97 pixels stretches, the 747 is held at 183 pixels wide, and the rows share the
		 // vertical space.
		 GroupLayout layout = new GroupLayout(this);
		 this.setLayout(layout);
		 layout.setHorizontalGroup(
				 layout.createParallelGroup(Alignment.LEADING)
				 .addGroup(layout.createSequentialGroup()
						 .addContainerGap()
						 .addGroup(layout.createParallelGroup(Alignment.LEADING)
								 .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
										 .addComponent(apacheButton)
										 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 97, Short.MAX_VALUE)
										 .addComponent(fThirtyFiveButton))
										 .addGroup(layout.createSequentialGroup()
												 .addComponent(cessnaButton)
												 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 97, Short.MAX_VALUE)
												 .addComponent(sevenFourSevenButton, GroupLayout.PREFERRED_SIZE, 183, GroupLayout.PREFERRED_SIZE)))
												 .addGap(23, 23, 23))
				 );
		 layout.setVerticalGroup(
				 layout.createParallelGroup(Alignment.LEADING)
				 .addGroup(layout.createSequentialGroup()
						 .addContainerGap()
						 .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
								 .addComponent(sevenFourSevenButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								 .addComponent(cessnaButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								 .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
										 .addComponent(apacheButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										 .addComponent(fThirtyFiveButton, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE))
										 .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				 );
	 }

	 /**
	  * This runs on the event thread and blocks it through loading. Steps: show a wait frame, set
	  * the properties file, load the model, start "Fly", decompose, report done, dispose of the frame.
	  */
	 private void cessnaButtonActionPerformed(ActionEvent evt) throws Throwable {

		 //Show a large img of cessna image while loading
		 URL bigCessna = getClass().getResource("/images/cessna172Large.jpg");
		 ImageIcon imageIcon = new ImageIcon(bigCessna);
		 
		 JFrame waitFrame = new JFrame("Please Wait");
		 JPanel waitPanel = new JPanel();
		 waitPanel.setLayout(new BoxLayout(waitPanel, BoxLayout.Y_AXIS));
		 JLabel waitLabel = new JLabel("\t\t\t\tPlease wait while the aircraft information is loaded...");
		 waitLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
		 waitPanel.add(waitLabel);
		 waitPanel.add(new JLabel(imageIcon));
		 waitFrame.add(waitPanel);
		 waitFrame.setLocation(250, 250);
		 waitFrame.pack();
		 waitFrame.setVisible(true);
		 // The handler holds the event thread until loading ends, so no normal repaint can run;
		 // painting directly is what makes the wait frame's contents appear before the load
		 // starts.
		 waitFrame.paint(waitFrame.getGraphics());
		 
		// The frame is disposed of however the load ends.
		try{
			// This must come before notifyTaskDone, because that call rebuilds the navigation list
			// through the GuiManager from whichever properties file is set here.
			guide.setGuiPropertiesFile("/models/cessna172_gui.properties");
			// load takes the resource as a URL string; if the model is not on the classpath,
			// getResource returns null and this line throws.
			guide.load(getClass().getResource("/models/cessna172.xml").toExternalForm());
			guide.task("Fly");

			// An exception from decomposeAll is printed, and the aircraft is not reported as
			// selected.
			try{
				guide.engine.decomposeAll();
			}catch(Exception e){
				e.printStackTrace();
				return;
			}
			// This appends the text to the status area and rebuilds the task list from the live
			// plans. An empty list shows the closing message; otherwise navigation is enabled and
			// the user is asked to pick a task.
			guide.notifyTaskDone("Selected Aircraft Cessna 172");
		}finally{
			// This runs after the early return above as well, so the wait frame closes on success,
			// on a failed decomposition and on any exception thrown.
			waitFrame.dispose();
		}
			
	 }

	 private void apacheButtonActionPerformed(ActionEvent evt) {

	 }

	 private void fThirtyFiveButtonActionPerformed(ActionEvent evt) {

	 }

	 /**
	  * These are assigned only in initComponents, which both constructors call before the panel is
	  * used.
	  */
	 private JButton apacheButton;
	 private JButton cessnaButton;
	 private JButton fThirtyFiveButton;
	 private JButton sevenFourSevenButton;

}
