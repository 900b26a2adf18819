/*
 * Shows a "Passenger Briefing" title and a single completion button. Pressing the button marks the
 * guide's current focus done and reports the briefing through notifyTaskDone, with nothing on the
 * panel checked first.
 */
package welnevex.gui;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;

import welnevex.guide.WelnevexGuide;

public class BriefPassengerPanel extends javax.swing.JPanel {
	
	/**
	 * Set only by the one-argument constructor; the button handler reads the engine's focus
	 * through it.
	 */
	private WelnevexGuide myWelnevexGuide;
	
	//this is the old constructor
	public BriefPassengerPanel() {
		initComponents();
	}

	//add this constructor so that we can get a reference to the 
	//guide
	public BriefPassengerPanel(WelnevexGuide welnevexGuide) {
		
		//get a reference to WelnevexGuide
		myWelnevexGuide = welnevexGuide;
		
		//initialize the GUI
		initComponents();
	}
	
	private void initComponents() {

		manualButton = new javax.swing.JButton();
		passengerBriefingLabel = new javax.swing.JLabel();

		setBackground(new java.awt.Color(204, 204, 204));
		setBorder(javax.swing.BorderFactory.createEtchedBorder());
		setPreferredSize(new Dimension(500, 229));

		// The icon is loaded from the classpath root. If the image is absent, getResource returns
		// null and building the ImageIcon fails.
		manualButton.setIcon(new javax.swing.ImageIcon( getClass().getResource("/images/greenCheck.png")));
		// setLabel is the older alias of setText on Swing buttons.
		manualButton.setLabel("Mark Complete");
		manualButton.setPreferredSize(new Dimension(200,50));
		manualButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				manualButtonActionPerformed(evt);
			}
		});

		passengerBriefingLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 18));
		passengerBriefingLabel.setText("Passenger Briefing");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		// The title and button share a column that is not resizable. The button, whose preferred
		// width here is 0, is stretched to the title's width.
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(manualButton, Alignment.LEADING, 0, 0, Short.MAX_VALUE)
								.addComponent(passengerBriefingLabel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Vertically the title comes first, then an 18-pixel gap, then the button at its preferred
		// height of 50 pixels.
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(passengerBriefingLabel)
						.addGap(18)
						.addComponent(manualButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
	}
	

	private javax.swing.JButton manualButton;
	private javax.swing.JLabel passengerBriefingLabel;

	@SuppressWarnings("unused")
	private void autoButtonActionPerformed(java.awt.event.ActionEvent evt) {
		myWelnevexGuide.done(myWelnevexGuide.engine.getFocus().toString());
		try {
			myWelnevexGuide.notifyTaskDone("Briefed Passengers");
		} catch (Throwable e) {
			e.printStackTrace();
		}		
	}

	/**
	 * The focus's string form is read once, at the moment of the press, and passed to done before
	 * the notification is sent.
	 */
	private void manualButtonActionPerformed(java.awt.event.ActionEvent evt) {
		//mark the current focus as done
		myWelnevexGuide.done(
				myWelnevexGuide.engine.getFocus().toString());

		myWelnevexGuide.notifyTaskDone("Briefed Passengers");
	}
}
