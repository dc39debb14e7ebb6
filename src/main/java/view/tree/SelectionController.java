/*
 * Keeps the graph selection in step with the selection of a JTree on a TreeModelHost. While it
 * is locked, a row selected in the tree adds its node to the graph selection instead of replacing it.
 */
package view.tree;

import javax.swing.JTree;

public class SelectionController {

    private boolean locked;

    public SelectionController(JTree tree) {
        tree.addTreeSelectionListener(new SelectionListener(this, null));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    static boolean isLocked(SelectionController controller) {
        return controller.locked;
    }
}
