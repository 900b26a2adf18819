/*
 * Lets the user set the flap angle on a vertical slider running from -45 to 45 degrees, opening at
 * the angle already held in the focused goal's flapAngle slot. When a guide is given, construction
 * reads that slot once. Pressing Set writes the slider's integer back into the same slot, marks
 * the focused task done through the guide and sends a notice with the new angle. Both the read and
 * the write go through guide.engine.getFocus(). The focus at build time decides which goal is
 * read, and the focus at the click decides which goal is changed.
 */
package welnevex.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;

import welnevex.guide.WelnevexGuide;

public class AdjustFlapsPanel extends JPanel {
    /**
     * Read during initComponents to seed the slider and again when Set is pressed. It is null
     * after the no-argument constructor.
     */
    private WelnevexGuide guide;
    private JSlider manualSlider;
    private JLabel degreesLabel;
    private JButton setButton;
    private JLabel taskLabel;

    /** Creates new form AdjustFlapsPanel */
    public AdjustFlapsPanel(WelnevexGuide g) {
        // guide must be assigned before initComponents, because initComponents reads flapAngle
        // through it. In the other order the null check would see null and skip the seeding.
        guide=g;
        initComponents();
    }

    /**
     * guide stays null, so the slider keeps the value that setMaximum clamped it to.
     */
    public AdjustFlapsPanel() {
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        GroupLayout layout;

        manualSlider = new JSlider();
        setButton = new JButton();
        degreesLabel = new JLabel();
        taskLabel = new JLabel();

        setBackground(new Color(204, 204, 204));
        setBorder(BorderFactory.createEtchedBorder());
        setPreferredSize(new Dimension(500, 229));
        manualSlider.setBackground(new Color(204, 204, 204));
        // Ticks every 15 mark -45, -30, -15, 0, 15, 30 and 45. Snapping applies only once the knob
        // is dragged.
        manualSlider.setMajorTickSpacing(15);
        // setMaximum runs while the default value is 50, which clamps the value to 45. That is
        // what the slider shows if no guide seeds it.
        manualSlider.setMaximum(45);
        manualSlider.setMinimum(-45);
        manualSlider.setOrientation(JSlider.VERTICAL);
        manualSlider.setPaintLabels(true);
        manualSlider.setPaintTicks(true);
        manualSlider.setSnapToTicks(true);

        // Start the slider at the goal's current flap angle; with no guide (the no-argument
        // constructor) no start value is read.
        if(guide!=null){
            double angle=Double.parseDouble(guide.engine.getFocus().getGoal().getSlotValue("flapAngle").toString());
            // The flapAngle text must parse as a number, or parseDouble throws NumberFormatException.
            // The cast drops the fraction toward zero, so 12.7 becomes 12 and -7.9 becomes -7.
            // setValue then clamps to -45..45 and does not snap to a tick.
            manualSlider.setValue((int)angle);
        }

        setButton.setText("Set");
        // The anonymous listener only forwards the click to setButtonActionPerformed.
        setButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setButtonActionPerformed(evt);
            }
        });

        degreesLabel.setText("degrees");

        taskLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
        taskLabel.setText("Flap Angle");

        layout = new GroupLayout(this);
        this.setLayout(layout);
        // The title is pinned at 140 wide and the slider at 47. The degrees label sits 18 pixels
        // past the slider and the Set button 66 pixels past it, pinned at 79 wide. A fixed
        // 257-pixel gap closes the row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(taskLabel, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(18, 18, 18)
                                .addComponent(degreesLabel))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(66, 66, 66)
                                .addComponent(setButton, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)))))
                .addGap(257, 257, 257))
        );
        // The slider is 170 high. Its group is built with resizable false, so the degrees label
        // stays 85 below the top, and a flexible gap pushes the Set button to the bottom of the
        // slider's height. At least 11 pixels are left below.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(taskLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(85, 85, 85)
                        .addComponent(degreesLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(setButton))
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(11, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

private void setButtonActionPerformed(ActionEvent evt) {
    //GEN-FIRST:event_setButtonActionPerformed
    int val = manualSlider.getValue();
    // The name is captured before done is called, so done receives the task focused at the click.
    String task = guide.engine.getFocus().toString();
    // The int goes back into the slot it was read from, so an untouched seed of 12.7 returns as
    // 12.
    guide.engine.getFocus().getGoal().setSlotValue("flapAngle", val);
    guide.done(task);
    // A value of 30 gives the message Adjusted the Flaps to 30 degrees.
    guide.notifyTaskDone("Adjusted the Flaps to "+val+" degrees");
}//GEN-LAST:event_setButtonActionPerformed
}
