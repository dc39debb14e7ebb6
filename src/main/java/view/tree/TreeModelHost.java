/*
 * A TreeModel of a grouped view graph: the root row is the graph, below it its top-level nodes,
 * and below each group node its members; a collapsed group (a folder) is a leaf. It keeps the
 * child lists as the tree last saw them, so removals get their old index.
 */
package view.tree;

import app.lookup.GraphNode;
import app.nodeport.ViewGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeModelHost implements TreeModel {

    final TreeRegistry graph;

    final List<TreeModelListener> listeners = new ArrayList<>();

    /** row -> the row it was last shown in */
    final Map<Object, Object> nodeMap = new HashMap<>();

    /** row -> its child rows as last shown */
    private final Map<Object, List<Object>> cache = new HashMap<>();

    public TreeModelHost(ViewGraph graph) {
        TreeRegistry registry = TreeRegistry.forGraph(graph);
        this.graph = registry != null ? registry : new TreeRegistry(graph);
        this.graph.addListener(new TreeModelDispatcher(this, null));
    }

    public Object getRoot() {
        return graph.emptyGroup();
    }

    public Object getChild(Object parent, int index) {
        return rows(parent).get(index);
    }

    public int getChildCount(Object parent) {
        return rows(parent).size();
    }

    public boolean isLeaf(Object node) {
        return getChildCount(node) == 0;
    }

    public int getIndexOfChild(Object parent, Object child) {
        return rows(parent).indexOf(child);
    }

    /**
     * Rows are not edited.
     */
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(l);
    }

    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(l);
    }

    private List<Object> rows(Object parent) {
        List<Object> rows = cache.get(parent);
        if (rows == null) {
            cache.put(parent, rows = fresh(parent));
            for (Object row : rows) {
                nodeMap.put(row, parent);
            }
        }
        return rows;
    }

    private List<Object> fresh(Object parent) {
        return parent instanceof GraphNode && graph.isCollapsed((GraphNode) parent) ? new ArrayList<>() : members(parent);
    }

    private List<Object> members(Object parent) {
        List<Object> rows = new ArrayList<>();
        for (Object row : graph.members(parent)) {
            rows.add(row);
        }
        return rows;
    }

    /**
     * Forgets the child lists of the node and the rows below it.
     */
    void collapse(GraphNode node) {
        cache.remove(node);
        graph.forEachDescendant(node, cache::remove);
    }

    /**
     * Reads the shown child lists anew before a batch's events go out.
     */
    void repaintDirty() {
        clearCache();
    }

    /**
     * The tree has been told every change: the shown child lists are read anew.
     */
    void clearCache() {
        cache.replaceAll((parent, rows) -> fresh(parent));
        cache.forEach((parent, rows) -> rows.forEach(row -> nodeMap.put(row, parent)));
    }

    static boolean isExpanding(TreeModelHost host) {
        return host.graph.expanding;
    }

    /**
     * The node's index in the row it sits in now, which the shown list takes in.
     */
    static int insertionIndex(TreeModelHost host, GraphNode node) {
        Object parent = host.graph.parentRow(node);
        List<Object> now = host.fresh(parent);
        List<Object> shown = host.cache.get(parent);
        if (shown == null) {
            return now.indexOf(node);
        }
        if (!shown.contains(node)) {
            int index = 0;
            for (Object row : now) {
                if (row == node) {
                    break;
                }
                index += shown.contains(row) ? 1 : 0;
            }
            shown.add(index, node);
        }
        host.nodeMap.put(node, parent);
        return shown.indexOf(node);
    }

    /**
     * The node's index in the row it was shown in, which the shown list drops.
     */
    static int removalIndex(TreeModelHost host, GraphNode node) {
        Object parent = host.nodeMap.get(node);
        List<Object> shown = parent == null ? null : host.cache.get(parent);
        if (shown == null) {
            return host.fresh(host.graph.parentRow(node)).indexOf(node);
        }
        int index = shown.indexOf(node);
        shown.remove(node);
        return index;
    }

    /**
     * The node's index among the members of its row.
     */
    static int currentIndex(TreeModelHost host, GraphNode node) {
        return host.members(host.graph.parentRow(node)).indexOf(node);
    }
}
