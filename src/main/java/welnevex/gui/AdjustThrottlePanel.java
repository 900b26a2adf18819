/*
 * Shows a vertical slider for an engine speed in rpm and commits the chosen value to the guide's
 * current focus goal. The one-argument constructor stores the guide before building the widgets,
 * because building them reads the goal's "rpm" slot to place the slider. Pressing Set writes the
 * slider value back into that slot, passes the focus's string form to done, and then calls
 * notifyTaskDone with a message naming the value. The slider is public, so other code may read or
 * move it between these steps.
 */
package welnevex.gui;

import java.awt.Dimension;

import javax.swing.JLabel;

import welnevex.guide.WelnevexGuide;

@SuppressWarnings("serial")
public class AdjustThrottlePanel extends javax.swing.JPanel {

	/**
	 * Guide whose engine focus supplies the goal being edited. It is assigned only by the
	 * one-argument constructor and stays null with the no-argument one.
	 */
	private WelnevexGuide myWelnevexGuide;
	
	/**
	 * The field must be set before initComponents runs, because initComponents reads the rpm slot
	 * through it. With the two lines swapped, no start value would be read.
	 */
	public AdjustThrottlePanel(WelnevexGuide welnevexGuide) {
		//get a reference to WelnevexGuide
		myWelnevexGuide = welnevexGuide;
		
		//initialize the GUI
		initComponents();
	}
	
	/**
	 * Builds the panel with no guide, so the slider keeps JSlider's default value of 50 within the
	 * widened 0 to 5000 range.
	 */
	public AdjustThrottlePanel() {
		//draw the GUI
		initComponents();
	}

	private void initComponents() {

		throttleSlider = new javax.swing.JSlider();
		manualButton = new javax.swing.JButton();
		rpmLabel = new javax.swing.JLabel();
		taskLabel = new JLabel();

		setBackground(new java.awt.Color(204, 204, 204));
		setBorder(javax.swing.BorderFactory.createEtchedBorder());
		setPreferredSize(new Dimension(500, 229));

		throttleSlider.setBackground(new java.awt.Color(204, 204, 204));
		// With the default minimum of 0 and a maximum of 5000, labels are painted every 1000
		// steps: 0, 1000, 2000, 3000, 4000 and 5000.
		throttleSlider.setMajorTickSpacing(1000);
		throttleSlider.setMaximum(5000);
		throttleSlider.setOrientation(javax.swing.JSlider.VERTICAL);
		throttleSlider.setPaintLabels(true);
		
		//set the initial value from the rpm slot of the focus goal; with no guide (the
		//no-argument constructor) no start value is read
		if (myWelnevexGuide != null) {
			// The slot value goes through toString and parseDouble, so a stored 2400 and a stored
			// "2400.0" both read as 2400.0. A non-numeric string throws NumberFormatException out
			// of the constructor.
			double rpm = Double.parseDouble(myWelnevexGuide.engine.getFocus().getGoal().getSlotValue("rpm").toString());
			// The cast drops the fraction, so 2450.7 becomes 2450. The slider model then clamps
			// anything outside 0 to 5000, so a stored 6000 shows as 5000.
			throttleSlider.setValue((int)rpm);
		}

		manualButton.setText("Set");
		manualButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				manualButtonActionPerformed(evt);
			}
		});

		rpmLabel.setText("RPMs");

		taskLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		//this should be changed at some point so that this panel updates
		//based on whatever focus welnevex has
		taskLabel.setText("Throttle");

		// Horizontally the slider is fixed at 59 pixels, with the rpm label and the 79-pixel Set
		// button in a column to its right. The title sits above them in a 140-pixel column.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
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
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addComponent(
																				throttleSlider,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				59,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addGroup(
																				layout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addGroup(
																								layout
																										.createSequentialGroup()
																										.addPreferredGap(
																												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																										.addComponent(
																												rpmLabel))
																						.addGroup(
																								layout
																										.createSequentialGroup()
																										.addGap(
																												36,
																												36,
																												36)
																										.addComponent(
																												manualButton,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												79,
																												javax.swing.GroupLayout.PREFERRED_SIZE))))
														.addComponent(
																taskLabel,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																140,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		// Vertically the title sits on top. Below it the 127-pixel slider runs beside a column
		// that holds the rpm label 53 pixels down and the Set button, pushed to the bottom by a
		// stretchable gap.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								javax.swing.GroupLayout.Alignment.TRAILING,
								layout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(taskLabel)
										.addGroup(
												layout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING,
																false)
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addGap(
																				53,
																				53,
																				53)
																		.addComponent(
																				rpmLabel)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				manualButton))
														.addGroup(
																layout
																		.createSequentialGroup()
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				throttleSlider,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				127,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));
	}

	private JLabel taskLabel;
	private javax.swing.JButton manualButton;
	private javax.swing.JLabel rpmLabel;
	public javax.swing.JSlider throttleSlider;

	/**
	 * The focus string is taken before the slot is written and before done runs, so done receives
	 * the name of the focus whose goal was just updated. The slider yields an int, so the slot
	 * always gets a whole number: a stored 2450.7 left untouched is written back as 2450.
	 */
	private void manualButtonActionPerformed(java.awt.event.ActionEvent evt) {
		//get the value of the slider as an int
		int value = throttleSlider.getValue();

		//update the rpm slot on the focus goal
		String focus = 
			myWelnevexGuide.engine.getFocus().toString();
		myWelnevexGuide.engine.getFocus().getGoal().setSlotValue("rpm", value);
		myWelnevexGuide.done(focus);
		// The message is built from the same value, e.g. "Adjusted the Throttle to 3000 rpms".
		myWelnevexGuide.notifyTaskDone("Adjusted the Throttle to " + value + " rpms");
	}
}
