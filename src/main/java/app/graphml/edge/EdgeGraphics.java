/*
 * Joins EdgeHandler to a GraphMLParser for view graphs: each edge's "graphics" data is read into
 * the edge's visual, and each visual is written as a graphics element of the attributes and
 * children that EdgeHandler reads.
 */
package app.graphml.edge;

import app.geom.Point;
import app.graphml.ColorParser;
import app.graphml.io.output.GraphMLDocument;
import app.graphml.io.output.KeyType;
import app.graphml.io.output.WriteContext;
import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.nodeport.ArcLine;
import app.nodeport.ArrowShape;
import app.nodeport.BezierLine;
import app.nodeport.CustomLine;
import app.nodeport.ViewGraph;
import app.nodeport.LineStyles;
import app.nodeport.EdgeVisual;
import app.nodeport.PolyLine;
import app.nodeport.QuadCurveLine;
import app.nodeport.SplineLine;
import app.util.AbstractValueMap;
import app.util.ConverterFactory;
import graphml.io.GraphMLParser;
import graphml.io.InputPredicate;
import graphml.io.Scope;
import graphml.io.ValueType;

import java.awt.BasicStroke;
import java.util.Map;
import org.w3c.dom.Element;

/**
 * Keys edge data "graphics" of complex type. The read side goes through EdgeHandler and the write
 * side through getValue and writeValue.
 */
public class EdgeGraphics extends KeyType {
    /**
     * Stroke style names, picked by the index that LineStyles.getStyle returns for a BasicStroke.
     */
    private static final String[] STYLES = {"line", "dashed", "dotted", "dashed_dotted"};

    /**
     * Private: register is the only place that creates this key type.
     */
    private EdgeGraphics() {
        super("graphics", Scope.EDGE, ValueType.COMPLEX);
    }

    /**
     * Reads the edge graphics of the files into the view graph being read, and writes them.
     */
    public static void register(GraphMLParser parser) {
        EdgeHandler handler = new EdgeHandler();
        // The handler's result is cast to EdgeVisual and installed on the edge it was read for, so
        // the file's edge must already exist in the graph.
        handler.setDataAcceptor(new AbstractValueMap() {
            public void set(Object edge, Object line) {
                ((EdgeVisual) line).install((GraphEdge) edge);
            }
        });
        InputPredicate graphics = parser.createKeyPredicate("graphics", Scope.EDGE);
        // Runs for each key definition. Only the edge key named "graphics" gets the handler, and
        // setParser also marks that key handled.
        parser.addElementAction(c -> {
            if (graphics.test(c)) {
                c.setParser(handler);
            }
        });
        // Without this, writing would emit no graphics data.
        parser.addOutputKeyType(new EdgeGraphics());
    }

    protected Object getValue(WriteContext context, Object edge) {
        Graph graph = ((GraphEdge) edge).getGraph();
        // Edges of graphs other than ViewGraph have no visual and give null.
        return graph instanceof ViewGraph ? ((ViewGraph) graph).getEdgePath(edge) : null;
    }

    protected void writeValue(WriteContext context, Object value) {
        EdgeVisual line = (EdgeVisual) value;
        GraphMLDocument document = context.getWriter();
        Element e = document.addElement(null, "graphics");
        // Configurable lines keep their config name, user data and style properties instead of a
        // line type.
        if (line instanceof CustomLine) {
            CustomLine custom = (CustomLine) line;
            set(e, "customconfiguration", custom.getConfigName());
            Object data = custom.getUserData();
            if (data != null) {
                // The class name is written beside the formatted text so that a reader can convert
                // the text back to that class.
                e.setAttribute("userdata", ConverterFactory.getDefault().format(data, data.getClass()));
                e.setAttribute("userdataclass", data.getClass().getName());
            }
            Element style = document.addElement(e, "styleproperties");
            for (Map.Entry<String, Object> p : custom.getStyleProperties().entrySet()) {
                Element property = document.addElement(style, "property");
                property.setAttribute("name", p.getKey());
                property.setAttribute("value", ConverterFactory.getDefault().format(p.getValue(), p.getValue().getClass()));
                // String values get no class attribute, and StyleHandler keeps a property without
                // a class as plain text.
                if (!(p.getValue() instanceof String)) {
                    property.setAttribute("class", p.getValue().getClass().getName());
                }
            }
        } else {
            // The first matching instanceof wins, and any other visual is written as "polyline".
            e.setAttribute("type", line instanceof ArcLine ? "arc" : line instanceof SplineLine ? "spline"
                    : line instanceof BezierLine ? "bezier" : line instanceof QuadCurveLine ? "quadCurve" : "polyline");
        }
        // An opaque fill gives "#RRGGBB". With alpha 128 the text becomes "#RRGGBB80".
        e.setAttribute("fill", ColorParser.format(line.getFill()));
        set(e, "sourceArrow", nameOf(line.getSourceArrow()));
        set(e, "targetArrow", nameOf(line.getTargetArrow()));
        // Width and style are written only for a BasicStroke; other strokes leave both out.
        if (line.getLineStyle() instanceof BasicStroke) {
            BasicStroke stroke = (BasicStroke) line.getLineStyle();
            e.setAttribute("width", String.valueOf(stroke.getLineWidth()));
            e.setAttribute("style", STYLES[LineStyles.getStyle(stroke)]);
        }
        if (line instanceof PolyLine && ((PolyLine) line).isSmoothBends()) {
            e.setAttribute("smoothBends", "true");
        }
        if (line.isReversed()) {
            e.setAttribute("reversedPathRendering", "true");
        }
        if (line instanceof ArcLine) {
            ArcLine arc = (ArcLine) line;
            // An arc type of 0 gives "fixedHeight" and every other value gives "fixedRatio". Ratio
            // and height are both always written.
            e.setAttribute("arcType", arc.getArcType() == 0 ? "fixedHeight" : "fixedRatio");
            e.setAttribute("arcRatio", String.valueOf(arc.getArcRatio()));
            e.setAttribute("arcHeight", String.valueOf(arc.getArcHeight()));
        }
        if (line instanceof QuadCurveLine) {
            e.setAttribute("quadCurveStraightness", String.valueOf(((QuadCurveLine) line).getStraightness()));
        }
        // the points run from the source port through the bends to the target port
        ViewGraph graph = (ViewGraph) line.getModel().getGraph();
        // With n bends the Line element gets n + 2 points, and PointsHandler reads them back in
        // this order.
        Element points = document.addElement(e, "Line");
        addPoint(document, points, graph.getSourcePoint(line.getModel()));
        for (int i = 0; i < line.pointCount(); i++) {
            addPoint(document, points, line.getPoint(i));
        }
        addPoint(document, points, graph.getTargetPoint(line.getModel()));
    }

    private static void addPoint(GraphMLDocument document, Element points, Point p) {
        Element point = document.addElement(points, "point");
        point.setAttribute("x", String.valueOf(p.getX()));
        point.setAttribute("y", String.valueOf(p.getY()));
    }

    /**
     * A null value leaves the attribute out, so a missing config name or unknown arrow adds
     * nothing.
     */
    private static void set(Element e, String name, String value) {
        if (value != null) {
            e.setAttribute(name, value);
        }
    }

    /**
     * Reverse lookup by identity in EdgeHandler's arrow table. The entry under the empty key is
     * skipped, the first other match is returned, and null means no match.
     */
    private static String nameOf(ArrowShape arrow) {
        for (Object entry : EdgeHandler.arrowShapes.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (e.getValue() == arrow && !"".equals(e.getKey())) {
                return (String) e.getKey();
            }
        }
        return null;
    }
}
