/*
 * Tests TreeModelHost, a Swing tree model over a ViewGraph, together with TreeRegistry, which
 * holds the group and collapse state that the model shows. setUp creates a, grp, x and y in that
 * order as top-level children of the root g, and records every model event as text: kind, path
 * names, then the first child index and name. Registry calls (setParent, ungroup, collapse,
 * batches), graph edits and node removals are checked against the logged events and the visible
 * JTree rows. SelectionController ties tree selection to calls on the graph, and forEachDescendant
 * walks the hierarchy.
 */
package view.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.lookup.GraphNode;
import app.nodeport.ViewGraph;
import app.nodeport.NodeVisual;
import app.nodeport.NodeLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

public class TreeTest {

    private final ViewGraph g = new ViewGraph();

    /**
     * Maps the root and each created node to a short name. Objects without an entry show as null
     * in paths and as "new" in child positions.
     */
    private final Map<Object, String> names = new HashMap<>();

    private final List<String> log = new ArrayList<>();

    private GraphNode a, grp, x, y;

    private TreeModelHost host;

    private TreeRegistry r;

    @Before
    public void setUp() {
        a = node("a");
        grp = node("grp");
        x = node("x");
        y = node("y");
        names.put(g, "g");
        // The host is built after the four nodes exist, so the root starts with children a, grp,
        // x, y at indices 0 to 3.
        host = new TreeModelHost(g);
        r = TreeRegistry.forGraph(g);
        host.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) {
                record("changed", e);
            }

            public void treeNodesInserted(TreeModelEvent e) {
                record("inserted", e);
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                record("removed", e);
            }

            public void treeStructureChanged(TreeModelEvent e) {
                record("structure", e);
            }
        });
    }

    private GraphNode node(String name) {
        GraphNode n = g.createNode();
        names.put(n, name);
        return n;
    }

    /**
     * Only the first child index and child are logged. Events without children, such as structure
     * changes, print the path alone.
     */
    private void record(String kind, TreeModelEvent e) {
        String s = kind + " " + name(e.getPath());
        if (e.getChildren() != null) {
            s += " " + e.getChildIndices()[0] + " " + names.getOrDefault(e.getChildren()[0], "new");
        }
        log.add(s);
    }

    private String name(Object[] path) {
        List<String> list = new ArrayList<>();
        for (Object o : path) {
            list.add(names.get(o));
        }
        return list.toString();
    }

    /**
     * Lists the visible rows in display order, starting with the root row g.
     */
    private String rows(JTree tree) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < tree.getRowCount(); i++) {
            list.add(names.get(tree.getPathForRow(i).getLastPathComponent()));
        }
        return list.toString();
    }

    /** A tree that shows x and y in the expanded group grp. */
    private JTree groupShown() {
        r.setParent(x, grp);
        r.setParent(y, grp);
        JTree tree = new JTree(host);
        // Row 0 is g, row 1 is a and row 2 is grp once x and y have moved into it, so this expands
        // the group.
        tree.expandRow(2);
        return tree;
    }

    @Test
    public void treeShowsGroupsAndCollapsedFoldersAsLeaves() {
        JTree tree = groupShown();
        assertEquals("[g, a, grp, x, y]", rows(tree));
        // Collapsing hides x and y and makes grp a leaf. After expanding again, the tree needs its
        // own expandRow call to show them.
        r.setCollapsed(grp, true);
        assertEquals("[g, a, grp]", rows(tree));
        assertTrue(host.isLeaf(grp));
        r.setCollapsed(grp, false);
        tree.expandRow(2);
        assertEquals("[g, a, grp, x, y]", rows(tree));
    }

    @Test
    public void registryChangesBecomeTreeEvents() {
        host.getChildCount(g);
        host.getChildCount(grp);
        r.setParent(x, grp);
        r.setParent(y, grp);
        // x leaves the root at index 2 (after a and grp) and enters grp at 0. y then also sits at
        // root index 2 and enters grp at 1.
        assertEquals("[removed [g] 2 x, inserted [g, grp] 0 x, removed [g] 2 y, inserted [g, grp] 1 y]", log.toString());
        log.clear();
        // the members leave one by one at the shown index, then come back behind the group
        r.ungroup(grp);
        // Each member leaves grp at index 0 because the previous one is already gone. They land at
        // root indices 2 and 3, behind a and grp.
        assertEquals("[removed [g, grp] 0 x, removed [g, grp] 0 y, inserted [g] 2 x, inserted [g] 3 y]", log.toString());
        log.clear();
        r.beginBatch();
        r.setParent(a, grp);
        r.setParent(x, grp);
        r.endBatch();
        // Two moves inside a batch are merged into one structure event on the root.
        assertEquals("[structure [g]]", log.toString());
        log.clear();
        // one event in a batch goes out as it is
        r.beginBatch();
        new NodeLabel(y, "y").setText("z");
        r.endBatch();
        // After the batch only grp and y are root children, so y is at index 1.
        assertEquals("[changed [g] 1 y]", log.toString());
    }

    @Test
    public void viewEditsBecomeRowChanges() {
        new NodeLabel(y, "y").setText("z");
        g.setNodeVisual(y, new NodeVisual());
        g.setNodeVisual(y, new app.nodeport.ConfigurableNodeVisual());
        // y is at root index 3 here, and the label edit and visual replacements produce exactly
        // the two change events listed.
        assertEquals("[changed [g] 3 y, changed [g] 3 y]", log.toString());
        log.clear();
        g.createNode();
        g.removeNode(a);
        // The new node is appended at index 4 and has no name, so it logs as "new". a is removed
        // from index 0.
        assertEquals("[inserted [g] 4 new, removed [g] 0 a]", log.toString());
    }

    @Test
    public void removingAGroupRemovesOnlyShownMembers() {
        JTree tree = groupShown();
        r.setCollapsed(grp, true);
        log.clear();
        g.removeNode(grp);
        // Members of a collapsed group reappear under the root at indices 2 and 3 before grp
        // itself is removed from index 1.
        assertEquals("[inserted [g] 2 x, inserted [g] 3 y, removed [g] 1 grp]", log.toString());
        // an expanded group's member leaves at its shown index
        r.setParent(y, a);
        // The root now holds a and x after y moved into a, so row 1 is a.
        tree.expandRow(1);
        log.clear();
        g.removeNode(a);
        // y first leaves a, then takes root index 2 behind a and x, and only then is a removed.
        assertEquals("[removed [g, a] 0 y, inserted [g] 2 y, removed [g] 0 a]", log.toString());
        // a member of a collapsed group has no row to remove
        r.setParent(x, y);
        r.setCollapsed(y, true);
        log.clear();
        g.removeNode(x);
        // x sits inside the collapsed y, so removing it produces no event at all.
        assertEquals("[]", log.toString());
    }

    @Test
    public void treeSelectionSelectsInGraph() {
        JTree tree = new JTree(host);
        SelectionController controller = new SelectionController(tree);
        // getPath(n, true) builds the full path from the root that the JTree needs for selection.
        tree.setSelectionPath(new TreePath(r.getPath(a, true)));
        tree.setSelectionPath(new TreePath(r.getPath(x, true)));
        assertFalse(g.containsNode(a));
        assertTrue(g.containsNode(x));
        // several rows in one change are all selected, and replace the selection
        tree.setSelectionPaths(new TreePath[] {new TreePath(r.getPath(a, true)), new TreePath(r.getPath(y, true))});
        assertTrue(g.containsNode(a) && g.containsNode(y));
        assertFalse(g.containsNode(x));
        tree.setSelectionPath(new TreePath(r.getPath(x, true)));
        assertFalse(g.containsNode(a) || g.containsNode(y));
        // a row whose node the graph already selects stays selected after the clear
        g.setSelected(a, true);
        tree.setSelectionPaths(new TreePath[] {new TreePath(r.getPath(a, true)), new TreePath(r.getPath(y, true))});
        assertTrue(g.containsNode(a) && g.containsNode(y));
        tree.setSelectionPath(new TreePath(r.getPath(x, true)));
        // locked: the new row adds to the graph selection
        controller.setLocked(true);
        tree.addSelectionPath(new TreePath(r.getPath(y, true)));
        assertTrue(g.containsNode(x) && g.containsNode(y));
        // With the controller locked, removing x's row from the tree selection makes
        // containsNode(x) false while y keeps its state.
        tree.removeSelectionPath(new TreePath(r.getPath(x, true)));
        assertFalse(g.containsNode(x));
    }

    @Test
    public void walkIsDepthFirstAndSkipsFolders() {
        GraphNode c = node("c");
        r.setParent(x, grp);
        r.setParent(c, x);
        r.setParent(y, grp);
        List<String> seen = new ArrayList<>();
        // A null start walks from the root in depth-first order, so c follows its parent x before
        // y.
        r.forEachDescendant(null, n -> seen.add(names.get(n)));
        assertEquals("[a, grp, x, c, y]", seen.toString());
        r.setCollapsed(x, true);
        seen.clear();
        // Starting at grp visits x and y but not grp itself, and skips c because it lies inside
        // the collapsed x.
        r.forEachDescendant(grp, n -> seen.add(names.get(n)));
        assertEquals("[x, y]", seen.toString());
    }
}
