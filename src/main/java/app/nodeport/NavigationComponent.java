/*
 * A canvas (its navigator) with a tool bar of navigation actions: the fit-content toggle. The
 * client property "NavigationComponent.AnimateFitContent" set to "true" animates the toggle.
 */
package app.nodeport;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class NavigationComponent extends JPanel {

    final CanvasView navigator;

    public NavigationComponent(CanvasView navigator) {
        super(new BorderLayout());
        this.navigator = navigator;
        JToolBar bar = new JToolBar();
        bar.setFloatable(false);
        JButton fit = new JButton(new FitContentToggleAction(this, null));
        fit.setText("Fit content");
        bar.add(fit);
        add(bar, BorderLayout.NORTH);
        add(navigator, BorderLayout.CENTER);
    }
}
