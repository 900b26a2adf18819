/*
 * Drives the real main window on the Swing event thread, the way a user would, and checks the
 * speech text, the status list, the navigation box, the engine's focus and the slot values that
 * each step stores. Each test starts from a new guide: start closes the old windows, clears the
 * guide's static instance by reflection, and points standard output at a buffer and standard input
 * at a given script before getInstance runs. Components are found by a walk over the showing
 * children of the frame's content pane, matched by type and, for buttons, by text. click runs on
 * the event thread and then waits for what the click queued, so every assertion sees settled
 * state. flyTo repeats Next plus a completing button until the wanted task has the focus.
 */
package welnevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import edu.wpi.cetask.Task;
import welnevex.gui.AdjustMixturePanel;
import welnevex.gui.AdjustThrottlePanel;
import welnevex.gui.BriefPassengerPanel;
import welnevex.gui.EmptyTaskPanel;
import welnevex.gui.WelnevexFrame;
import welnevex.guide.WelnevexGuide;

/**
 * Flies the Cessna 172 through the main window as a user does, under a display (Xvfb here).
 */
public class FlightTest {

	/**
	 * This is the real console, saved before any test replaces it so restoreConsole can put it
	 * back.
	 */
	private static final PrintStream CONSOLE = System.out;
	/** A broken step would leave flyTo waiting for a focus that never comes. */
	@Rule
	public Timeout timeout = Timeout.seconds(60);
	/**
	 * Everything the guide prints lands here, including spoken text and lines such as "Not
	 * understood: hello".
	 */
	private final ByteArrayOutputStream spoken = new ByteArrayOutputStream();
	private WelnevexGuide guide;
	private WelnevexFrame frame;

	/** A fresh guide, as main starts it, reading the given standard input in its loop. */
	private void start(String input) throws Exception {
		// Windows from earlier tests are closed so none is still visible when a test looks through
		// Frame.getFrames.
		for (Frame open : Frame.getFrames()) {
			open.dispose();
		}
		// Clearing the private static field makes the next getInstance build a new guide instead
		// of returning the previous test's one.
		Field instance = WelnevexGuide.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Autoflush makes each printed line reach the buffer at once, before the assertion that
		// reads it.
		System.setOut(new PrintStream(spoken, true));
		// Each line of the input becomes one utterance for the speech loop; an empty string means
		// the input ends at once.
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		// The guide is created only after both streams are redirected, so it reads and prints
		// through the test's streams.
		guide = WelnevexGuide.getInstance();
	}

	private void startGuide() throws Exception {
		start("");
		guide.startGuide();
		// The frame is read from the guide only after startGuide returns, since that is when the
		// test needs it built and shown.
		frame = guide.welnevexFrame;
	}

	private void startAndSelectCessna() throws Exception {
		startGuide();
		click("Cessna 172");
	}

	/** Selects the Cessna, completes the tasks before the given one and opens its panel. */
	private void openPanelOf(String task) throws Exception {
		startAndSelectCessna();
		// flyTo stops once the task has the focus but its panel is not yet open, so Next is
		// clicked once more to open it.
		flyTo(task);
		click("Next");
	}

	@After
	public void restoreConsole() {
		// Restoring the console keeps later output from being swallowed by the buffer.
		System.setOut(CONSOLE);
	}

	@Test
	public void startShowsTheAircraftSelection() throws Exception {
		startGuide();
		assertTrue(frame.isShowing());
		assertEquals("Welcome to Welnevex, please select an aircraft", frame.welnevexSpeechTextArea.getText());
		assertEquals(1, frame.navigationComboBox.getItemCount());
		assertEquals("Select Aircraft", frame.navigationComboBox.getItemAt(0));
		assertFalse(frame.nextButton.isEnabled());
		// All four speech entry controls must be disabled or read-only until an aircraft is
		// chosen.
		assertFalse(frame.textEntryButton.isEnabled() || frame.pushToTalkButton.isEnabled()
				|| frame.clearSpeechFieldButton.isEnabled() || frame.textSpeechField.isEditable());
		assertTrue(button("Cessna 172").isEnabled());
		// Of the four aircraft buttons, only the Cessna may be enabled.
		assertFalse(button("747").isEnabled() || button("Apache").isEnabled() || button("F-35 Lightening").isEnabled());
	}

	@Test
	public void selectingTheCessnaLoadsTheFlightAndTheModelWelcomes() throws Exception {
		startAndSelectCessna();
		// The status text must match exactly, including the blank line that follows each entry.
		assertEquals(" - Selected Aircraft Cessna 172\n\n", frame.statusTextArea.getText());
		assertTrue(frame.welnevexSpeechTextArea.getText().startsWith("Welcome aboard the Cessna 172."));
		assertTrue(spoken.toString().contains("Welcome aboard the Cessna 172."));
		assertEquals("Brief Passengers", frame.navigationComboBox.getItemAt(0));
		assertTrue(frame.nextButton.isEnabled());
		// The loading window must not be left visible after the flight loads.
		for (Frame open : Frame.getFrames()) {
			assertFalse(open.getTitle().equals("Please Wait") && open.isVisible());
		}
	}

	@Test
	public void nextOpensTheFocusedTasksPanel() throws Exception {
		startAndSelectCessna();
		click("Next");
		assertTrue(find(BriefPassengerPanel.class, null).isShowing());
		// Once a panel is open the box holds only that task's id, and Next stays disabled until
		// the task is done.
		assertEquals(1, frame.navigationComboBox.getItemCount());
		assertEquals("BriefPassenger", frame.navigationComboBox.getItemAt(0));
		assertFalse(frame.nextButton.isEnabled());
	}

	@Test
	public void whyExplainsTheFocusedTaskOnceThereIsOne() throws Exception {
		startGuide();
		click("Why");
		assertEquals("Welcome to Welnevex, please select an aircraft", frame.welnevexSpeechTextArea.getText());
		// This checks the early return: with no focus, Why changes no text and prints nothing.
		assertEquals("", spoken.toString());

		click("Cessna 172");
		click("Why");
		// The expected reason comes from the same explainWhy call, so only its opening words are
		// fixed here.
		String why = guide.getGuiManager().explainWhy("BriefPassenger");
		assertTrue(why.startsWith("Passengers must know"));
		assertEquals(why, frame.welnevexSpeechTextArea.getText());
		assertTrue(spoken.toString().contains(why));
	}

	@Test
	public void markingThePassengerBriefingComplete() throws Exception {
		openPanelOf("BriefPassenger");
		click("Mark Complete");
		assertTrue(frame.statusTextArea.getText().endsWith(" - Briefed Passengers\n\n"));
		assertEquals("Check Instruments", frame.navigationComboBox.getItemAt(0));
		assertEquals("CheckInstruments", focus());
	}

	@Test
	public void checkingTheInstrumentsNeedsEveryBox() throws Exception {
		openPanelOf("CheckInstruments");
		for (String box : new String[] { "Magnetos", "Suction", "Engine" }) {
			// Three of the four boxes are ticked and Ammeter is left off, so the panel must refuse
			// the check and keep the focus.
			onEdt(() -> find(JCheckBox.class, box).setSelected(true));
		}
		click("Check Complete");
		String reminder = "Come on baby you are killing me, you gotta check everything before we get off the ground.";
		assertEquals(reminder, frame.welnevexSpeechTextArea.getText());
		assertTrue(spoken.toString().contains(reminder));
		assertEquals("CheckInstruments", focus());

		onEdt(() -> find(JCheckBox.class, "Ammeter").setSelected(true));
		click("Check Complete");
		assertTrue(frame.statusTextArea.getText().endsWith(" - Checked the instruments.\n\n"));
		assertEquals("Adjust Mixture", frame.navigationComboBox.getItemAt(0));
	}

	@Test
	public void adjustingTheMixture() throws Exception {
		// The no-argument constructor, as a form designer calls it, builds without a guide.
		onEdt(AdjustMixturePanel::new);
		// Worked case: the slider opens at 75, is set to 25, and the percentOxygen slot must then
		// hold 25. The status must end with "Adjusted the Mixture to 25", and the box must offer
		// Adjust Carburetor Heat next.
		adjust("AdjustMixture", 75, 25, "percentOxygen", "Adjusted the Mixture to 25", "Adjust Carburetor Heat");
	}

	@Test
	public void adjustingTheCarburetorHeat() throws Exception {
		// A null opening value skips the check of where the slider starts.
		adjust("AdjustCarbHeat", null, 0, "percentMaxCarbHeat", "Adjusted Max Carb Heat to %0", "Turn On Ignition");
	}

	@Test
	public void turningTheIgnitionOn() throws Exception {
		openPanelOf("ManipulateIgnition");
		// The goal is captured before the click because the focus moves to the next task once this
		// one is done.
		Task goal = guide.engine.getFocus().getGoal();
		click("Turn On");
		assertEquals(Boolean.TRUE, goal.getSlotValue("on"));
		assertTrue(frame.statusTextArea.getText().endsWith(" - Turned Ignition On\n\n"));
		assertEquals("Adjust Throttle", frame.navigationComboBox.getItemAt(0));
	}

	@Test
	public void adjustingTheThrottle() throws Exception {
		// The no-argument constructor, as a form designer calls it, builds without a guide.
		onEdt(AdjustThrottlePanel::new);
		adjust("AdjustThrottle", 1000, 2500, "rpm", "Adjusted the Throttle to 2500 rpms", "Adjust Flaps");
	}

	@Test
	public void adjustingTheFlaps() throws Exception {
		adjust("AdjustFlaps", 0, 15, "flapAngle", "Adjusted the Flaps to 15 degrees", "Adjust Trim");
	}

	@Test
	public void adjustingTheTrim() throws Exception {
		adjust("AdjustTrim", 0, -4, "trimAngle", "Adjusted the Trim to -4", "Contact Air Traffic Control");
	}

	@Test
	public void contactingAirTrafficControlAndTheModelsClearance() throws Exception {
		openPanelOf("ContactAirTrafficControl");
		click("Mark Complete");
		assertTrue(frame.statusTextArea.getText().endsWith(
				" - Contacted Air Traffic Control Passengers\n\n - Cleared for Takeoff\n\n"));
		assertTrue(spoken.toString().contains("The tower has cleared us for takeoff."));
		assertEquals("Adjust Elevator", frame.navigationComboBox.getItemAt(0));
	}

	@Test
	public void adjustingTheElevatorEndsTheFlight() throws Exception {
		openPanelOf("AdjustElevator");
		Task goal = guide.engine.getFocus().getGoal();
		onEdt(() -> find(JSlider.class, null).setValue(15));
		click("Set");
		assertEquals(15, goal.getSlotValue("elevatorAngle"));
		assertTrue(frame.statusTextArea.getText().endsWith(" - Adjusted the Elevator to 15\n\n"));
		assertTrue(spoken.toString().contains("We are airborne."));

		String end = "Congratulations, we completed all of our flight tasks.";
		assertTrue(frame.welnevexSpeechTextArea.getText().startsWith(end));
		assertTrue(spoken.toString().contains(end));
		// After the last task the box is empty, both buttons are disabled, and the empty panel is
		// shown.
		assertEquals(0, frame.navigationComboBox.getItemCount());
		assertFalse(frame.nextButton.isEnabled() || frame.whyButton.isEnabled());
		assertTrue(find(EmptyTaskPanel.class, null).isShowing());
	}

	@Test
	public void aModelNoticeWithoutMessageOnlyCompletesTheTask() throws Throwable {
		startAndSelectCessna();
		String status = frame.statusTextArea.getText();
		// The notice is sent from the test thread with an empty message; the empty event-thread
		// turn waits for whatever it queued to finish.
		WelnevexGuide.notifyTaskDoneFromModel("BriefPassenger", "", "Briefed by the model");
		onEdt(() -> { });
		assertEquals("CheckInstruments", focus());
		// An empty message must leave the status text unchanged while still moving the focus on.
		assertEquals(status, frame.statusTextArea.getText());
	}

	@Test
	public void theSpeechLoopHandsEachTypedLineToSay() throws Exception {
		start("next\nhello\n");
		// Loading the model straight from the test resources, starting Fly and decomposing it
		// skips the aircraft button.
		guide.load(getClass().getResource("/models/cessna172.xml").toExternalForm());
		guide.task("Fly");
		guide.engine.decomposeAll();
		// The assertions require both typed lines to have been handled by the time startGuide
		// returns. "next" runs the first live task that has a script, which gives the welcome, and
		// "hello" is reported as not understood.
		guide.startGuide();
		assertTrue(guide.welnevexFrame.welnevexSpeechTextArea.getText().contains("Welcome aboard the Cessna 172."));
		// The scripted welcome step is done, so the first real task, BriefPassenger, has the
		// focus.
		assertEquals("BriefPassenger", focus());
		assertTrue(spoken.toString().contains("Not understood: hello"));
	}

	/** Opens the panel of the task, sets its slider and checks what Set stores and reports. */
	private void adjust(String task, Integer opensAt, int value, String slot, String status, String nextTask)
			throws Exception {
		openPanelOf(task);
		// With a null text, find returns the first showing slider, which assumes the panel has
		// only one.
		JSlider slider = find(JSlider.class, null);
		if (opensAt != null) {
			assertEquals(opensAt.intValue(), slider.getValue());
		}
		Task goal = guide.engine.getFocus().getGoal();
		onEdt(() -> slider.setValue(value));
		click("Set");
		// The int is boxed to an Integer for the comparison, so the slot must hold an Integer, not
		// a Long or a Double.
		assertEquals(value, goal.getSlotValue(slot));
		assertTrue(frame.statusTextArea.getText().endsWith(" - " + status + "\n\n"));
		assertEquals(nextTask, frame.navigationComboBox.getItemAt(0));
	}

	/** Completes each task on its panel, as a user would, until the task has the focus. */
	private void flyTo(String task) throws Exception {
		// If the task is never reached, this loop keeps going until the 60-second rule stops the
		// test.
		while (!focus().equals(task)) {
			click("Next");
			onEdt(() -> {
				for (JCheckBox box : findAll(JCheckBox.class)) {
					box.setSelected(true);
				}
			});
			// At most one completing button is clicked per round; the first name found on the open
			// panel wins.
			for (String done : new String[] { "Set", "Mark Complete", "Turn On", "Check Complete" }) {
				if (find(AbstractButton.class, done) != null) {
					click(done);
					break;
				}
			}
		}
	}

	private String focus() {
		// This throws if there is no focus, so it is only called after a task has been started.
		return guide.engine.getFocus().toString();
	}

	private AbstractButton button(String text) {
		return find(AbstractButton.class, text);
	}

	/** Clicks the showing button on the event thread, then lets what it queued run. */
	private void click(String text) throws Exception {
		// Each empty invokeAndWait returns only after everything queued before it has run. Two of
		// them let work queued by the click, and work queued by that work, finish before click
		// returns.
		onEdt(() -> button(text).doClick());
		onEdt(() -> { });
		onEdt(() -> { });
	}

	private static void onEdt(Runnable action) throws Exception {
		// The test thread blocks until the action has run on the event thread; an exception thrown
		// there comes back wrapped in an InvocationTargetException.
		SwingUtilities.invokeAndWait(action);
	}

	/** The first showing component of the type, with the text when text is not null. */
	private <T> T find(Class<T> type, String text) {
		for (T found : findAll(type)) {
			// A non-null text assumes the type is a button, because the cast would fail for any
			// other component.
			if (text == null || text.equals(((AbstractButton) found).getText())) {
				return found;
			}
		}
		// When nothing matches, find returns null, and click then fails with a
		// NullPointerException.
		return null;
	}

	private <T> List<T> findAll(Class<T> type) {
		List<T> found = new java.util.ArrayList<>();
		// Only the current frame is searched, so windows of earlier guides are never matched.
		collect(frame.getContentPane(), type, found);
		return found;
	}

	private static <T> void collect(Component component, Class<T> type, List<T> found) {
		// A component that is not showing cuts off its whole subtree, so panels on cards the
		// CardLayout has hidden are never found.
		if (!component.isShowing()) {
			return;
		}
		// The walk is depth-first with a parent before its children, so find returns the earliest
		// match in tree order.
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				collect(child, type, found);
			}
		}
	}
}
