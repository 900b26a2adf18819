/*
 * Offers a vertical 0 to 100 slider for the fuel-oxygen mixture, labelled Out (Lean) and In
 * (Rich). When a guide is given, the slider is seeded from the focused goal's percentOxygen slot.
 * Pressing Set writes the slider's integer back to that slot, marks the focused task done through
 * the guide and posts a notice with the new value. The read at construction and the write at the
 * click each use whatever goal the guide's engine is focused on at that moment.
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

public class AdjustMixturePanel extends JPanel {
    /**
     * Used during construction to read percentOxygen and again on Set. It is null after the
     * no-argument constructor.
     */
    private WelnevexGuide guide;
    private JLabel leanLabel1;
    private JButton manualButton;
    private JSlider manualSlider;
    private JLabel percentLabel2;
    private JLabel richLabel2;
    private JLabel taskLabel;

    /** Creates new form AdjustMixturePanel */
    public AdjustMixturePanel(WelnevexGuide g) {
        // guide is set before initComponents, because initComponents reads percentOxygen through
        // it.
        guide=g;
        initComponents();
    }

    /**
     * With guide null, the seeding is skipped and the slider stays at JSlider's default value of
     * 50.
     */
    public AdjustMixturePanel() {
        initComponents();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        GroupLayout layout;

        manualSlider = new JSlider();
        leanLabel1 = new JLabel();
        percentLabel2 = new JLabel();
        richLabel2 = new JLabel();
        taskLabel = new JLabel();
        manualButton = new JButton();

        setBackground(new Color(204, 204, 204));
        setBorder(BorderFactory.createEtchedBorder());
        setPreferredSize(new Dimension(500, 205));
        manualSlider.setBackground(new Color(204, 204, 204));
        // The range stays at the default 0 to 100, so labels read 0, 25, 50, 75 and 100. Ticks are
        // not painted.
        manualSlider.setMajorTickSpacing(25);
        manualSlider.setOrientation(JSlider.VERTICAL);
        manualSlider.setPaintLabels(true);
        manualSlider.setSnapToTicks(true);

        // Start the slider at the goal's current oxygen percentage; with no guide (the no-argument
        // constructor) no start value is read.
        if(guide!=null){
            double percentOxygen=Double.parseDouble(guide.engine.getFocus().getGoal().getSlotValue("percentOxygen").toString());
            // percentOxygen's text must parse as a number, or parseDouble throws NumberFormatException.
            // The cast truncates, so 62.9 shows as 62. setValue clamps, so 130 shows as 100. It does
            // not snap, so 62 stays until the slider is moved.
            manualSlider.setValue((int)percentOxygen);
        }

        leanLabel1.setText("Out (Lean)");

        percentLabel2.setText("%");

        richLabel2.setText("In (Rich)");

        taskLabel.setFont(new Font("Tahoma", Font.BOLD, 18)); // NOI18N
        taskLabel.setText("Fuel-Oxygen Mixture");

        manualButton.setText("Set");
        // Here the handler is named manualButtonActionPerformed; the listener only forwards the
        // click to it.
        manualButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                manualButtonActionPerformed(evt);
            }
        });

        layout = new GroupLayout(this);
        this.setLayout(layout);
        // The row starts with a fixed 10-pixel gap rather than a container gap, and its group is
        // built with resizable false. The slider is pinned at 47 wide, followed by an unrelated
        // gap. Then comes a column holding Lean, the percent sign, and Rich with the Set button,
        // which is pinned at 79 wide. A fixed 25-pixel gap ends the row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(taskLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(leanLabel1)
                            .addComponent(percentLabel2)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(richLabel2)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(manualButton, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)))
                        .addGap(25, 25, 25)))
            )
        );
        // A flexible container gap at the top pushes everything toward the bottom when the panel
        // is taller than needed. The slider is fixed at 139 high. Its group with Lean and the
        // column holding the percent sign, Rich and the button are trailing-aligned, so their
        // bottom edges line up.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(taskLabel)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(percentLabel2)
                        .addGap(50, 50, 50)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(richLabel2)
                            .addComponent(manualButton)))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(manualSlider, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                        .addComponent(leanLabel1)))
                .addContainerGap())
        );
    }//GEN-END:initComponents

    private void manualButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_manualButtonActionPerformed
        // The value is in 0..100 and may be off a tick, for example 62 from a seed of 62.9 that
        // was never moved.
        int val=manualSlider.getValue();
        // The task name is read before done, so done is handed the task focused when Set was
        // pressed.
        String task=guide.engine.getFocus().toString();
        // The int replaces the slot's earlier value, so an untouched seed of 62.9 is stored back
        // as 62.
        guide.engine.getFocus().getGoal().setSlotValue("percentOxygen",val);
        guide.done(task);
        // No percent sign is added, so a value of 50 gives the message Adjusted the Mixture to 50.
        guide.notifyTaskDone("Adjusted the Mixture to "+val);
    }//GEN-LAST:event_manualButtonActionPerformed
}
