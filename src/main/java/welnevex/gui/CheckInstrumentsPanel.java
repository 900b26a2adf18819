/*
 * Presents four instrument checkboxes and a completion button that marks the guide's current focus
 * done only when every box is ticked. When all four are ticked, the handler calls done with the
 * focus's string form and then notifyTaskDone, catching anything the notification throws.
 * Otherwise it writes a reminder into the guide's frame text area and queues the same sentence for
 * speech through the guide's generator. The boxes are not reset anywhere in this class, so their
 * state lasts as long as the panel.
 */
package welnevex.gui;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;

import welnevex.guide.WelnevexGuide;

@SuppressWarnings("serial")
public class CheckInstrumentsPanel extends javax.swing.JPanel {
	
	/**
	 * Set only by the one-argument constructor. The completion handler reaches the engine, the
	 * frame's text area and the speech generator through it.
	 */
	private WelnevexGuide guide;
	
	public CheckInstrumentsPanel() {
		initComponents();
	}
	
	public CheckInstrumentsPanel(WelnevexGuide welnevexGuide) {
		this.guide = welnevexGuide;
		initComponents();
	}
	
	private void initComponents() {

		magnetosCheckBox = new javax.swing.JCheckBox();
		suctionCheckBox = new javax.swing.JCheckBox();
		engineCheckBox = new javax.swing.JCheckBox();
		ammeterCheckBox = new javax.swing.JCheckBox();
		completeButton = new javax.swing.JButton();

		setBackground(new java.awt.Color(204, 204, 204));
		setBorder(javax.swing.BorderFactory.createEtchedBorder());
		setPreferredSize(new Dimension(500, 229));

		magnetosCheckBox.setBackground(new java.awt.Color(204, 204, 204));
		magnetosCheckBox.setText("Magnetos");

		suctionCheckBox.setBackground(new java.awt.Color(204, 204, 204));
		suctionCheckBox.setText("Suction");

		engineCheckBox.setBackground(new java.awt.Color(204, 204, 204));
		engineCheckBox.setText("Engine");

		ammeterCheckBox.setBackground(new java.awt.Color(204, 204, 204));
		ammeterCheckBox.setText("Ammeter");

		// The check-mark icon comes from the classpath root, so building the panel requires that
		// image to be present.
		completeButton.setIcon(new ImageIcon( getClass().getResource("/images/greenCheck.png")));	
		completeButton.setText("Check Complete");
		completeButton.setPreferredSize(new Dimension(200,50));
		completeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				completeButtonActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		// Horizontally every control starts 147 pixels from the left. The ammeter box is followed
		// by a fixed 276-pixel gap, while the suction and engine boxes may stretch.
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(147)
						.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addComponent(completeButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addContainerGap())
										.addGroup(layout.createParallelGroup(Alignment.LEADING)
												.addGroup(layout.createSequentialGroup()
														.addComponent(magnetosCheckBox)
														.addContainerGap())
														.addGroup(layout.createParallelGroup(Alignment.LEADING)
																.addGroup(layout.createSequentialGroup()
																		.addComponent(suctionCheckBox, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
																		.addContainerGap())
																		.addGroup(layout.createSequentialGroup()
																				.addComponent(engineCheckBox, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE)
																				.addContainerGap())
																				.addGroup(layout.createSequentialGroup()
																						.addComponent(ammeterCheckBox, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
																						.addGap(276, 276, 276))))))
		);
		// Vertically the four boxes are stacked with a wider gap before the ammeter box. The
		// 58-pixel button follows 18 pixels later.
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGap(14)
						.addComponent(magnetosCheckBox)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(suctionCheckBox)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(engineCheckBox)
						.addPreferredGap(ComponentPlacement.UNRELATED)
						.addComponent(ammeterCheckBox)
						.addGap(18)
						.addComponent(completeButton, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(40, Short.MAX_VALUE))
		);
	}

	private javax.swing.JButton completeButton;
	private javax.swing.JCheckBox ammeterCheckBox;
	private javax.swing.JCheckBox engineCheckBox;
	private javax.swing.JCheckBox magnetosCheckBox;
	private javax.swing.JCheckBox suctionCheckBox;

	/**
	 * If any box is unticked, nothing is marked done and the boxes are left as they are. Welnevex
	 * instead shows and speaks a reminder.
	 */
	private void completeButtonActionPerformed(java.awt.event.ActionEvent evt) {
		
		//check to make sure all of the checkboxes are selected
		if(		
				ammeterCheckBox.isSelected() &&
				engineCheckBox.isSelected() &&
				magnetosCheckBox.isSelected() &&
				suctionCheckBox.isSelected()){
			
			// All four boxes must be selected to reach this line; with three of four ticked, the
			// else branch runs and done is not called. done runs before the notification, so the
			// focus is already marked done even if notifyTaskDone then fails.
			guide.done(guide.engine.getFocus().toString());
			
			// Anything thrown by notifyTaskDone, errors included, is printed and swallowed, so the
			// button's event handling carries on.
			try {
				guide.notifyTaskDone("Checked the instruments.");
			} catch (Throwable e) {
				e.printStackTrace();
			}		
			
											
		}
		
		else{
			// The text area changes at once, while the spoken copy of the same sentence is queued.
			// The two string literals must be kept identical by hand.
			guide.welnevexFrame.welnevexSpeechTextArea.setText("Come on baby you are killing me, you gotta " +
					"check everything before we get off the ground.");
			//generate the speech later on the swing dispatch thread
			Runnable codeToRun = new Runnable() {
				public void run() {
					guide.generator.generate("Come on baby you are killing me, you gotta " +
							"check everything before we get off the ground.");
				}
			};	
			// invokeLater returns at once, so the speech runs in a later event, after this handler
			// has finished.
			SwingUtilities.invokeLater(codeToRun);
		}
	}
}
