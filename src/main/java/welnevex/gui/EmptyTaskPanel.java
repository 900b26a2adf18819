/*
 * Builds a blank grey panel with the same preferred size as the task panels, with no controls and
 * no guide.
 */
package welnevex.gui;

import java.awt.Dimension;

import javax.swing.GroupLayout.Alignment;

@SuppressWarnings("serial")
//this is a dummy panel
//that is empty
public class EmptyTaskPanel extends javax.swing.JPanel {
	
	public EmptyTaskPanel(){
		initComponents();
	}
	
	private void initComponents(){
		setBackground(new java.awt.Color(204,204,204));
		setPreferredSize(new Dimension(500,229));
		

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		// The gaps give the layout a preferred size of 408 by 208 that can grow without bound. The
		// explicit 500 by 229 preferred size set above takes precedence.
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 408, Short.MAX_VALUE));	
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 208, Short.MAX_VALUE));
	}
	
}
