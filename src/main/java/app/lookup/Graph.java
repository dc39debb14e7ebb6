/*
 * A directed graph. Nodes and edges keep dense indices 0..count-1: removing one renumbers those
 * behind it. removeEdge hides an edge so that reinsertEdge can put it back; removeNode removes a
 * node and disposes its edges for good. Data providers are registered under keys.
 */
package app.lookup;

import app.util.DataMaps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Graph implements NodeSet {

    private final List<GraphNode> nodeList = new ArrayList<>();

    private final List<GraphEdge> edgeList = new ArrayList<>();

    private final Map<Object, Object> dataProviders = new LinkedHashMap<>();

    public GraphNode createNode() {
        GraphNode node = new GraphNode(this);
        node.index = nodeList.size();
        nodeList.add(node);
        return node;
    }

    /**
     * The edge factory; subclasses create their own kind of edge here.
     */
    public GraphEdge createEdge(GraphNode source, GraphNode target) {
        return new GraphEdge(this, source, null, target, null, 0, 0);
    }

    /**
     * Called by the GraphEdge constructor: links the edge at the position its references give.
     */
    void insertEdge(GraphEdge e, GraphEdge sourceRef, int sourceDir, GraphEdge targetRef, int targetDir) {
        e.source.link(e, GraphNode.OUT, sourceRef, sourceDir);
        e.target.link(e, GraphNode.IN, targetRef, targetDir);
        e.index = edgeList.size();
        edgeList.add(e);
    }

    /**
     * Hides the edge: it leaves the graph and its nodes, and reinsertEdge puts it back.
     */
    public void removeEdge(GraphEdge e) {
        if (!contains(e)) {
            return;
        }
        e.source.unlink(e, GraphNode.OUT);
        e.target.unlink(e, GraphNode.IN);
        edgeList.remove(e.index);
        for (int i = e.index; i < edgeList.size(); i++) {
            edgeList.get(i).index = i;
        }
    }

    public void reinsertEdge(GraphEdge e) {
        if (!contains(e)) {
            insertEdge(e, null, 0, null, 0);
        }
    }

    /**
     * Removes the node and disposes its edges.
     */
    public void removeNode(GraphNode node) {
        if (!contains(node)) {
            return;
        }
        for (EdgeCursor it = node.edges(); it.ok(); it.next()) {
            GraphEdge e = it.edge();
            if (contains(e)) {
                removeEdge(e);
                e.dispose();
            }
        }
        nodeList.remove(node.index);
        for (int i = node.index; i < nodeList.size(); i++) {
            nodeList.get(i).index = i;
        }
    }

    public boolean contains(GraphNode node) {
        return node.graph == this && node.index < nodeList.size() && nodeList.get(node.index) == node;
    }

    public boolean contains(GraphEdge edge) {
        return edge.graph == this && edge.index < edgeList.size() && edgeList.get(edge.index) == edge;
    }

    public int nodeCount() {
        return nodeList.size();
    }

    public int edgeCount() {
        return edgeList.size();
    }

    /**
     * A cursor over a snapshot of the nodes, so the graph may change while it walks.
     */
    public NodeCursor nodes() {
        NodeChainList list = new NodeChainList();
        for (GraphNode n : nodeList) {
            list.add(n);
        }
        return list.nodes();
    }

    /**
     * A cursor over a snapshot of the edges, so the graph may change while it walks.
     */
    public EdgeCursor edges() {
        EdgeList list = new EdgeList();
        for (GraphEdge e : edgeList) {
            list.add(e);
        }
        return list.edges();
    }

    public void addDataProvider(Object key, DataProvider provider) {
        dataProviders.put(key, provider);
    }

    public DataProvider getDataProvider(Object key) {
        return (DataProvider) dataProviders.get(key);
    }

    public void removeDataProvider(Object key) {
        dataProviders.remove(key);
    }

    /**
     * The keys of the registered data providers.
     */
    public Object[] attributeKeys() {
        return dataProviders.keySet().toArray();
    }

    /**
     * A map for the nodes of this graph, keyed by the node itself, so it also takes nodes
     * created after it.
     */
    public ValueMap createNodeMap() {
        return DataMaps.create();
    }

    public void disposeNodeMap(ValueMap map) {
    }
}
