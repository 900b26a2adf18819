/*
 * Shows a Swing panel where the user picks a maximum carburetor heat percentage on a vertical
 * slider and confirms it with a Set button. The slider keeps JSlider's default 0 to 100 range and
 * its default start value of 50, with labels every 25. Pressing Set writes the chosen value into
 * the percentMaxCarbHeat slot of the goal the guide's engine is focused on. It then marks that
 * focused task done through the guide and reports the change through notifyTaskDone. Nothing is
 * stored in the panel itself, so the slot is written on whichever goal holds the focus when Set is
 * pressed.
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

public class AdjustCarbHeatPanel extends JPanel {

    /**
     * Supplies the engine whose focused goal receives the slider value, and takes the done and
     * notifyTaskDone calls. It is null when the panel is built with the no-argument constructor.
     */
    private WelnevexGuide guide;
    private JLabel hotLabel;
    private JSlider manualSlider;
    private JLabel percentLabel1;
    private JLabel coldLabel;
    private JButton setButton;
    private JLabel taskLabel;

    /** Creates new form AdjustCarbHeatPanel */
    public AdjustCarbHeatPanel(WelnevexGuide g) {
        guide=g;
        initComponents();
    }

    /**
     * Leaves guide null. initComponents never reads guide, so the panel still builds and lays out.
     */
    public AdjustCarbHeatPanel() {
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        GroupLayout layout;

        manualSlider = new JSlider();
        hotLabel = new JLabel();
        coldLabel = new JLabel();
        setButton = new JButton();
        percentLabel1 = new JLabel();
        taskLabel = new JLabel();

        // The same grey is given to the slider just below, so the slider takes the panel's colour
        // instead of its own. 500 by 229 is only the size the panel asks its container for.
        setBackground(new Color(204, 204, 204));
        setBorder(BorderFactory.createEtchedBorder());
        setPreferredSize(new Dimension(500, 229));
        manualSlider.setBackground(new Color(204, 204, 204));
        // No minimum or maximum is set, so the range stays 0 to 100 and labels appear at 0, 25,
        // 50, 75 and 100. Ticks are not painted here, only the labels.
        manualSlider.setMajorTickSpacing(25);
        manualSlider.setOrientation(JSlider.VERTICAL);
        manualSlider.setPaintLabels(true);
        manualSlider.setSnapToTicks(true);

        hotLabel.setText("Hot (out)");

        coldLabel.setText("Cold (in)");

        setButton.setText("Set");
        setButton.setPreferredSize(new Dimension(200, 50));
        // The anonymous listener only forwards the click to setButtonActionPerformed, which then
        // runs on the Swing event thread.
        setButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setButtonActionPerformed(evt);
            }
        });

        percentLabel1.setText("%");

        taskLabel.setFont(new Font("Tahoma", Font.BOLD, 18));
        taskLabel.setText("Carburetor Heat");

        layout = new GroupLayout(this);
        this.setLayout(layout);
        // The slider is pinned at 47 wide and the Set button at 71 wide, so the button's 200 by 50
        // preferred size does not decide its width. The percent sign and the Hot and Cold labels
        // share one column beside the slider, with the button 18 pixels after Cold. The title can
        // stretch from 197 wide, and a fixed 69-pixel gap ends the row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(percentLabel1)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(coldLabel)
                                .addGap(18, 18, 18)
                                .addComponent(setButton, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE))
                            .addComponent(hotLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 17, Short.MAX_VALUE))
                    .addComponent(taskLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE))
                .addGap(69, 69, 69))
        );
        // The slider is fixed at 135 high under the title. A vertical JSlider puts 100 at the top
        // and 0 at the bottom, so Hot sits beside the top end and Cold beside the bottom end, with
        // the percent sign between them. Cold shares its baseline with the Set button, which is
        // pinned at 27 high.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(taskLabel)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(hotLabel)
                        .addGap(33, 33, 33)
                        .addComponent(percentLabel1)
                        .addGap(39, 39, 39)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(coldLabel)
                            .addComponent(setButton, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
                        .addGap(56, 56, 56))))
        );
    }//GEN-END:initComponents

private void setButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_setButtonActionPerformed
    int val=manualSlider.getValue();
    // The task name is read from the focus before done is called, so done receives the name of the
    // task that was focused when Set was pressed.
    String task=guide.engine.getFocus().toString();
    guide.engine.getFocus().getGoal().setSlotValue("percentMaxCarbHeat",val);
    guide.done(task);
    // The percent sign comes before the number, so a value of 75 gives the message Adjusted Max
    // Carb Heat to %75.
    guide.notifyTaskDone("Adjusted Max Carb Heat to %"+val);
}//GEN-LAST:event_setButtonActionPerformed
}
