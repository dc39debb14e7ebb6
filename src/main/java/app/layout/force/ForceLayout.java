/*
 * The force-directed layout of a LayoutGraph: moves each vertex by its damped sum of forces until
 * the moves settle, then writes the result into the node boxes, centred where the drawing was.
 */
package app.layout.force;

import app.layout.LayoutGraph;
import app.layout.grid.HorizontalSpacing;
import app.layout.grid.VerticalSpacing;
import app.lookup.NodeCursor;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForceLayout implements LayoutConfig, LayoutState {

    private final LayoutGraph graph;

    private final Model model = new Model();

    final ForceTable table = new ForceTable();

    private final List<VertexMoveListener> listeners = new ArrayList<>();

    private final List<Runnable> tasks = new ArrayList<>();

    private final RestoreTaskHost restoreTaskHost = new RestoreTaskHost(this);

    private final Map<GraphEdge, EdgeInfo> edgeInfos = new HashMap<>();

    private final Vector3 linearEnergy = new Vector3Impl();

    private final Vector3 squaredEnergy = new Vector3Impl();

    private double dampingSum;

    private double dampingSquares;

    private double damping;

    private ForceLookupBase lookup = new NodeSpecificForceLookup();

    private boolean globalDamping;

    private final double restLength = 100;

    private final double dragCoefficient = 0.5;

    private final int maxIterations = 1000;

    private final double tolerance = 0.01;

    private final double maxStep = restLength / 10;

    /**
     * Makes a vertex for each node of graph; they may be pinned (getVertex) before doLayout.
     */
    public ForceLayout(LayoutGraph graph) {
        this.graph = graph;
        addVertexMoveListener(new ForceTableUpdater(new ListenerHost(this)));
        List<ForceNode> vertices = new ArrayList<>();
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            ForceNode v = new ForceNode(this, it.node());
            vertices.add(v);
            addDampingSum(this, v.getDamping());
            addDampingSquares(this, v.getDamping() * v.getDamping());
        }
        model.setNodes(vertices);
        model.setConfig(this);
        onDampingChanged(this);
    }

    public void doLayout() {
        Rectangle start = graph.getBounds();
        LayoutMetrics metrics = new LayoutMetrics(new HorizontalSpacing(start.x, start.width, 1, 0, 0),
                new VerticalSpacing(start.y, start.height, 1, 0, 0));
        List<ForceCalculator> forces = Arrays.asList(new AttractiveForce(), DragForce.create(globalDamping), lookup,
                this::repel);
        ForceLookupBase sum = new ForceLookupBase() {
            protected List getForces(LayoutVertex vertex, LayoutConfig config) {
                return forces;
            }
        };
        List<ForceNode> vertices = model.getNodes();
        vertices.forEach(ForceNode::initPosition);
        // a small fixed offset each, so vertices that start at one point or on one line can be
        // pushed apart in every direction
        for (ForceNode v : vertices) {
            if (!v.isPinned()) {
                int i = v.getNode().index();
                v.setPosition(v.getX() + Math.cos(i), v.getY() + Math.sin(i), v.getZ());
            }
        }
        double moved = Double.MAX_VALUE;
        for (int i = 0; i < maxIterations && moved >= tolerance; i++) {
            for (ForceNode v : vertices) {
                sum.computeForce(v, model.config, v.getForceRef());
            }
            moved = 0;
            Vector3 step = new Vector3Impl();
            for (ForceNode v : vertices) {
                if (!v.isPinned()) {
                    Vector3 f = v.getForceRef();
                    double length = v.getDamping() * Math.sqrt(f.getX() * f.getX() + f.getY() * f.getY()
                            + f.getZ() * f.getZ());
                    // one step moves a vertex at most maxStep
                    double scale = v.getDamping() * (length > maxStep ? maxStep / length : 1);
                    step.clear();
                    step.add(f.getX() * scale, f.getY() * scale, f.getZ() * scale);
                    v.addForce(step);
                    moved = Math.max(moved, Math.min(length, maxStep));
                }
            }
        }
        tasks.forEach(Runnable::run);
        tasks.clear();
        boolean pinned = false;
        for (ForceNode v : vertices) {
            double[] p = table.getPosition(v.getNode());
            graph.getNodeBox(v.getNode()).setLocation(p[0] - v.getWidth() / 2, p[1] - v.getHeight() / 2);
            pinned |= v.isPinned();
        }
        // pinned vertices hold the drawing in place; without them it is centred where it was
        if (!pinned) {
            new NodeBounds(metrics, graph).applyLayout();
        }
    }

    /**
     * Pushes the vertex away from every other one, by restLength^2 / distance^2; against the
     * spring this gives joined vertices about their rest length apart.
     */
    private Vector3Position repel(LayoutVertex vertex, LayoutConfig config, Vector3 out) {
        Vector3Position p = vertex.getPosition();
        List<ForceNode> vertices = model.getNodes();
        for (ForceNode other : vertices) {
            double dx = p.getX() - other.getX();
            double dy = p.getY() - other.getY();
            double dz = p.getZ() - other.getZ();
            double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (d >= 0.001) {
                double k = restLength * restLength / (d * d * d);
                out.add(k * dx, k * dy, k * dz);
            }
        }
        return out;
    }

    /**
     * Leaves the edge out of the next run: it is hidden now and put back when the run ends.
     */
    public void removeEdge(GraphEdge edge) {
        graph.removeEdge(edge);
        tasks.add(new EdgeRestoreTask(restoreTaskHost, edge));
    }

    void addEdge(GraphEdge edge) {
        graph.reinsertEdge(edge);
    }

    public void addVertexMoveListener(VertexMoveListener listener) {
        listeners.add(listener);
    }

    void onNodeMoved(ForceNode v, double oldX, double oldY, double oldZ, double x, double y, double z) {
        VertexMoveEvent event = new VertexMoveEvent(this, v.getNode(), oldX, oldY, oldZ, x, y, z);
        for (VertexMoveListener l : listeners) {
            l.onChange(event);
        }
    }

    void setForceLookup(ForceLookupBase lookup) {
        this.lookup = lookup;
    }

    public void setGlobalDamping(boolean globalDamping) {
        this.globalDamping = globalDamping;
    }

    public ForceNode getVertex(GraphNode node) {
        return (ForceNode) model.getNodes().get(node.index());
    }

    public EdgeInfo getEdgeInfo(GraphEdge edge) {
        return edgeInfos.computeIfAbsent(edge, e -> new EdgeInfo(restLength));
    }

    public LayoutGraph getGraph() {
        return graph;
    }

    public LayoutState getState() {
        return this;
    }

    public double getDragCoefficient() {
        return dragCoefficient;
    }

    public double getDamping() {
        return damping;
    }

    static LayoutGraph getGraph(ForceLayout layout) {
        return layout.graph;
    }

    static Vector3 getLinearEnergy(ForceLayout layout) {
        return layout.linearEnergy;
    }

    static Vector3 getSquaredEnergy(ForceLayout layout) {
        return layout.squaredEnergy;
    }

    static void addDampingSum(ForceLayout layout, double d) {
        layout.dampingSum += d;
    }

    static void addDampingSquares(ForceLayout layout, double d) {
        layout.dampingSquares += d;
    }

    /**
     * The damping sums changed: the global damping becomes their mean.
     */
    static void onDampingChanged(ForceLayout layout) {
        layout.damping = layout.dampingSum / layout.model.getNodes().size();
    }

    /**
     * The model the layout runs on: its vertices and its configuration.
     */
    static class Model extends AbstractLayoutModel {

        LayoutConfig config;

        public void setConfig(LayoutConfig config) {
            this.config = config;
        }
    }
}
