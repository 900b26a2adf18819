/*
 * Lets the user choose an elevator angle between -45 and 45 degrees on a vertical slider and
 * commit it with a Set button. Pressing Set stores the slider's integer in the elevatorAngle slot
 * of the goal the guide's engine is focused on. It then marks that focused task done through the
 * guide and posts a notice naming the new angle. Nothing here reads the goal's current angle, so
 * the slider always opens at the value its range setup leaves it on.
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

public class AdjustElevatorPanel extends JPanel {

    /**
     * Supplies the engine whose focused goal receives the angle, and takes the done and
     * notifyTaskDone calls. It is null after the no-argument constructor.
     */
    private WelnevexGuide guide;
    private JSlider manualSlider;
    private JLabel degreesLabel;
    private JButton setButton;
    private JLabel taskLabel;

    /** Creates new form AdjustElevatorPanel */
    public AdjustElevatorPanel(WelnevexGuide g) {
        guide=g;
        initComponents();
    }

    /**
     * Leaves guide null. initComponents does not touch guide, so the panel can still be built and
     * shown.
     */
    public AdjustElevatorPanel() {
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        GroupLayout layout;

        manualSlider = new JSlider();
        degreesLabel = new JLabel();
        taskLabel = new JLabel();
        setButton = new JButton();

        setBackground(new Color(204, 204, 204));
        setBorder(BorderFactory.createEtchedBorder());
        setPreferredSize(new Dimension(500, 229));
        manualSlider.setBackground(new Color(204, 204, 204));
        // Ticks every 15 across -45..45 give seven marks: -45, -30, -15, 0, 15, 30 and 45. With
        // snapping on, a drag ends on one of them.
        manualSlider.setMajorTickSpacing(15);
        // setMaximum runs while the default value is still 50, so the model clamps the value down
        // to 45. setMinimum(-45) then leaves it there, and the panel opens showing 45.
        manualSlider.setMaximum(45);
        manualSlider.setMinimum(-45);
        // Vertical orientation puts 45 at the top of the track and -45 at the bottom.
        manualSlider.setOrientation(JSlider.VERTICAL);
        manualSlider.setPaintLabels(true);
        manualSlider.setPaintTicks(true);
        manualSlider.setSnapToTicks(true);

        degreesLabel.setText("degrees");

        taskLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
        taskLabel.setText("Elevator Angle");

        setButton.setText("Set");
        setButton.setPreferredSize(new Dimension(200, 50));
        setButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setButtonActionPerformed(evt);
            }
        });

        layout = new GroupLayout(this);
        this.setLayout(layout);
        // The slider is pinned at 47 wide. The degrees label follows it after a related gap, and
        // the Set button sits 52 pixels past the slider, pinned at 71 wide despite its 200 by 50
        // preferred size. The title row ends with a fixed 356-pixel gap.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(degreesLabel))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(52, 52, 52)
                                .addComponent(setButton, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)))
                        .addGap(28, 28, 28))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(taskLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(356, 356, 356)))
            )
        );
        // The slider is fixed at 124 high after an unrelated gap below the title. The degrees
        // label sits 65 below the title and the 27-high button 21 below that, which places both
        // near the middle of the slider.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(taskLabel)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 124, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(65, 65, 65)
                        .addComponent(degreesLabel)
                        .addGap(21, 21, 21)
                        .addComponent(setButton, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap()
            )
        );
    }//GEN-END:initComponents

private void setButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_setButtonActionPerformed
    int val=manualSlider.getValue();
    // The name is taken before done runs, so done is given the task that was focused at the moment
    // of the click.
    String task=guide.engine.getFocus().toString();
    guide.engine.getFocus().getGoal().setSlotValue("elevatorAngle",val);
    guide.done(task);
    // No unit is added, so a value of -15 gives the message Adjusted the Elevator to -15.
    guide.notifyTaskDone("Adjusted the Elevator to "+val);
}//GEN-LAST:event_setButtonActionPerformed
}
