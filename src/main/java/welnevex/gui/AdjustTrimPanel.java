/*
 * Lets the user pick a trim angle in degrees on a vertical slider and commits it to the guide's
 * current focus goal. Construction with a guide reads the goal's "trimAngle" slot to seed the
 * slider, so the guide field is set before the widgets are built. The Set button writes the slider
 * value into that slot, hands the focus's string form to done, and then reports the change through
 * notifyTaskDone.
 */
package welnevex.gui;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;

import welnevex.guide.WelnevexGuide;

@SuppressWarnings("serial")
public class AdjustTrimPanel extends javax.swing.JPanel {

	/**
	 * Assigned only by the one-argument constructor. It is null when the panel is built without a
	 * guide, and then no start angle is read.
	 */
	private WelnevexGuide myWelnevexGuide;
	
	public AdjustTrimPanel(WelnevexGuide welnevexGuide) {
		//get a reference to WelnevexGuide
		myWelnevexGuide = welnevexGuide;

		initComponents();
	}

	public AdjustTrimPanel() {
		initComponents();
	}
	
	private void initComponents() {

		manualSlider = new javax.swing.JSlider();
		degreesLabel = new javax.swing.JLabel();
		manualButton = new javax.swing.JButton();
		taskLabel = new JLabel();

		setBackground(new java.awt.Color(204, 204, 204));
		setBorder(javax.swing.BorderFactory.createEtchedBorder());
		setPreferredSize(new Dimension(500, 229));

		manualSlider.setBackground(new java.awt.Color(204, 204, 204));
		// The range runs from -10 to 10 with ticks every 2. With no minor spacing, snapping uses
		// the major spacing, so a dragged knob settles on one of the eleven even values -10, -8,
		// ..., 10.
		manualSlider.setMajorTickSpacing(2);
		manualSlider.setMinimum(-10);
		manualSlider.setMaximum(10);
		manualSlider.setOrientation(javax.swing.JSlider.VERTICAL);
		manualSlider.setPaintLabels(true);
		manualSlider.setPaintTicks(true);
		manualSlider.setSnapToTicks(true);		

		//get the trim angle from the focus goal; with no guide (the no-argument
		//constructor) no start value is read
		if (myWelnevexGuide != null) {
			// Parsed from the slot's string form, so a non-numeric value throws
			// NumberFormatException during construction. The cast truncates toward zero, so -3.7
			// becomes -3, and the slider model clamps out-of-range values to -10 or 10. Setting a
			// value programmatically does not snap, so a seeded odd angle such as 3 stays until
			// the knob is dragged.
			double trimAngle = Double.parseDouble(myWelnevexGuide.engine.getFocus().getGoal().getSlotValue("trimAngle").toString());
					
			//set the initial value to the previous value
			manualSlider.setValue((int)trimAngle);
		}
		
		degreesLabel.setText("degrees");

		manualButton.setText("Set");
		manualButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				manualButtonActionPerformed(evt);
			}
		});

		taskLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		//this should probably be adjusted so that this label updates as the 
		//WelnevexGuide change focuses
		taskLabel.setText("Trim Tab Angle");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		// Horizontally the 47-pixel slider has the degrees label to its right and, 52 pixels
		// further in, the 79-pixel Set button. The 140-pixel title sits in its own row.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addContainerGap()
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
							.addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
							.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
									.addPreferredGap(ComponentPlacement.RELATED)
									.addComponent(degreesLabel))
								.addGroup(layout.createSequentialGroup()
									.addGap(52)
									.addComponent(manualButton, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)))
							.addContainerGap())
						.addGroup(layout.createSequentialGroup()
							.addComponent(taskLabel, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
							.addContainerGap(48, Short.MAX_VALUE))))
		);
		// Vertically the 138-pixel slider is pushed to the bottom under the title. The degrees
		// label sits 62 pixels down, with the button below it after a gap of at least 45 pixels.
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
					.addContainerGap()
					.addComponent(taskLabel)
					.addGroup(layout.createParallelGroup(Alignment.TRAILING)
						.addGroup(layout.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))
						.addGroup(Alignment.LEADING, layout.createSequentialGroup()
							.addGap(62)
							.addComponent(degreesLabel)
							.addPreferredGap(ComponentPlacement.RELATED, 45, Short.MAX_VALUE)
							.addComponent(manualButton)))
					.addContainerGap())
		);
		
		// The layout is installed only after both groups are defined; the GroupLayout was already
		// bound to this panel when it was created.
		setLayout(layout);
	}

	private javax.swing.JButton manualButton;
	private javax.swing.JSlider manualSlider;
	private javax.swing.JLabel degreesLabel;
	private JLabel taskLabel;

	/**
	 * The focus string is read before the slot changes. The int written may differ from the stored
	 * fraction, e.g. 2.5 in gives 2 out, and the message reads like "Adjusted the Trim to -4".
	 */
	private void manualButtonActionPerformed(java.awt.event.ActionEvent evt) {
		//get the value of the slider as an int
		int value = manualSlider.getValue();

		//set the trim angle slot on the goal to the current
		//value of the manual slider
		String focus = 
			myWelnevexGuide.engine.getFocus().toString();
		myWelnevexGuide.engine.getFocus().getGoal().setSlotValue("trimAngle", value);
		myWelnevexGuide.done(focus);
		myWelnevexGuide.notifyTaskDone("Adjusted the Trim to " + value);
	}
}
