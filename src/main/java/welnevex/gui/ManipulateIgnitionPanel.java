/*
 * Shows an "Ignition" title and a toggle button with a key icon. Each press marks the guide's
 * current focus done with a " / true" suffix and reports that the ignition was turned on. The
 * guide must be stored before any press, because the handler reaches the engine's focus through
 * it.
 */
package welnevex.gui;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

import welnevex.guide.WelnevexGuide;

@SuppressWarnings("serial")
public class ManipulateIgnitionPanel extends javax.swing.JPanel {
	
	private WelnevexGuide myWelnevexGuide;

	public ManipulateIgnitionPanel() {
		initComponents();
	}
	
	//we do this in order to get a reference to the
	//orvilleguide
	public ManipulateIgnitionPanel(WelnevexGuide welnevexGuide) {
		// Only this constructor sets the guide; the no-argument constructor leaves it null.
		myWelnevexGuide = welnevexGuide;
		
		initComponents();
		
	}
	
	private void initComponents() {

		//add the new variables for this panel
		ignitionButton = new javax.swing.JToggleButton();
		taskLabel = new javax.swing.JLabel();

		//set up this panel
		setBackground(new java.awt.Color(204, 204, 204));
		setBorder(javax.swing.BorderFactory.createEtchedBorder());
		setPreferredSize(new Dimension(500, 229));

		// The key icon is loaded from the classpath root, so the image must be present when the
		// panel is built.
		ignitionButton.setIcon(new ImageIcon( getClass().getResource("/images/keyIcon.png")));
		ignitionButton.setText("Turn On");
		ignitionButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				ignitionButtonActionPerformed(evt);
			}
		});

		taskLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		taskLabel.setText("Ignition");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		// Horizontally the 140-pixel title and the button share one left-aligned column.
		// Vertically the button sits 42 pixels below the title.
		layout
		.setHorizontalGroup(layout
				.createParallelGroup(
						javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout
										.createParallelGroup(
												javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(
														taskLabel,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														140,
														javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(ignitionButton))
														.addContainerGap(
																javax.swing.GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)));
		layout
		.setVerticalGroup(layout
				.createParallelGroup(
						javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								layout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(taskLabel)
								.addGap(42, 42, 42)
								.addComponent(ignitionButton)
								.addContainerGap(
										javax.swing.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
	}
	
	private JToggleButton ignitionButton;
	private JLabel taskLabel;

	/**
	 * A toggle button fires this on every click, whether it selects or deselects. The handler
	 * ignores the selection state, so each press sends the same call: a focus that prints as T
	 * yields done("T / true").
	 */
	private void ignitionButtonActionPerformed(java.awt.event.ActionEvent evt) {
		//mark the current focus as done with a true value
		myWelnevexGuide.done(
				myWelnevexGuide.engine.getFocus().toString()+
				" / true");
		
		// Anything thrown while notifying is printed and swallowed, after done has already run.
		try {
			myWelnevexGuide.notifyTaskDone("Turned Ignition On");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
