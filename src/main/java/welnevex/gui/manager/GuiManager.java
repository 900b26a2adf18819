package welnevex.gui.manager;

import edu.wpi.cetask.Plan;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import welnevex.guide.WelnevexGuide;
import welnevex.util.PropertiesHandler;

/**
 * Maps task names to display names, panel classes and explanations through one properties file.
 * The file is reread on every call, so a changed file name takes effect at once.
 */
public class GuiManager {
	
	private WelnevexGuide guide = null;
	private String guiPropertiesFile = null;
	
	public GuiManager(WelnevexGuide guide, String guiPropertiesFile){
		this.guide = guide;
		this.guiPropertiesFile = guiPropertiesFile;
	}
	
	/**
	 * Resolved with Class.getResource: a leading "/" starts from the classpath root, otherwise the
	 * path is relative to welnevex/gui/manager.
	 */
	public void setPropertiesFile(String fileName){
		guiPropertiesFile = fileName;
	}

	/**
	 * The GuiManager retrieves the proper properties file and iterates through the
	 * current tasks of the model, and produces a new display name to correlate with
	 * the properties file.
	 * @return DefaultComboBoxModel
	 */
	public DefaultComboBoxModel produceComboBoxModel(){

		PropertiesHandler pm = null;
		URL props = this.getClass().getResource(guiPropertiesFile);
		try {
			pm = new PropertiesHandler(props.openStream());
		} catch (IOException e) {
			e.printStackTrace();
		}

		ArrayList options = new ArrayList();
		Iterator<Plan> i = guide.getLive().iterator();
		
		// Tasks with no "<task>.display" key are left out of the list.
		while(i.hasNext()){
			String task = i.next().toString();
			String displayName = pm.getProperty(task+".display");
			if (displayName == null){
				continue;
			}

			// A display name of "Say" advances the dialogue with "next" and restarts from a fresh
			// live list, because saying changes which plans are live. For example, live [A, B]
			// with A shown as "Say" says "next" and begins again. Such tasks must leave the live
			// list, or this loop does not end.
			if(displayName.equals("Say")){
				try {
					guide.say("next");
				} catch (Throwable e) {
					e.printStackTrace();
				}
				options.clear();
				i = guide.getLive().iterator();
				continue;
			}
			options.add(displayName);
		}
		return new DefaultComboBoxModel(options.toArray());
	}

	/**
	 * The GuiManager uses reflection to generate a JPanel from a string class name
	 * provided in the particular properties file.  The reflected JPanel is the
	 * GUI for the task.
	 * @param taskName pass the current task 
	 * @return JPanel
	 */
	public JPanel produceTaskPanel(String taskName){
		String currentTask = "";
		// A null name means the engine's current focus.
		if(taskName == null){
			currentTask = guide.engine.getFocus().toString();
		}else{
			currentTask = taskName;
		}

		PropertiesHandler pm = null;
		URL props = this.getClass().getResource(guiPropertiesFile);
		try {
			pm = new PropertiesHandler(props.openStream());
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The bare task name maps to a fully qualified JPanel class with a public constructor
		// taking an WelnevexGuide.
		String guiClass = pm.getProperty(currentTask);

		Class classObject = null;
		try {
			classObject = Class.forName(guiClass);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Constructor constructor = null;
		try {
			constructor = classObject.getConstructor(WelnevexGuide.class);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return (JPanel) createObject(constructor, new Object[] { guide });
	}
	
	/**
	 * The GuiManager retrieves a corresponding explanation of why a task 
	 * is performed by matching the string in the appropriate properties file.
	 * @param task the current task
	 * @return String the explanation.
	 */
	public String explainWhy(String task){
		PropertiesHandler pm = null;
		URL props = this.getClass().getResource(guiPropertiesFile);
		try {
			pm = new PropertiesHandler(props.openStream());
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when the task has no "<task>.why" key.
		return pm.getProperty(task+".why");
	}
	
	/**
	 * Returns null when construction fails; the cause is only printed.
	 */
	private static Object createObject(Constructor constructor, Object [] arguments) {

		Object object = null;

		try {
			object = constructor.newInstance(arguments);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return object;
	}
}
