/*
 * Shows a task title for contacting air traffic control and a completion button. Pressing the
 * button marks the guide's current focus done and reports the step through notifyTaskDone. The
 * guide is stored before the widgets are built; the no-argument constructor leaves it null.
 */
package welnevex.gui;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;

import welnevex.guide.WelnevexGuide;

//this panel says 'Contact Air Traffic Control For Takeoff'
public class ContactAirTrafficControlPanel extends javax.swing.JPanel {
	
	/**
	 * Used only by the button handler, to reach the engine's focus and to report completion.
	 */
	private WelnevexGuide guide;
	
	public ContactAirTrafficControlPanel(WelnevexGuide welnevexGuide) {
		this.guide = welnevexGuide;
		initComponents();
	}
	
	public ContactAirTrafficControlPanel(){
		initComponents();
	}
	
	private void initComponents() {

		manualButton = new javax.swing.JButton();
		taskLabel = new javax.swing.JLabel();

		setBackground(new java.awt.Color(204, 204, 204));
		setBorder(javax.swing.BorderFactory.createEtchedBorder());
		setPreferredSize(new Dimension(500, 229));

		// Loads the check icon from the classpath root. setLabel sets the same text as setText.
		manualButton.setIcon(new javax.swing.ImageIcon( getClass().getResource("/images/greenCheck.png")));
		manualButton.setLabel("Mark Complete");
		manualButton.setPreferredSize(new Dimension(200,50));
		manualButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				manualButtonActionPerformed(evt);
			}
		});

		taskLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		taskLabel.setText("Contact Air Traffic Control For Takeoff");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		// Horizontally the button is held at 190 pixels, narrower than its 200-pixel preferred
		// size, with at least 143 pixels of space to its right.
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addComponent(manualButton, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
								.addComponent(taskLabel))
								.addContainerGap(143, Short.MAX_VALUE))
		);
		// Vertically the title is followed by an 18-pixel gap, then the button at its preferred
		// height of 50 pixels, then at least 124 pixels of space.
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(taskLabel)
						.addGap(18)
						.addComponent(manualButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(124, Short.MAX_VALUE))
		);
	}
	

	private javax.swing.JButton manualButton;
	private javax.swing.JLabel taskLabel;

	/**
	 * No input is checked; done receives the focus's string form as read at the time of the press.
	 */
	private void manualButtonActionPerformed(java.awt.event.ActionEvent evt) {
		//mark the current focus as done
		guide.done(
				guide.engine.getFocus().toString());

		// The message text is fixed and does not depend on the focus.
		guide.notifyTaskDone("Contacted Air Traffic Control Passengers");
	}
}
