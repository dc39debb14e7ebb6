/*
 * Checks that EventBuilder reports rows inserted into a tree model to the listeners in a list it
 * is given: with the list empty, announce returns false and tells no one. Once a listener is in
 * the list, it reports runs of root children first and then the children of each group beneath it.
 */
package app.nodeport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.lookup.GraphNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Test;

import view.tree.TreeModelHost;
import view.tree.TreeRegistry;

public class EventBuilderTest {

    @Test
    public void announcesRunsOfRowsThenTheRowsBelowEachGroup() {
        ViewGraph g = new ViewGraph();
        GraphNode a = g.createNode(), grp = g.createNode(), x = g.createNode(), y = g.createNode(), b = g.createNode();
        TreeModelHost host = new TreeModelHost(g);
        TreeRegistry registry = TreeRegistry.forGraph(g);
        // x and y become children of grp, leaving a, grp and b at the root.
        registry.setParent(x, grp);
        registry.setParent(y, grp);
        List<String> told = new ArrayList<>();
        List<TreeModelListener> listeners = new ArrayList<>();
        Object root = host.getRoot();
        // The listener list is handed over empty and filled only after the first announce.
        EventBuilder builder = new EventBuilder(host, new Object[] {root}, listeners);
        assertFalse(builder.announce());
        assertTrue(told.isEmpty());

        listeners.add(new TreeModelListener() {
            public void treeNodesInserted(TreeModelEvent e) {
                // Each insertion is recorded as its path length and child indices, 1 meaning under
                // the root and 2 under grp.
                told.add(e.getTreePath().getPathCount() + " " + Arrays.toString(e.getChildIndices()));
            }

            public void treeNodesChanged(TreeModelEvent e) {
            }

            public void treeNodesRemoved(TreeModelEvent e) {
            }

            public void treeStructureChanged(TreeModelEvent e) {
            }
        });
        assertTrue(builder.announce());
        // a alone; grp and b in one run; then x and y below grp, once grp is told
        assertEquals(Arrays.asList("1 [0]", "1 [1, 2]", "2 [0, 1]"), told);
    }
}
