/*
 * A layered layout that keeps the given layers and the order of each layer by x: it places the
 * layers top to bottom and the nodes of a layer left to right, and routes the edges whose two ends
 * share a layer through channels above and below it or through the gap between neighbours.
 */
package app.layout.sameLayer;

import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.lookup.DataProvider;
import app.lookup.NodeCursor;
import app.lookup.GraphNode;
import app.lookup.ListCell;
import app.lookup.NodeChainList;
import app.lookup.ObjectList;
import app.lookup.ValueMap;
import app.util.Tag;

public class LayeredLayout {

    /**
     * Key of the graph's data provider that gives each node its layer index, 0 at the top.
     */
    public static final Object LAYER_KEY = "LayeredLayout.LAYER";

    private static final double SPACING = 20;

    public void doLayout(LayoutGraph graph) {
        DataProvider given = graph.getDataProvider(LAYER_KEY);
        ValueMap layerIndices = graph.createNodeMap();
        int layerCount = 0;
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            layerIndices.setInt(it.node(), given.getInt(it.node()));
            layerCount = Math.max(layerCount, given.getInt(it.node()) + 1);
        }
        ObjectList layers = new ObjectList();
        for (int i = 0; i < layerCount; i++) {
            layers.add(Tag.create("Layer", i));
        }
        SameLayerEdgeSupport support = new SameLayerEdgeSupport(graph, graph.createNodeMap(), layerIndices,
                layers, graph.createNodeMap(), null, null, null);
        support.collectSameLayerEdges();
        layerCount = support.createSupportLayers(layerCount);
        ObjectList layerList = new ObjectList();
        for (int i = 0; i < layerCount; i++) {
            layerList.add(new NodeChainList());
        }
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            ((ObjectList) layerList.get(layerIndices.getInt(it.node()))).add(it.node());
        }
        for (ListCell c = layerList.firstCell(); c != null; c = c.next()) {
            ((ObjectList) c.getValue()).sort((n1, n2) ->
                    Double.compare(graph.getNodeBox(n1).getX(), graph.getNodeBox(n2).getX()));
        }
        support.removeSupportNodes(layerList);
        support.computeSupportSides(layerList);
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            if (support.hasSideInfo(it.node())) {
                support.sortSupportNodes(it.node(), support.getSupportNode(it.node()));
            }
        }
        ObjectList infos = new ObjectList();
        for (ListCell c = layerList.firstCell(); c != null; c = c.next()) {
            LayerInfo layer = new LayerInfo();
            layer.nodes = (NodeChainList) c.getValue();
            placeX(graph, support, layer.nodes);
            infos.add(layer);
        }
        placeY(graph, infos);
        support.reinsertSameLayerEdges();
        support.assignChannels(infos);
        placeY(graph, infos);
        support.routeEdges(infos);
        support.dispose();
    }

    /**
     * Keeps a node's x where it leaves SPACING to its left neighbour, else moves it right; a bend
     * node holds its margins itself, so it is put right against its neighbours.
     */
    private static void placeX(LayoutGraph graph, SameLayerEdgeSupport support, ObjectList nodes) {
        double right = Double.NEGATIVE_INFINITY;
        boolean afterBend = false;
        for (ListCell c = nodes.firstCell(); c != null; c = c.next()) {
            boolean bend = support.isBendNode((GraphNode) c.getValue());
            NodeBox box = graph.getNodeBox(c.getValue());
            double x = bend || afterBend ? right : right + SPACING;
            box.setLocation(bend ? x : Math.max(box.getX(), x), box.getY());
            right = box.getX() + box.getWidth();
            afterBend = bend;
        }
    }

    /**
     * Stacks the layers from y = 0 with the room their channels need, aligning the nodes of a layer
     * at its top.
     */
    private static void placeY(LayoutGraph graph, ObjectList infos) {
        double y = 0;
        for (ListCell c = infos.firstCell(); c != null; c = c.next()) {
            LayerInfo layer = (LayerInfo) c.getValue();
            layer.top = y + layer.topInset;
            layer.bottom = layer.top;
            for (ListCell n = layer.nodes.firstCell(); n != null; n = n.next()) {
                NodeBox box = graph.getNodeBox(n.getValue());
                box.setLocation(box.getX(), layer.top);
                layer.bottom = Math.max(layer.bottom, layer.top + box.getHeight());
            }
            y = layer.bottom + layer.bottomInset + 2 * SPACING;
        }
    }
}
