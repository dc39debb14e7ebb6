/*
 * Lays out a container with an internal GridBagLayout and forces its first grid column to one
 * shared width, together with the first column of every nested container whose layout is a
 * ConstraintGridLayout. Nested containers are registered when they are added with GridBagSpec
 * constraints. Each sizing or layout call clears the forced widths, lets the grid measure at
 * natural size, computes one width through the WidthMeasure chosen for that call, and then sizes
 * or lays out again so the nested grids line up with the outer one.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class SharedColumnLayout implements LayoutManager2 {
    /**
     * Nested containers registered by addLayoutComponent; their layouts are cast to GridBagLayout
     * when widths are reset or assigned, so each registered layout must be one.
     */
    private final Collection containers
        = new ArrayList();
    private final GridBagLayout gridBag
        = new GridBagLayout();
    private final WidthMeasure widthRule
        = new WidthRule(null);
    private final WidthMeasure minWidthRule
        = new MinWidthMeasure(null);
    private final WidthMeasure prefWidthRule
        = new PreferredWidthMeasurer(null);

    public SharedColumnLayout() {
    }

    /**
     * Layout to install on a nested container so that, once it is added here with GridBagSpec
     * constraints, it is registered and shares the first column.
     */
    public LayoutManager createLayout() {
        return new ConstraintGridLayout(null);
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
        gridBag.addLayoutComponent(name, comp);
    }

    @Override
    public void layoutContainer(Container parent) {
        // Requests to lay out a registered nested container are ignored; nested containers are
        // laid out by layoutCached after the outer grid.
        if (containers.contains(parent)) return;
        // The first pass runs with no forced widths so everything is laid out at natural size
        // before measuring; the second pass applies the computed widths.
        resetColumnWidths();
        layoutCached(parent);
        computeColumnWidths(parent, widthRule);
        layoutCached(parent);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        resetColumnWidths();
        // The result of this first call is discarded; only the size computed after the shared
        // width is set is returned.
        gridBag.minimumLayoutSize(parent);
        computeColumnWidths(parent, minWidthRule);
        return gridBag.minimumLayoutSize(parent);
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        resetColumnWidths();
        gridBag.preferredLayoutSize(parent);
        computeColumnWidths(parent, prefWidthRule);
        return gridBag.preferredLayoutSize(parent);
    }

    @Override
    public void removeLayoutComponent(Component comp) {
        gridBag.removeLayoutComponent(comp);
        containers.remove(comp);
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints) {
        // Only GridBagSpec constraints register the component; null constraints are accepted
        // without adding anything, and any other type throws.
        if (constraints instanceof GridBagSpec) {
            gridBag.addLayoutComponent(comp,
                                  ((GridBagSpec) constraints)
                                  .toGridBagConstraints());
            if (comp instanceof Container) {
                Container child = (Container) comp;
                if (child.getLayout() instanceof ConstraintGridLayout) {
                    containers.add(child);
                }
            }
        } else {
            if (constraints != null)
                throw new IllegalArgumentException(
                               "cannot add to layout: constraints must be"
                               + " a ContainerConstraint");
        }
    }

    @Override
    public float getLayoutAlignmentX(Container target) {
        return gridBag.getLayoutAlignmentX(target);
    }

    @Override
    public float getLayoutAlignmentY(Container target) {
        return gridBag.getLayoutAlignmentY(target);
    }

    @Override
    public void invalidateLayout(Container target) {
        gridBag.invalidateLayout(target);
    }

    @Override
    public Dimension maximumLayoutSize(Container target) {
        return gridBag.maximumLayoutSize(target);
    }

    /**
     * Lays out the outer grid first, then each registered nested container with its own layout, so
     * they pick up the column widths just assigned.
     */
    private void layoutCached(Container parent) {
        gridBag.layoutContainer(parent);
        for (Iterator iter = containers.iterator(); iter.hasNext(); ) {
            Container child = (Container) iter.next();
            LayoutManager layout = child.getLayout();

            layout.layoutContainer(child);
        }
    }

    private void resetColumnWidths() {
        // A null columnWidths array lets GridBagLayout size columns from content alone, so widths
        // left from an earlier pass don't inflate the next measurement.
        gridBag.columnWidths = null;
        for (Iterator iter = containers.iterator(); iter.hasNext(); ) {
            GridBagLayout layout = (GridBagLayout)
                ((Container) iter.next()).getLayout();
            layout.columnWidths = null;
        }
    }

    private void computeColumnWidths(Container parent, WidthMeasure measure) {
        /*
         * Gives the first column of this container and of every nested
         * container one common width.
         */
        int left = 0, right = 0;

        // left collects the widest left inset among nested containers placed in column 0 of this
        // grid; right collects the widest single-column cell in column 0 of those containers.
        for (Iterator iter = containers.iterator(); iter.hasNext(); ) {
            Container child = (Container) iter.next();
            GridBagLayout childLayout = (GridBagLayout) child.getLayout();
            GridBagConstraints containerConstraints
                = gridBag.getConstraints(child);
            if (containerConstraints.gridx != 0)
                continue;

            left = Math.max(left, child.getInsets().left);

            Component[] comps = child.getComponents();
            for (int i = 0; i < comps.length; i++) {
                Component comp = comps[i];
                GridBagConstraints cons = childLayout.getConstraints(comp);
                if (cons.gridx != 0)
                    continue;

                if (cons.gridwidth == 1)
                    right = Math.max(right, measure.getWidth(comp) + cons.insets.left
                                     + cons.insets.right);
            }
        }

        // Direct children in column 0 that span one column also count, with their constraint
        // insets added; registered nested containers are skipped since their contents were
        // measured above.
        Component[] comps = parent.getComponents();

        for (int i = 0; i < comps.length; i++) {
            Component comp = comps[i];
            if (containers.contains(comp))
                continue;

            GridBagConstraints cons = gridBag.getConstraints(comp);
            if (cons.gridx != 0)
                continue;

            if (cons.gridwidth == 1) {
                Insets ins = cons.insets;
                right = Math.max(right,
                                     measure.getWidth(comp) + ins.left
                                     + ins.right);
            }
        }

        // Example: nested insets 5 and 10 with widest cell 80 give left 10 and right 80, so the
        // nested grids get 85 and 80 and the outer column gets 90, making inset plus width 90 each
        // time. Every registered container gets a width here, including ones skipped above for not
        // being in column 0.
        for (Iterator iter = containers.iterator(); iter.hasNext(); ) {
            Container child = (Container) iter.next();
            GridBagLayout childLayout = (GridBagLayout) child.getLayout();

            childLayout.columnWidths = new int[] {left - child.getInsets().left
                                                  + right};
        }
        gridBag.columnWidths = new int[] {left + right};
    }
}
