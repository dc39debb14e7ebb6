/*
 * Draws edges whose two ends sit on the same layer by taking them out of the graph, adding helper
 * nodes one layer above and below, and later routing them in horizontal channels around the layer.
 * The methods share state and depend on call order: collectSameLayerEdges fills the edge list
 * every other step checks; computeSupportSides builds the per-node SupportNode data;
 * assignChannels records tracks in edgeInfos; routeEdges turns those tracks into bend points.
 * layerIndices and layers are owned by the caller and are changed here as layers are added,
 * dropped or renumbered. dispose releases the node maps created along the way.
 */
package app.layout.sameLayer;

import app.geom.Point;
import app.layout.ChannelRouter;
import app.layout.EdgeLabelBox;
import app.layout.EdgeLabelKeys;
import app.layout.EdgePath;
import app.layout.LayoutGraph;
import app.layout.NodeBox;
import app.layout.NodeSide;
import app.layout.NodeSideKeys;
import app.lookup.ValueMap;
import app.lookup.NodeCursor;
import app.lookup.EdgeList;
import app.lookup.DataProvider;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.ListCell;
import app.lookup.NodeChainList;
import app.lookup.EdgeCursor;
import app.lookup.ObjectList;
import app.util.DataMaps;
import app.util.Tag;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class provides common methods used for drawing same
 * layer edges. For each edge e with base nodes u and v, two new nodes,
 * a lower and an upper support node, are inserted. The
 * lower one is put into the successor layer of u, while the upper one is put into
 * the predecessor layer of u.
 */
class SameLayerEdgeSupport {

    /**
     * Holds the points of each edge in the layer routeEdges is working on; it is cleared per
     * layer, so it only ever holds edges of one layer.
     */
    private Map edgeChains = new HashMap(); //for each edge its list of bend points
    private EdgeList sameLayerEdges;
    private NodeChainList supportNodes;
    private LayoutGraph graph;
    /**
     * Shared with the caller: support nodes and bend nodes get entries here, and the entries are
     * shifted or renumbered when layers are added or dropped.
     */
    private ValueMap layerIndices; //for nodes
    /**
     * A node with a non-null entry here is skipped when computeSupportSides links each node to the
     * previous node of its layer.
     */
    private ValueMap nodeFlags;
    private ValueMap bendFlags; //to store for each node whether it is an inserted bend node
    /**
     * Entries are SupportNode objects and exist only for end nodes of same layer edges, so a null
     * lookup means "no same layer edge here".
     */
    private ValueMap nodeSides; //to store for each node its side information
    private ValueMap nodeTypes;
    /**
     * Created fresh by assignChannels; getEdgeInfo and the routing methods fail to find anything
     * before that call.
     */
    private Map edgeInfos;
    /**
     * Built at the end of computeSupportSides from the in-layer positions, so sortSupportNodes
     * must run after it.
     */
    private NodeOrder nodeComparator;
    /**
     * Layer tags kept in step with the number of layers: createSupportLayers adds tags and
     * removeSupportNodes removes them together with the matching layer lists.
     */
    private ObjectList layers;
    /**
     * Used both as the gap between channel tracks and as the margin on each side of a bend node,
     * so changing it changes layer insets and bend node widths alike.
     */
    double nodeSpacing = 20;
    private ValueMap nodeLabels;
    private ValueMap labelCoords;
    private DataProvider labelPositions;
    private DataProvider edgeLabelTexts;
    /**
     * Tag keys for the labels of the support nodes below and above the source node; each tag also
     * carries the edge's label text.
     */
    static final String lowerLabelKey = "LowerSameLayerEdgeSupport";
    static final String upperLabelKey =
            "UpperSameLayerEdgeSupport";
    private double spacing;
    /**
     * When set, these maps take precedence over the graph's data providers, and
     * computeSupportSides may write chosen sides back into them.
     */
    private ValueMap sourceConstraints;
    private ValueMap targetConstraints;
    /**
     * Enables the degree-based choice of sides for non-adjacent ends, but only when both
     * constraint maps are present as well.
     */
    private boolean restrictedSides = false;

    /**
     * Only stores references; nothing is computed until collectSameLayerEdges runs.
     */
    SameLayerEdgeSupport(LayoutGraph graph,
                         ValueMap nodeTypes,
                         ValueMap layerIndices,
                         ObjectList layers,
                         ValueMap nodeFlags,
                         ValueMap edgeRoutingSides,
                         ValueMap sourceConstraints,
                         ValueMap targetConstraints) {
        this.nodeTypes = nodeTypes;
        this.graph = graph;
        this.layers = layers;
        this.layerIndices = layerIndices;
        this.nodeFlags = nodeFlags;
        this.sourceConstraints = sourceConstraints;
        this.targetConstraints = targetConstraints;
    }

    public void setRestrictedSides(boolean restrictedSides) {
        this.restrictedSides = restrictedSides;
    }

    public void setLabelData(ValueMap nodeLabels,
                             DataProvider labelPositions,
                             ValueMap labelCoords, DataProvider edgeLabelTexts) {
        this.nodeLabels = nodeLabels;
        this.labelCoords = labelCoords;
        this.labelPositions = labelPositions;
        this.edgeLabelTexts = edgeLabelTexts;
    }

    public void setNodeSpacing(double spacing) {
        this.nodeSpacing = spacing;
    }

    /**
     * False until collectSameLayerEdges has run and found at least one edge, which makes most
     * later steps return at once.
     */
    public boolean hasSameLayerEdges() {
        return sameLayerEdges != null && sameLayerEdges.size() > 0;
    }

    /**
     * Temporarily removes all edges whose two end nodes are placed on the
     * same layer since these edges will be drawn explicitly
     * by this class (using support nodes).
     */
    public void collectSameLayerEdges() {
        // Each call starts a new list, so a second call forgets edges that were already removed
        // from the graph by the first one.
        sameLayerEdges = new EdgeList();
        EdgeCursor it = graph.edges();
        while (it.ok()) {
            GraphEdge e = it.edge();
            // Only the layer indices decide; for example, an edge from a node on layer 2 to
            // another node on layer 2 is moved into the list and removed from the graph.
            if (layerIndices.getInt(e.source()) ==
                    layerIndices.getInt(e.target())) {
                sameLayerEdges.add(e);
                //remove only same layer edge
                graph.removeEdge(e);
            }
            it.next();
        }//while (it.ok())
    }

    /**
     * Puts every collected edge back into the graph and empties its path, so any bend points
     * written earlier for these edges are lost.
     */
    public void reinsertSameLayerEdges() {
        if (!hasSameLayerEdges()) {
            return;
        }//if
        ListCell cell = sameLayerEdges.firstCell();
        while (cell != null) {
            //reinserts the edge into the graph
            graph.reinsertEdge((GraphEdge) cell.getValue());
            // Clearing after reinsertion gives each edge a path with no bends before it is routed
            // again.
            graph.getEdgePath(cell.getValue()).clearPoints();
            //goes on
            cell = cell.next();
        }//while cell
    }

    /**
     * @return a list of all same layer edges (collect earlier)
     */
    public EdgeList getSameLayerEdges() {
        return this.sameLayerEdges;
    }

    /**
     * For each same layer edge, adds a support node one layer below and one above the source node,
     * grows the layer range to fit them, and returns the new layer count. With no same layer edges
     * the given layerSize comes back unchanged.
     */
    public int createSupportLayers(int layerSize) {
        if (!hasSameLayerEdges()) {
            return layerSize;
        }//if
        supportNodes = new NodeChainList();
        int min = 0;
        int max = layerSize - 1;
        for (ListCell cell = sameLayerEdges.firstCell(); cell != null; cell = cell.next()) {
            //For each Same Layer Edge, I need two support nodes at the layers to the upside i - 1 and downside i + 1
            GraphEdge e = (GraphEdge) cell.getValue();
            NodeSide ss = getSourceSide(e);
            NodeSide ts = getTargetSide(e);
            hasConflict(ss, ts);
            //lower support (i.e. one layer below source node)
            GraphNode support = graph.createNode();
            if (nodeLabels != null) {
                // The support node's label pairs the lower key with the edge's label text;
                // edgeLabelTexts must be set whenever nodeLabels is.
                nodeLabels.set(support, Tag.create(
                        lowerLabelKey,
                        edgeLabelTexts.get(e)));
            }
            //set as node type of new support node entry
            nodeTypes.set(support, NodeTypes.SUPPORT);
            // Support nodes are given a 1 by 1 size so they take almost no room in their layer.
            graph.setSize(support, 1.0, 1.0);//width=1, height=1
            int srcIndex = layerIndices.getInt(e.source());
            // The lower support goes on layer srcIndex + 1 and the upper one on srcIndex - 1; the
            // target's index is not read, as it equals the source's.
            layerIndices.set(support, srcIndex + 1);
            // The lower support receives edges from both ends and the upper support sends edges to
            // both ends, so both end nodes are linked to the layers above and below.
            graph.createEdge(e.source(), support);
            graph.createEdge(e.target(), support);
            supportNodes.add(support);
            //upper support (i.e. one layer above source node)
            GraphNode support_2 = graph.createNode();
            nodeTypes.set(support_2, NodeTypes.SUPPORT);
            if (nodeLabels != null) {
                nodeLabels.set(support_2, Tag.create(
                        upperLabelKey, edgeLabelTexts.get(e)));
            }
            graph.setSize(support_2, 1.0, 1.0);
            layerIndices.set(support_2, srcIndex - 1);
            graph.createEdge(support_2, e.source());
            graph.createEdge(support_2, e.target());
            supportNodes.add(support_2);
            // min and max track the outermost layer a support node needs; with layer indices
            // starting at 0, min can only fall to -1, so at most one layer is added at the top.
            min = Math.min(min, srcIndex - 1);
            max = Math.max(max, srcIndex + 1);
        }//for
        // A negative min means support nodes sit above layer 0, so a tag is added at the front and
        // every index is shifted to start at 0 again.
        if (min < 0) {
            for (int i = -1; i >= min; i--) {
                layers.addFirst(Tag.create("UpperSameLayerEdgeLayer", new Integer(-i)));
            }//for i
            NodeCursor lit = graph.nodes();
            //to adjust layer indices after top shifting
            while (lit.ok()) {
                // Subtracting min shifts everything down: with min = -1, a node on layer 0 moves
                // to 1 and an upper support on -1 moves to 0.
                int index = layerIndices.getInt(lit.node()) - min;
                layerIndices.set(lit.node(), index);
                lit.next();
            }//while
            // max is shifted the same way to stay in the new numbering.
            max -= min;
        }
        // Example: with 3 layers and one edge on layer 2, max becomes 3 and layerSize 4, so one
        // "LowerSameLayerEdgeLayer" tag is appended below.
        layerSize = max + 1;
        int i = 1;
        while (layers.size() < layerSize) {
            layers.addLast(Tag.create("LowerSameLayerEdgeLayer", new Integer(i++)));
        }//while
        return layerSize;
    }

    /**
     * Because && binds tighter than ||, this is true when the source side is south, or when the
     * source side is any, east or west and the target side is south.
     */
    private boolean hasConflict(NodeSide ss,
                                NodeSide ts) {
        return ss.isAtSouth() || (ss.isAtAnySide() ||
                ss.isAtEast() || ss.isAtWest())
                && ts.isAtSouth();
    }

    /**
     * An explicit constraint map takes full precedence: when it is set but has no entry for the
     * edge, the default side is returned and the graph's data provider is not consulted.
     */
    NodeSide getSourceSide(GraphEdge e) {
        if (sourceConstraints != null) {
            NodeSide side = (NodeSide) sourceConstraints.get(e);
            // A missing side is always replaced by NodeSide.create(0, false), so callers never get
            // null.
            return side == null ? NodeSide.create((byte) 0, false) : side;
        }
        DataProvider edgeSides = graph.getDataProvider(
                NodeSideKeys.SOURCE);
        if (edgeSides == null) {
            return NodeSide.create((byte) 0, false);
        }
        NodeSide side = (NodeSide) edgeSides.get(e);
        return side == null ?
                NodeSide.create((byte) 0, false) : side;
    }

    /**
     * Mirrors getSourceSide for the target end, using targetConstraints and the TARGET data
     * provider.
     */
    NodeSide getTargetSide(GraphEdge e) {
        if (targetConstraints != null) {
            NodeSide side = (NodeSide) targetConstraints.get(e);
            return side == null ? NodeSide.create((byte) 0, false) : side;
        }
        DataProvider edgeSides = graph.getDataProvider(
                NodeSideKeys.TARGET);
        if (edgeSides == null) {
            return NodeSide.create((byte) 0, false);
        }
        NodeSide side = (NodeSide) edgeSides.get(e);
        return side == null ? NodeSide.create((byte) 0, false) : side;
    }

    /**
     * Removes the support nodes again, drops emptied outer layers and
     * renumbers the layer indices if the first layer was dropped.
     */
    public void removeSupportNodes(ObjectList layerList) {
        // Must run after createSupportLayers, as it removes the support nodes that method added;
        // with no same layer edges or no support nodes it does nothing.
        if (!hasSameLayerEdges()) {
            return;
        }//if
        if ((supportNodes == null)
                || supportNodes.isEmpty()) { //No support nodes created
            return;
        }
        // Removing the support nodes from the graph also removes the edges that tied them to the
        // end nodes.
        for (ListCell cell = supportNodes.firstCell(); cell != null; cell = cell.next()) {
            graph.removeNode((GraphNode) cell.getValue());
        }//support nodes list
        // The layer lists still hold the removed support nodes, so every cell whose node is gone
        // from the graph is dropped.
        for (ListCell cell = layerList.firstCell(); cell != null; cell = cell.next()) {
            NodeChainList ncl = (NodeChainList) cell.getValue();
            //removes nodes which no longer exist from the layer
            for (ListCell cell2 = ncl.firstCell(); cell2 != null; cell2 = cell2.next()) {
                if (!graph.contains((GraphNode) cell2.getValue())) {
                    ncl.removeCell(cell2);
                }//if
            }//for node in layer
        }//for layerList
        // Only one layer at each end is checked, matching createSupportLayers, which adds at most
        // one layer on each side; the tag list in layers is trimmed along with it.
        if (((ObjectList) layerList.last()).isEmpty()) {
            layerList.removeCell(layerList.lastCell());
            layers.removeCell(layers.lastCell());
        }//if last layer empty

        // Dropping the first layer moves every remaining layer up by one, so all stored indices
        // are rewritten below.
        if (((ObjectList) layerList.first()).isEmpty()) {
            layerList.removeCell(layerList.firstCell());
            layers.removeCell(layers.firstCell());
            //update layer indices
            int i = 0;
            // Renumbers from 0 in list order; one Integer object is shared by all nodes of a
            // layer.
            ListCell lc = layerList.firstCell();
            while (lc != null) {
                NodeChainList ncl = (NodeChainList) lc.getValue();
                Integer indexObj = new Integer(i);
                for (ListCell cell2 = ncl.firstCell(); cell2 != null; cell2 = cell2.next()) {
                    layerIndices.set(cell2.getValue(), indexObj);
                }//for cell2
                lc = lc.next();
                i++;
            }//while lc
        }//if
    }//method

    /**
     * Assigns each same layer edge to the sides of its two end nodes
     * and inserts bend nodes in front of nodes with edges on their south center lane.
     */
    void computeSupportSides(ObjectList layerList) {
        if (!hasSameLayerEdges()) {
            return;
        }//if
        // Assigns each same layer edge a position on the sides of its two end nodes, fills the
        // lanes of the end nodes' SupportNode entries, then inserts a bend node in front of each
        // node whose lane 3 center list is not empty. Needs hasSameLayerEdges to be true and
        // layerList to hold one NodeChainList per layer.
        nodeSides = graph.createNodeMap();
        // indices maps a node to the previous unflagged node in its layer, or to nothing for the
        // first unflagged node.
        ValueMap indices = DataMaps.wrap(
                new GraphNode[graph.nodeCount()]);
        // reverseIndices holds each node's position within its layer, counted from 0.
        ValueMap reverseIndices = DataMaps.wrap(
                new int[graph.nodeCount()]);
        //maps each node to its position within its layer
        for (ListCell cell = layerList.firstCell(); cell != null; cell = cell.next()) {
            // Positions restart at 0 for each layer, so they only compare nodes of the same layer.
            int index = 0;
            for (ListCell cell2 = ((NodeChainList) cell.getValue()).firstCell(); cell2 != null; cell2 = cell2.next()) {
                reverseIndices.set(cell2.getValue(), index);
                index++;
            }//for cell2
        }//for cell
        //maps each unflagged node to the previous unflagged node of its layer
        for (ListCell cell = layerList.firstCell(); cell != null; cell = cell.next()) {
            NodeChainList ncl = (NodeChainList) cell.getValue();
            NodeCursor it = ncl.nodes();
            if (it.ok()) {
                // Walks past leading flagged nodes; if every node is flagged the iterator runs out
                // and the layer adds no links.
                GraphNode prev = it.node();//last unflagged node
                while (it.ok()) {
                    prev = it.node();
                    if (nodeFlags.get(prev) == null) {
                        break;
                    }
                    it.next();
                }//search first
                // The first unflagged node keeps no predecessor; each later unflagged node is
                // linked to the one before it, and flagged nodes in between are skipped.
                if (it.ok()) {
                    it.next();
                    while (it.ok()) {
                        GraphNode node = it.node();
                        if (nodeFlags.get(node) == null) {
                            indices.set(node, prev);
                            prev = node;
                        }
                        it.next();
                    }//while
                }//if
            }//if
        }//for list
        //preliminary assigning of node sides
        for (ListCell cell = sameLayerEdges.firstCell(); cell !=
                null; cell = cell.next()) {
            GraphEdge e = (GraphEdge) cell.getValue();
            NodeSide ss = getSourceSide(e);
            NodeSide ts = getTargetSide(e);
            // Starting value of south; the branch below may replace it with a choice based
            // on node degrees.
            boolean south = hasConflict(ss, ts);
            // Both end nodes get a SupportNode entry on first use, built from the current node
            // box.
            SupportNode nse1 = (SupportNode) nodeSides.get(e.source());
            if (nse1 == null) {
                nse1 = new SupportNode(graph.getNodeBox(e.source()));
                nodeSides.set(e.source(), nse1);
            }
            SupportNode nse2 = (SupportNode) nodeSides.get(e.target());
            if (nse2 == null) {
                nse2 = new SupportNode(graph.getNodeBox(e.target()));
                nodeSides.set(e.target(), nse2);
            }
            //checks whether nodes are adjacent
            boolean adjacent = (indices.get(e.source()) == e.target()) || (indices.get(e.target()) == e.source());
            // forward means the source stands left of the target by in-layer position; it decides
            // which lane each end uses.
            boolean forward = reverseIndices.getInt(e.source()) < reverseIndices.getInt(e.target());
            //adjacent nodes whose facing sides are allowed
            boolean verticalOrientation;
            if (forward) {
                // Adjacent ends use the vertical positions 1 and 3 only when both constraint sides
                // are in the allowed set; for forward edges the source allows 0 or 4 and the
                // target 0 or 8, and the sets swap for backward edges.
                verticalOrientation = adjacent
                        && (ss.getSide() == 0 || ss.getSide() == 4)
                        && (ts.getSide() == 0 || ts.getSide() == 8);
            } else {
                verticalOrientation = adjacent
                        && (ss.getSide() == 0 || ss.getSide() == 8)
                        && (ts.getSide() == 0 || ts.getSide() == 4);
            }
            int srcPos;
            int tgtPos;
            // By precedence this reads: (restrictedSides, not adjacent, both constraint maps set,
            // and one side is 0) or (both sides are 4 or 8).
            if (restrictedSides && (!adjacent)
                    && sourceConstraints != null
                    && targetConstraints != null
                    && (ss.getSide() == 0
                    || ts.getSide() == 0)
                    || ((ss.getSide() == 4)
                    || ss.getSide() == 8) && (ts.getSide()
                    == 4
                    || ts.getSide() == 8)) {
                GraphNode curr;
                GraphNode endNode;
                // curr and endNode mark the stretch of nodes between the two ends; the side values
                // 4 and 8 decide whether each end node itself is counted or the walk starts or
                // stops one node further in.
                if (forward) {
                    curr = ts.getSide() == 4 ?
                            e.target() :
                            (GraphNode) indices.get(e.target());
                    endNode = ss.getSide() == 8 ?
                            (GraphNode) indices.get(e.source()) :
                            e.source();
                } else {
                    curr = ss.getSide() == 4 ?
                            e.source() :
                            (GraphNode) indices.get(e.source());
                    endNode = ts.getSide() == 8 ?
                            (GraphNode) indices.get(e.target())
                            : e.target();
                }
                //sums up the degrees of the nodes between both end nodes
                int westSum = 0;
                // The walk follows indices from curr back toward endNode and assumes endNode lies
                // on that chain of predecessors.
                int eastSum = 0;
                // Example: if the nodes between sum to 3 in-edges and 1 out-edge, westSum is 3,
                // eastSum is 1, and south becomes true.
                while (curr != endNode) {
                    westSum += curr.inDegree();
                    eastSum += curr.outDegree();
                    curr = (GraphNode) indices.get(curr);
                }
                south = eastSum < westSum;
                //update source and target side
                if (ss.getSide() == 0) {
                    // On a tie the target's side decides: a target constraint of 2 sets
                    // south, anything else clears it.
                    if (westSum == eastSum) {
                        south = ts.getSide() == 2;
                    }
                    // The chosen position is written back as a constraint of 2 or 1, so later
                    // calls of getSourceSide, as in addCenterSegments, see the side picked here.
                    srcPos = south ? 2 : 0;
                    sourceConstraints.set(e,
                            NodeSide.create(
                                    south ?
                                            (byte) 2 : (byte) 1));
                } else {
                    // A fixed source side is kept and SideMath.resolve combines it with the
                    // preferred position: 1 or 3 for vertical adjacent ends, else 2 or 0 from
                    // south.
                    srcPos = SideMath.resolve(ss.getSide(),
                            verticalOrientation ?
                                    (forward ? 1 : 3)
                                    : (south ? 2 : 0));
                }//else
                if (ts.getSide() == 0) {
                    // A source constraint of 1 or 2 overrides the degree choice for a free target,
                    // so both ends of the edge end up on the same kind of side.
                    if (ss.getSide() == 1) {
                        south = false;
                    } else if (ss.getSide() == 2) {
                        south = true;
                    }
                    tgtPos = south ? 2 : 0;
                    targetConstraints.set(e,
                            NodeSide.create(south
                                    ? (byte) 2
                                    : (byte) 1));
                } else {
                    tgtPos = SideMath.resolve(ts.getSide(),
                            verticalOrientation ?
                                    (forward ? 3 : 1)
                                    : (south ? 2 : 0));
                }
            } else {
                // Outside the special cases each end is resolved directly from its constraint and
                // the same preference rule, with source and target taking opposite vertical
                // positions.
                srcPos = SideMath.resolve(ss.getSide(), verticalOrientation ?
                        (forward ? 1 : 3) : (south ?
                        2 : 0));
                tgtPos = SideMath.resolve(ts.getSide(), verticalOrientation ?
                        (forward ? 3 : 1) : (south ?
                        2 : 0));
            }//else
            //one end on side 0, the other one on side 2
            if (((srcPos ^ tgtPos) == 2) && ((srcPos |
                    tgtPos) == 2)) {
                // The XOR and OR tests hold only for the positions 0 and 2 together: 0^2 = 2 and
                // 0|2 = 2, while 1 and 3 give 1^3 = 2 but 1|3 = 3. Such edges are counted on the
                // target's SupportNode in a side and a corner slot chosen by direction and the
                // target position.
                if (forward) {
                    nse2.sideCounts[1]++;
                    nse2.cornerCounts[tgtPos == 0 ? 0 : 3]++;
                } else {
                    nse2.sideCounts[0]++;
                    nse2.cornerCounts[tgtPos == 0 ? 1 : 2]++;
                }
            }
            // The vertical flag holds only for odd positions, that is 1 or 3, which sends the edge
            // to a center lane; the last argument is the opposite of forward for the source and
            // forward for the target.
            addToSideLists(nse1, e, srcPos,
                    verticalOrientation &&
                            ((srcPos & 1) == 1),
                    south, !forward);
            addToSideLists(nse2, e,
                    tgtPos, verticalOrientation &&
                            ((tgtPos & 1) == 1),
                    south, forward);
        }//for edges
        // The comparator gets the in-layer positions so lane sorting can order edges by where
        // their other ends stand.
        this.nodeComparator = new NodeOrder(
                this, reverseIndices);
        // bendFlags is recreated on each call, so isBendNode only knows bend nodes from the latest
        // run.
        bendFlags = graph.createNodeMap();
        int layerIndex = 0;
        for (ListCell cell = layerList.firstCell(); cell != null; cell =
                cell.next()) {
            NodeChainList ncl = (NodeChainList)
                    cell.getValue();
            // Starts at the second node of each layer, so the first node never gets a bend node in
            // front of it.
            for (ListCell lc = ncl.firstCell().next(); lc != null; lc = lc.next()) {
                GraphNode node =
                        (GraphNode) lc.getValue();
                GraphNode leftNeighbour =
                        (GraphNode) lc.prev().getValue();
                SupportNode supportNode = getSupportNode(node);
                getSupportNode(leftNeighbour);
                if (supportNode != null) {
                    //create bend if south lane is not empty
                    EdgeList lane = (supportNode.centerLane(3)).edges;
                    if (lane.size() > 0) {
                        // A bend node is added only when lane 3's center list holds edges; the
                        // SupportNode keeps it in bendNodes[1] so routeEdges can use it and remove
                        // it later.
                        GraphNode bend = graph.createNode();
                        //store bend reference
                        supportNode.bendNodes[1] = bend;
                        int size = lane.size();
                        // layerIndex counts layers from 0 in list order, which matches the stored
                        // indices after removeSupportNodes.
                        layerIndices.set(bend,
                                layerIndex);
                        //insert the bend in front of the node
                        ncl.insertBefore(bend, lc);
                        // The width leaves one spacing on each side plus one spacing between
                        // neighbouring edges and room for the widest label: with spacing 20, 3
                        // edges and a 60 wide label it is 40 + 40 + 60 = 140.
                        graph.setSize(bend,
                                2.0 * nodeSpacing + nodeSpacing * (size - 1) + maxEdgeWidth(lane)
                                , 0.5);
                        //store flag for rendering
                        bendFlags.set(bend, true);
                    }//if lane
                }//if supportnode
            }//for nodes
            layerIndex++;
        }//for layers
    }//method

    /**
     * Sorts the first and last lists of all four sides of one node with the shared comparator,
     * which must exist, so computeSupportSides has to run first.
     */
    void sortSupportNodes(GraphNode node,
                          SupportNode
                                  supportNode) {

        // The code passed to configure is side * 3 plus 0 for a first list or 2 for a last list,
        // so side 3's last list gets 11.
        nodeComparator.configure(node, 0);
        (supportNode.firstLane(0)).edges.sort(
                nodeComparator);

        nodeComparator.configure(node, 2);
        (supportNode.lastLane(0)).edges.sort(
                nodeComparator);
        nodeComparator.configure(node, 3);
        (supportNode.firstLane(1)).edges.sort(
                nodeComparator);
        nodeComparator.configure(node, 5);
        (supportNode.lastLane(1)).edges.sort(
                nodeComparator);
        nodeComparator.configure(node, 6);
        (supportNode.firstLane(2)).edges.sort(
                nodeComparator);
        nodeComparator.configure(node, 8);
        (supportNode.lastLane(2)).edges.sort(
                nodeComparator);
        nodeComparator.configure(node, 9);
        (supportNode.firstLane(3)).edges.sort(
                nodeComparator);
        // Lane 3's center list is not sorted, only reversed, so its edges run in the opposite of
        // insertion order.
        nodeComparator.configure(node, 11);
        (supportNode.lastLane(3)).edges.sort(
                nodeComparator);
        //reverse layout of southlane
        (supportNode.centerLane(3)).edges.reverse();

    }

    /**
     * Puts one edge end into a list of the node's SupportNode: vertical ends go to the center list
     * of their side; otherwise sides 0 and 2 choose first or last by sourceTarget, and sides 1 and
     * 3 choose by south. Any other side value leaves the edge in no list.
     */
    private void addToSideLists(SupportNode
                                        supportNode,
                                GraphEdge edge,
                                int sideId,
                                boolean vertical,
                                boolean south,
                                boolean sourceTarget) {
        // vertical here is the vertical flag computed by the caller, not a test of the edge's
        // ends.
        if (vertical) {
            (supportNode.centerLane(sideId)).edges.add(edge);
            return;
        }//if
        // Sides 0 and 2 mirror each other (sourceTarget sends side 0 to the first list but side 2
        // to the last), and sides 1 and 3 mirror each other the same way for south.
        switch (sideId) {
            case 0:
                if (sourceTarget) {
                    (supportNode.firstLane(0)).edges.add(edge);
                    return;
                }
                (supportNode.lastLane(0)).edges.add(edge);
                return;
            case 1:
                if (south) {
                    (supportNode.lastLane(1)).edges.add(edge);
                    return;
                }
                (supportNode.firstLane(1)).edges.add(edge);
                return;
            case 2:
                if (sourceTarget) {
                    (supportNode.lastLane(2)).edges.add(edge);
                    return;
                }
                (supportNode.firstLane(2)).edges.add(edge);
                return;
            case 3:
                if (south) {
                    (supportNode.firstLane(3)).edges.add(edge);
                    return;
                }
                (supportNode.lastLane(3)).edges.add(edge);
                return;
            default:
                return;
        }//switch
    }//method

    /**
     * Returns the largest total label width among the edges of the list, or 0 for an empty list or
     * unlabeled edges.
     */
    private double maxEdgeWidth(EdgeList
                                        edgeList) {
        double max = 0;
        EdgeCursor it = edgeList.edges();
        while (it.ok()) {
            max = Math.max(
                    max, labelsWidth(it.edge()));
            it.next();
        }//while
        return max;
    }//method maxEdgeWidth

    /**
     * Adds the label widths plus 10 between each pair: labels 30 and 20 wide give 30 + 20 + 10 =
     * 60; no labels give 0.
     */
    private double labelsWidth(GraphEdge edge) {
        EdgeLabelBox[] edgeLabels = getEdgeLabels(edge);
        double w = 0;
        if ((edgeLabels == null)
                || edgeLabels.length == 0) {
            return w;
        }//if
        for (int i = 0; i < edgeLabels.length; i++) {
            w += edgeLabels[i].getBox().getWidth();
        }//for
        w += 10 * (edgeLabels.length - 1);
        return w;
    }//method labelsWidth

    /**
     * Returns null when the graph offers no label data, which labelsWidth treats as width 0.
     */
    private EdgeLabelBox[] getEdgeLabels(GraphEdge edge) {
        DataProvider em = graph.getDataProvider(
                EdgeLabelKeys.LABELS);
        return em == null ? null :
                (EdgeLabelBox[]) em.get(edge);
    }

    /**
     * False for every node before computeSupportSides runs, since bendFlags is still null then.
     */
    boolean isBendNode(GraphNode handle) {
        return bendFlags != null ?
                bendFlags.getBool(handle) : false;
    }//method isBendNode

    boolean hasSideInfo(
            GraphNode handle) {
        return (nodeSides != null) &&
                (nodeSides.get(handle) != null);
    }

    /**
     * Null both before computeSupportSides and for nodes without same layer edges.
     */
    SupportNode getSupportNode(
            GraphNode handle) {
        return nodeSides != null ?
                (SupportNode) nodeSides.get(handle) : null;
    }

    /**
     * Creates an EdgeInfo on first request, so every edge seen by the collect methods has one
     * before the segment methods read it.
     */
    private EdgeInfo getEdgeInfo(GraphEdge edge) {
        EdgeInfo gei =
                (EdgeInfo) edgeInfos
                        .get(edge);
        if (gei == null) {
            gei = new EdgeInfo();
            edgeInfos.put(edge, gei);
        }
        return gei;
    }

    /**
     * Assigns the track of each same layer edge in the channels
     * above and below each layer and reserves the space needed for them.
     */
    public void assignChannels(ObjectList layerList) {
        if (!hasSameLayerEdges()) {
            return;
        }//if
        // Replaces any earlier edge infos, so tracks from a previous call are not reused.
        edgeInfos = new HashMap();
        ChannelRouter.Channel upperChannel = new ChannelRouter.Channel(0.0, 0.0);
        ChannelRouter.Channel lowerChannel = new ChannelRouter.Channel(0.0, 0.0);
        for (ListCell cell = layerList.firstCell(); cell != null; cell = cell.next()) {
            LayerInfo layer = (LayerInfo) cell.getValue();
            NodeChainList ncl = layer.nodes;
            // Both channels lie far outside the layer; only track numbers and track counts are
            // read back from them, and routeEdges turns those into coordinates from the layer's
            // top and bottom.
            upperChannel.setRange(layer.top - 100000.0, layer.top - 90000.0, (byte) 1);
            lowerChannel.setRange(layer.bottom + 90000.0, layer.bottom + 100000.0, (byte) 1);
            // Start points are kept per layer; the segment for an edge is added when its target
            // end is visited, and the source end may come later in the same layer.
            HashMap startPoints = new HashMap();
            //first pass: determine the start points of all edges
            for (ListCell lc = ncl.firstCell(); lc != null; lc = lc.next()) {
                // First pass over the whole layer hands out source slots and records start points,
                // so the second pass finds the start point of every edge no matter the node order.
                GraphNode node = (GraphNode) lc.getValue();
                SupportNode supportNode = getSupportNode(node);
                if (supportNode != null) {
                    supportNode.update(graph.getNodeBox(node));
                    collectSideEdges(node, supportNode.firstLane(1), startPoints);
                    collectSideEdges(node, supportNode.lastLane(1), startPoints);
                    collectSideEdges(node, supportNode.firstLane(3), startPoints);
                    collectSideEdges(node, supportNode.lastLane(3), startPoints);
                    collectCenterEdges(node, supportNode.firstLane(0), startPoints);
                    collectCenterEdges(node, supportNode.centerLane(0), startPoints);
                    collectCenterEdges(node, supportNode.lastLane(0), startPoints);
                    collectCenterEdges(node, supportNode.firstLane(2), startPoints);
                    collectCenterEdges(node, supportNode.centerLane(2), startPoints);
                    collectCenterEdges(node, supportNode.lastLane(2), startPoints);
                }//if
            }//for nodes
            //second pass: add the segments to the channels
            for (ListCell lc = ncl.firstCell(); lc != null; lc = lc.next()) {
                GraphNode node = (GraphNode) lc.getValue();
                SupportNode supportNode = getSupportNode(node);
                if (supportNode != null) {
                    NodeBox box = graph.getNodeBox(node);
                    // Lanes are paired with channels the same way routeEdges pairs them with top
                    // and bottom, so tracks[0] always means the upper channel and tracks[1] the
                    // lower one.
                    addSideSegments(node, supportNode.firstLane(1), startPoints, upperChannel);
                    addSideSegments(node, supportNode.lastLane(1), startPoints, lowerChannel);
                    addSideSegments(node, supportNode.firstLane(3), startPoints, lowerChannel);
                    addSideSegments(node, supportNode.lastLane(3), startPoints, upperChannel);
                    // Lanes of side 0 pass side 2 and the upper channel first; lanes of side 2
                    // pass side 1 and the lower channel first. The 3 or 1 chooses which center
                    // list of the node a led-around edge ends in.
                    addCenterSegments(node, supportNode, supportNode.firstLane(0), startPoints,
                            upperChannel, lowerChannel, (byte) 2, 3, box);
                    addCenterSegments(node, supportNode, supportNode.centerLane(0), startPoints,
                            upperChannel, lowerChannel, (byte) 2, 1, box);
                    addCenterSegments(node, supportNode, supportNode.lastLane(0), startPoints,
                            upperChannel, lowerChannel, (byte) 2, 1, box);
                    addCenterSegments(node, supportNode, supportNode.firstLane(2), startPoints,
                            lowerChannel, upperChannel, (byte) 1, 1, box);
                    addCenterSegments(node, supportNode, supportNode.centerLane(2), startPoints,
                            lowerChannel, upperChannel, (byte) 1, 1, box);
                    addCenterSegments(node, supportNode, supportNode.lastLane(2), startPoints,
                            lowerChannel, upperChannel, (byte) 1, 3, box);
                }//if
            }//for nodes
            // Tracks are assigned only after every segment of the layer is in, so edges that
            // overlap get different tracks.
            upperChannel.assignTracks();
            lowerChannel.assignTracks();
            if (upperChannel.trackCount() > 0) {
                // Each track takes one spacing: 3 upper tracks with spacing 20 give a top inset of
                // 60; a channel with no tracks leaves the inset as it was.
                layer.topInset = nodeSpacing * upperChannel.trackCount();
            }
            if (lowerChannel.trackCount() > 0) {
                layer.bottomInset = nodeSpacing * lowerChannel.trackCount();
            }
            // Tracks are stored per edge in the EdgeInfo created during the first pass.
            Iterator iterator = upperChannel.edges();
            while (iterator.hasNext()) {
                GraphEdge edge = (GraphEdge) iterator.next();
                ((EdgeInfo) edgeInfos.get(edge)).tracks[0] = upperChannel.getTrack(edge);
            }//while
            iterator = lowerChannel.edges();
            while (iterator.hasNext()) {
                GraphEdge edge = (GraphEdge) iterator.next();
                ((EdgeInfo) edgeInfos.get(edge)).tracks[1] = lowerChannel.getTrack(edge);
            }//while
        }//for layers
    }//method

    /**
     * Ensures an EdgeInfo exists and, for the source end only, records the edge's plain source
     * point as the start of its channel segment.
     */
    private void collectCenterEdges(GraphNode node, SideLane lane, Map startPoints) {
        for (ListCell cell = lane.edges.firstCell(); cell != null; cell = cell.next()) {
            GraphEdge edge = (GraphEdge) cell.getValue();
            getEdgeInfo(edge);
            if (node != edge.target()) {
                startPoints.put(edge, graph.getSourcePoint(edge));
            }
        }//for
    }

    /**
     * Hands out the next slot of the lane: the target end only remembers its slot, while the
     * source end also records a start point at the slot's x and the source point's y.
     */
    private void collectSideEdges(GraphNode node, SideLane lane, Map startPoints) {
        for (ListCell cell = lane.edges.firstCell(); cell != null; cell = cell.next()) {
            GraphEdge edge = (GraphEdge) cell.getValue();
            EdgeInfo info = getEdgeInfo(edge);
            if (node == edge.target()) {
                info.targetSlot = lane.nextSlot();
            } else {
                // The slot number is stored in the edge info as a side effect of this line, and
                // routing later reads it back.
                double x = lane.slotX(0.0, info.sourceSlot = lane.nextSlot());
                Point sourcePoint = graph.getSourcePoint(edge);
                startPoints.put(edge, new Point(x, sourcePoint.y));
            }
        }//for
    }

    /**
     * Adds a segment for each edge whose target end lies in this lane, from the recorded start
     * point to the target slot's x at the target box's y.
     */
    private void addSideSegments(GraphNode node, SideLane lane, Map startPoints,
                                 ChannelRouter.Channel channel) {
        for (ListCell cell = lane.edges.firstCell(); cell != null; cell = cell.next()) {
            GraphEdge edge = (GraphEdge) cell.getValue();
            if (node != edge.source()) {
                EdgeInfo info = (EdgeInfo) this.edgeInfos.get(edge);
                graph.getTargetPoint(edge);
                Point start = (Point) startPoints.get(edge);
                getSourceSide(edge);
                NodeBox box = graph.getNodeBox(edge.target());
                // info must already hold a targetSlot, which collectSideEdges set during the first
                // pass.
                channel.addSegment(edge, start, new Point(lane.slotX(0.0, info.targetSlot), box.getY()));
            }
        }//for
    }

    /**
     * Adds a segment for each edge whose target end is in this lane; an edge whose source side
     * equals side is led around the node into a center list and its segment goes into the other
     * channel.
     */
    private void addCenterSegments(GraphNode node, SupportNode supportNode, SideLane lane, Map startPoints,
                                   ChannelRouter.Channel channel, ChannelRouter.Channel otherChannel,
                                   byte side, int laneSide, NodeBox box) {
        for (ListCell cell = lane.edges.firstCell(); cell != null; cell = cell.next()) {
            GraphEdge edge = (GraphEdge) cell.getValue();
            if (node != edge.source()) {
                EdgeInfo info = (EdgeInfo) this.edgeInfos.get(edge);
                Point end = graph.getTargetPoint(edge);
                Point start = (Point) startPoints.get(edge);
                // The side compared here may have been written into sourceConstraints by
                // computeSupportSides.
                if (getSourceSide(edge).getSide() == side) {
                    //the edge is led around the node to its center lane
                    Point p = new Point(supportNode.centerLane(laneSide).slotX(0.0,
                            supportNode.nextCenterSlot(laneSide)), box.getY());
                    // The offset is stored relative to the box's left edge, so addCenterBends can
                    // rebuild the point after the node has moved.
                    info.targetOffset = p.x - box.getX();
                    info.targetSlot = lane.nextSlot();
                    otherChannel.addSegment(edge, start, p);
                } else {
                    // All other edges run straight from the start point to the edge's target
                    // point.
                    channel.addSegment(edge, start, end);
                }
            }
        }//for
    }

    /**
     * Creates an empty point list for the edge on first use within the current layer.
     */
    private ObjectList getEdgeChain(GraphEdge edge) {
        ObjectList chain = (ObjectList) edgeChains.get(edge);
        if (chain == null) {
            chain = new ObjectList();
            edgeChains.put(edge, chain);
        }
        return chain;
    }

    /**
     * Creates the bend points of all same layer edges and removes the
     * inserted bend nodes again.
     */
    void routeEdges(ObjectList layerList) {
        // Turns the tracks stored by assignChannels into bend points, layer by layer, then routes
        // the edges of lane 3's center list through the gap left by each bend node and removes
        // that bend node.
        if (!hasSameLayerEdges()) {
            return;
        }//if
        // A single channel is reused for every bend node; setRange is called before it is filled
        // each time.
        ChannelRouter.Channel channel = new ChannelRouter.Channel(0.0, 0.0);
        for (ListCell cell = layerList.firstCell(); cell != null; cell = cell.next()) {
            LayerInfo layer = (LayerInfo) cell.getValue();
            NodeChainList ncl = layer.nodes;
            // Upper tracks start at the top of the reserved inset and step down by one spacing:
            // top 100 and inset 60 give y values 40, 60 and 80 for tracks 0, 1 and 2.
            double top = layer.top - layer.topInset;
            // Lower tracks start one spacing below the layer, so track 0 lies at bottom + 20 with
            // the default spacing.
            double bottom = layer.bottom + nodeSpacing;
            // Both ends of every edge here lie in this layer, so the chains can start empty for
            // each layer.
            edgeChains.clear();
            for (ListCell lc = ncl.firstCell(); lc != null; lc = lc.next()) {
                GraphNode node = (GraphNode) lc.getValue();
                SupportNode supportNode = getSupportNode(node);
                if (supportNode != null) {
                    supportNode.update(graph.getNodeBox(node));
                    // The top and bottom choices and the channel indices 0 and 1 match how
                    // assignChannels filled tracks[0] and tracks[1].
                    addSideBends(node, supportNode.firstLane(1), top, 0);
                    addSideBends(node, supportNode.lastLane(1), bottom, 1);
                    addSideBends(node, supportNode.firstLane(3), bottom, 1);
                    addSideBends(node, supportNode.lastLane(3), top, 0);
                    addCenterBends(node, supportNode.firstLane(0), (byte) 2, top, 0);
                    addCenterBends(node, supportNode.centerLane(0), (byte) 2, top, 0);
                    addCenterBends(node, supportNode.lastLane(0), (byte) 2, top, 0);
                    addCenterBends(node, supportNode.firstLane(2), (byte) 1, bottom, 1);
                    addCenterBends(node, supportNode.centerLane(2), (byte) 1, bottom, 1);
                    addCenterBends(node, supportNode.lastLane(2), (byte) 1, bottom, 1);
                }//if
            }//for nodes
            //write the collected bend points to the edge paths
            for (Map.Entry entry : (Set<Map.Entry>) edgeChains.entrySet()) {
                // The collected points replace any bends already on the path.
                EdgePath path = graph.getEdgePath(entry.getKey());
                path.clearPoints();
                for (ListCell pc = ((ObjectList) entry.getValue()).firstCell(); pc != null; pc = pc.next()) {
                    Point p = (Point) pc.getValue();
                    path.addPoint(p.x, p.y);
                }
            }//for entries
            for (ListCell lc = ncl.firstCell(); lc != null; lc = lc.next()) {
                SupportNode supportNode = getSupportNode((GraphNode) lc.getValue());
                if (supportNode != null && supportNode.bendNodes[1] != null) {
                    // The channel leaves one spacing at each side of the bend node: a bend at x =
                    // 500 with width 140 and spacing 20 gives the range 520 to 620.
                    double x = graph.getNodeBox(supportNode.bendNodes[1]).getX() + nodeSpacing;
                    channel.setRange(x, x + (graph.getNodeBox(supportNode.bendNodes[1]).getWidth() - 2.0 * nodeSpacing), (byte) 0);
                    for (ListCell ec = supportNode.centerLane(3).edges.firstCell(); ec != null; ec = ec.next()) {
                        GraphEdge edge = (GraphEdge) ec.getValue();
                        Point sourcePoint = graph.getSourcePoint(edge);
                        Point targetPoint = graph.getTargetPoint(edge);
                        // Edges whose ends have equal y need no vertical run and get no segment or
                        // points.
                        if (sourcePoint.getY() != targetPoint.getY()) {
                            channel.addSegment(edge, sourcePoint, targetPoint);
                        }
                    }//for edges
                    channel.assignTracks();
                    for (ListCell ec = supportNode.centerLane(3).edges.firstCell(); ec != null; ec = ec.next()) {
                        GraphEdge edge = (GraphEdge) ec.getValue();
                        Point sourcePoint = graph.getSourcePoint(edge);
                        Point targetPoint = graph.getTargetPoint(edge);
                        if (sourcePoint.getY() != targetPoint.getY()) {
                            // The two points form a vertical run at the track's x, from the source
                            // y to the target y, added after any points written above.
                            double coordinate = channel.getCoordinate(edge);
                            graph.getEdgePath(edge).addPoint(coordinate, sourcePoint.getY());
                            graph.getEdgePath(edge).addPoint(coordinate, targetPoint.getY());
                        }
                    }//for edges
                    //remove the bend node in front of the node
                    graph.removeNode(supportNode.bendNodes[1]);
                    // The bend node was inserted directly in front of this node, so the previous
                    // cell is the bend node's cell.
                    ncl.removeCell(lc.prev());
                }//if
            }//for nodes
        }//for layers
        // Leaves no chains behind after the last layer.
        edgeChains.clear();
    }//method

    /**
     * Adds the points of one channel crossing for each edge of the lane; source-end points go to
     * the front of the chain and target-end points to the back, so the chain runs from source to
     * target whichever end is visited first.
     */
    private void addCenterBends(GraphNode node, SideLane lane, byte side, double baseY, int channelIndex) {
        for (ListCell cell = lane.edges.firstCell(); cell != null; cell = cell.next()) {
            GraphEdge edge = (GraphEdge) cell.getValue();
            EdgeInfo info = (EdgeInfo) this.edgeInfos.get(edge);
            ObjectList chain = getEdgeChain(edge);
            // y is the track position measured from baseY: track 2 with spacing 20 lies 40 below
            // baseY.
            double y = baseY + info.tracks[channelIndex] * nodeSpacing;
            if (edge.source() == node) {
                Point sourcePoint = graph.getSourcePoint(edge);
                // A non-NaN offset marks an edge that was led around to a center list; its point
                // above or below the target is rebuilt from the target box's current x.
                if (!Double.isNaN(info.targetOffset)) {
                    double x = graph.getNodeBox(edge.target()).getX() + info.targetOffset;
                    chain.addFirst(new Point(x, y));
                }
                // Added last at the front, so the chain starts at the source point's x on the
                // track line.
                chain.addFirst(new Point(sourcePoint.x, y));
            } else {
                Point targetPoint = graph.getTargetPoint(edge);
                if (!Double.isNaN(info.targetOffset)) {
                    double x = graph.getNodeBox(edge.target()).getX() + info.targetOffset;
                    // For a led-around edge the target point's y comes from the center list slot
                    // instead of the track.
                    y = lane.slotY(0.0, info.targetSlot);
                    chain.add(new Point(x, y));
                }
                chain.add(new Point(targetPoint.x, y));
            }
        }//for
    }

    /**
     * Adds a vertical run at the end's slot x for each edge of a side lane: at the source end from
     * the source y to the track y, at the target end from the track y to the target y.
     */
    private void addSideBends(GraphNode node, SideLane lane, double baseY, int channelIndex) {
        for (ListCell cell = lane.edges.firstCell(); cell != null; cell = cell.next()) {
            GraphEdge edge = (GraphEdge) cell.getValue();
            EdgeInfo info = (EdgeInfo) this.edgeInfos.get(edge);
            ObjectList chain = getEdgeChain(edge);
            double y = baseY + info.tracks[channelIndex] * nodeSpacing;
            if (edge.source() == node) {
                double x = lane.slotX(0.0, info.sourceSlot);
                Point sourcePoint = graph.getSourcePoint(edge);
                // Adding the track point first and the source point after keeps the source point
                // in front.
                chain.addFirst(new Point(x, y));
                chain.addFirst(new Point(x, sourcePoint.y));
            } else {
                double x = lane.slotX(0.0, info.targetSlot);
                Point targetPoint = graph.getTargetPoint(edge);
                // At the target end the track point comes before the target point, so the chain
                // ends at the target.
                chain.addLast(new Point(x, y));
                chain.addLast(new Point(x, targetPoint.y));
            }
        }//for
    }

    /**
     * Disposes the node maps made by computeSupportSides and drops the other references; the graph
     * and the collected edge list are kept.
     */
    void dispose() {
        nodeComparator = null;
        edgeInfos = null;
        edgeLabelTexts = null;
        labelPositions = null;
        nodeLabels = null;
        labelCoords = null;
        sourceConstraints = null;
        targetConstraints = null;
        if (nodeSides != null) {
            graph.disposeNodeMap(nodeSides);
            nodeSides = null;
        }
        if (bendFlags != null) {
            graph.disposeNodeMap(bendFlags);
            bendFlags = null;
        }
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    /**
     * Static accessor for the graph an instance works on.
     */
    static LayoutGraph getGraph(
            SameLayerEdgeSupport sameLayerEdgeSupport) {
        return sameLayerEdgeSupport.graph;
    }
}//class END
