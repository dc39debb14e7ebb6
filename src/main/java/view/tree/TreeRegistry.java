/*
 * The hierarchy of a view graph: each node sits at the top level or in a group node, and a group
 * may be collapsed into a folder. It keeps a structure tree (edges run from child to parent) and
 * tells its ModelEventListeners of each change as a GraphEvent.
 */
package view.tree;

import app.lookup.NodeCursor;
import app.lookup.Folder;
import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.NodeChainList;
import app.lookup.NodeSet;
import app.nodeport.ViewGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TreeRegistry {

    static boolean skipRest;

    private static final Map<Object, TreeRegistry> REGISTRIES = new HashMap<>();

    final ViewGraph graph;

    private final Graph tree = new Graph();

    private final GraphNode root = tree.createNode();

    /** structure node -> view node */
    private final Map<GraphNode, GraphNode> nodes = new HashMap<>();

    /** view node -> structure node */
    private final Map<GraphNode, GraphNode> structure = new HashMap<>();

    private final Set<GraphNode> folders = new HashSet<>();

    private final List<ModelEventListener> listeners = new ArrayList<>();

    /** True while a group is collapsed or expanded. */
    boolean expanding;

    /**
     * The registry of the graph, which holds all its nodes at the top level.
     */
    public TreeRegistry(ViewGraph graph) {
        this.graph = graph;
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            add(it.node(), root);
        }
        REGISTRIES.put(graph, this);
        graph.addGraphViewListener(new GraphChangeListener());
    }

    public static TreeRegistry forGraph(Object graph) {
        return REGISTRIES.get(graph);
    }

    static Map nodeMap(TreeRegistry registry) {
        return registry.nodes;
    }

    public void addListener(ModelEventListener listener) {
        listeners.add(listener);
    }

    /**
     * Hands the event to the listeners. A change of a node that is new to the graph adds it at
     * the top level and goes out as an insert; one of a node that left the graph removes it.
     */
    public void dispatchEvent(GraphEvent event) {
        Object n = event.getNode();
        if (event.getType() == 2 && n instanceof GraphNode && ((GraphNode) n).getGraph() == graph) {
            GraphNode node = (GraphNode) n;
            if (!graph.contains(node)) {
                if (structure.containsKey(node)) {
                    remove(node);
                }
                return;
            }
            if (!structure.containsKey(node)) {
                add(node, root);
                event = new GraphEvent(this, (byte) 0, graph, node);
            }
        }
        for (ModelEventListener listener : new ArrayList<>(listeners)) {
            listener.handleEvent(event);
        }
    }

    public void beginBatch() {
        dispatchEvent(new GraphEvent(this, (byte) 10, null, null));
    }

    public void endBatch() {
        dispatchEvent(new GraphEvent(this, (byte) 11, null, null));
    }

    /**
     * Moves the node into the group node, or to the top level for null; it goes behind the
     * group's other members.
     */
    public void setParent(GraphNode node, GraphNode group) {
        dispatchEvent(new GraphEvent(this, (byte) 1, parentRow(node), node));
        GraphNode s = structure.get(node);
        tree.removeEdge(s.firstOutEdge());
        tree.createEdge(s, group == null ? root : structure.get(group));
        dispatchEvent(new GraphEvent(this, (byte) 0, parentRow(node), node));
    }

    /**
     * The members of the group node move behind it into its parent.
     */
    public void ungroup(GraphNode group) {
        NodeChainList members = members(group);
        GraphNode up = structure.get(group).firstOutEdge().target();
        for (NodeCursor it = members.nodes(); it.ok(); it.next()) {
            GraphNode s = structure.get(it.node());
            tree.removeEdge(s.firstOutEdge());
            tree.createEdge(s, up);
        }
        dispatchEvent(new GraphEvent(this, (byte) 3, group, new Folder(members, group)));
    }

    public void setCollapsed(GraphNode group, boolean collapsed) {
        if (collapsed ? folders.add(group) : folders.remove(group)) {
            expanding = true;
            dispatchEvent(new GraphEvent(this, (byte) 4, parentRow(group), group));
            expanding = false;
        }
    }

    public boolean isCollapsed(GraphNode node) {
        return folders.contains(node);
    }

    /**
     * A folder stands expanded in place of its collapsed group, so walks do not enter it.
     */
    boolean isExpanded(GraphNode node) {
        return isCollapsed(node);
    }

    /**
     * The root group: the graph itself, the root of the tree.
     */
    public NodeSet emptyGroup() {
        return graph;
    }

    /**
     * The group of the node's members.
     */
    public NodeSet groupOf(GraphNode node) {
        return new Group(node);
    }

    /**
     * The nearest group holding both; the groups the tree merges are the graphs of nodes.
     */
    public NodeSet mergeGroups(NodeSet a, NodeSet b) {
        return a == b ? a : emptyGroup();
    }

    /**
     * The tree path of a group's row; for a node, that of the row it sits in.
     */
    public Object[] getPath(Object o) {
        if (o instanceof Group) {
            return getPath(((Group) o).owner, true);
        }
        return o instanceof GraphNode ? getPath(parentRow((GraphNode) o), true) : new Object[] {graph};
    }

    /**
     * The tree path of the node's row when inclusive, else that of the row it sits in.
     */
    public Object[] getPath(Object o, boolean inclusive) {
        if (!inclusive || !(o instanceof GraphNode)) {
            return getPath(o);
        }
        Object[] up = getPath(o);
        Object[] path = new Object[up.length + 1];
        System.arraycopy(up, 0, path, 0, up.length);
        path[up.length] = o;
        return path;
    }

    /**
     * The row the node sits in: its group node, or the graph for the top level.
     */
    public Object parentRow(GraphNode node) {
        GraphNode up = structure.get(node).firstOutEdge().target();
        return up == root ? graph : nodes.get(up);
    }

    /**
     * The members of a row (the graph or a group node), in order, collapsed or not.
     */
    public NodeChainList members(Object row) {
        NodeChainList list = new NodeChainList();
        GraphNode s = row == graph ? root : structure.get(row);
        for (GraphEdge e = s == null ? null : s.firstInEdge(); e != null; e = e.nextInEdge()) {
            list.add(nodes.get(e.source()));
        }
        return list;
    }

    /**
     * Calls back for each node below the given one (the whole graph for null), depth first, not
     * entering folders.
     */
    public void forEachDescendant(GraphNode node, NodeCallback callback) {
        NodeIterator it = new NodeIterator(this, node == null ? root : structure.get(node));
        for (it.advance(); it.valid; it.advance()) {
            callback.visitNode(it.node);
        }
    }

    private void add(GraphNode node, GraphNode up) {
        GraphNode s = tree.createNode();
        tree.createEdge(s, up);
        nodes.put(s, node);
        structure.put(node, s);
    }

    private void remove(GraphNode node) {
        if (structure.get(node).inDegree() > 0) {
            ungroup(node);
        }
        dispatchEvent(new GraphEvent(this, (byte) 1, parentRow(node), node));
        GraphNode s = structure.remove(node);
        nodes.remove(s);
        tree.removeNode(s);
        folders.remove(node);
    }

    /** The members of a group node as a node set; its tree row is that of the node. */
    private final class Group implements NodeSet {

        final GraphNode owner;

        Group(GraphNode owner) {
            this.owner = owner;
        }

        public NodeCursor nodes() {
            return members(owner).nodes();
        }
    }
}
