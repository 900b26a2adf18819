/*
 * Builds the main Swing window around the guide passed to the constructor and leaves most of its
 * parts in public fields for the guide to fill, enable and switch. Only Next and Why get listeners
 * here, and both hand the work to the guide: Next asks it for the next panel, and Why puts the
 * focused task's reason in the speech area and then has the guide's generator speak it. Every
 * field is null until the constructor has run initComponents.
 */
package welnevex.gui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import welnevex.guide.WelnevexGuide;

/**
 * Main window: the guide's speech text and speech controls on top, the status list on the left,
 * the task panels in the middle, and the navigation list with Next and Why below. Closing it ends
 * the program.
 */
@SuppressWarnings("serial")
public class WelnevexFrame extends JFrame {

	/**
	 * The handlers reach the task engine, the GUI manager and the speech generator through this
	 * reference, which is set once in the constructor.
	 */
	private WelnevexGuide guide;

	public WelnevexFrame(WelnevexGuide welnevexGuide) {
		guide = welnevexGuide;
		initComponents();
	}

	private void initComponents() {

		titleLabel = new JLabel();
		// The sizes are 4 rows by 40 columns and are only preferred sizes; the border layout
		// stretches the area across the window.
		welnevexSpeechTextArea = new JTextArea(4, 40);
		textSpeechField = new JTextField(25);
		// The field is wrapped in this scroll pane, and the pane rather than the bare field is
		// what goes into the speech control row.
		textSpeechScrollPane = new JScrollPane(textSpeechField);
		textEntryButton = new JButton();
		pushToTalkButton = new JButton();
		clearSpeechFieldButton = new JButton();
		statusTextArea = new JTextArea(10, 20);
		// The layout is kept in a public field because switching cards means calling it with
		// taskPanel as the parent, by the name each panel was added under.
		cardLayout = new CardLayout();
		taskPanel = new JPanel(cardLayout);
		// The leading alignment keeps the combo box and both buttons packed to the left edge.
		taskSelectionPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
		navigationComboBox = new JComboBox();
		nextButton = new JButton();
		whyButton = new JButton();
		speechPanel = new JPanel(new BorderLayout());
		speechControlPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));

		setTitle("Welnevex");
		// Closing the window ends the whole JVM, along with any speech loop still running.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		getContentPane().setBackground(new Color(204, 204, 204));
		// The gaps are 5 pixels between the four border regions used below.
		getContentPane().setLayout(new BorderLayout(5, 5));

		titleLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
		titleLabel.setText("Welnevex");

		// The area is read-only because only the guide writes the speech text; word wrapping
		// breaks long sentences at spaces.
		welnevexSpeechTextArea.setEditable(false);
		welnevexSpeechTextArea.setLineWrap(true);
		welnevexSpeechTextArea.setWrapStyleWord(true);

		textEntryButton.setText("Enter");
		pushToTalkButton.setText("Push to Talk");
		clearSpeechFieldButton.setText("Clear");

		statusTextArea.setEditable(false);

		nextButton.setText("Next");
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				nextButtonActionPerformed(evt);
			}
		});

		whyButton.setText("Why");
		whyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				whyButtonActionPerformed(evt);
			}
		});

		speechPanel.setBackground(new Color(204, 204, 204));
		speechControlPanel.setBackground(new Color(204, 204, 204));
		taskSelectionPanel.setBackground(new Color(204, 204, 204));
		// All four panels use the same grey as the content pane, so no other colour shows through
		// between the regions.
		taskPanel.setBackground(new Color(204, 204, 204));

		speechControlPanel.add(textSpeechScrollPane);
		speechControlPanel.add(textEntryButton);
		speechControlPanel.add(pushToTalkButton);
		speechControlPanel.add(clearSpeechFieldButton);
		speechPanel.add(titleLabel, BorderLayout.NORTH);
		// The scroll pane lets speech longer than the four visible rows be scrolled.
		speechPanel.add(new JScrollPane(welnevexSpeechTextArea), BorderLayout.CENTER);
		speechPanel.add(speechControlPanel, BorderLayout.SOUTH);

		taskSelectionPanel.add(navigationComboBox);
		taskSelectionPanel.add(nextButton);
		taskSelectionPanel.add(whyButton);

		// The speech panel goes on top, the status list to the left, the task cards in the centre
		// and the navigation row at the bottom.
		getContentPane().add(speechPanel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(statusTextArea), BorderLayout.WEST);
		getContentPane().add(taskPanel, BorderLayout.CENTER);
		getContentPane().add(taskSelectionPanel, BorderLayout.SOUTH);
	}

	public JTextArea welnevexSpeechTextArea;
	public JTextArea statusTextArea;
	public JComboBox navigationComboBox;
	public JButton nextButton;
	public JButton whyButton;
	public JButton textEntryButton;
	public JButton pushToTalkButton;
	public JButton clearSpeechFieldButton;
	public JTextField textSpeechField;
	public JScrollPane textSpeechScrollPane;
	public JPanel taskSelectionPanel;
	public JPanel taskPanel;
	public CardLayout cardLayout;
	private JLabel titleLabel;
	private JPanel speechPanel;
	private JPanel speechControlPanel;

	/**
	 * Opens the panel of the focused task.
	 */
	private void nextButtonActionPerformed(ActionEvent evt) {
		// Passing null asks the guide for the panel of whatever task it currently has in focus.
		guide.createNextPanel(null);
	}

	/**
	 * Shows and speaks why the focused task is done. Before an aircraft is chosen there is no
	 * focus, and nothing happens.
	 */
	private void whyButtonActionPerformed(ActionEvent evt) {
		// Before any task is loaded there is no focus, and calling toString on it would throw, so
		// the click does nothing.
		if (guide.engine.getFocus() == null) {
			return;
		}
		// The focus plan's toString gives the task id, for example "BriefPassenger", which selects
		// the reason that explainWhy returns.
		final String reason = guide.getGuiManager().explainWhy(guide.engine.getFocus().toString());
		// The text is set at once, inside the click on the event thread.
		welnevexSpeechTextArea.setText(reason);
		// Speaking is queued to a later turn of the event thread, so it runs only after this
		// handler has returned.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				guide.generator.generate(reason);
			}
		});
	}
}
