/*
 * Checks how the edge graphics handlers that EdgeGraphics registers on a GraphMLParser read and
 * write edge visuals of a ViewGraph. read parses GraphML text into a fresh graph and returns each
 * edge's visual in edge cursor order, and file builds that text from graphics snippets, one a-to-b
 * edge each. The tests cover how attributes map onto each line type, a round trip of a written
 * graph, the parsing of arrow and style names, the failure on an unknown custom configuration, and
 * that style properties do not carry over between edges. registerConfiguration runs before them so
 * that the name "routed" resolves.
 */
package app.graphml.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.geom.Point;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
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
import graphml.io.GraphMLParser;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class EdgeGraphicsTest {

    /**
     * Runs once before the tests, so customconfiguration='routed' finds a registered router
     * configuration while any other name stays unknown.
     */
    @BeforeClass
    public static void registerConfiguration() {
        CustomLine.getRouterRegistry().register("routed", CustomLine.getRouterRegistry().createImplementationMap());
    }

    /**
     * Handlers are registered on each new parser, and every call reads into a new graph, so no
     * test sees another's edges.
     */
    static List<EdgeVisual> read(String text) throws Exception {
        GraphMLParser parser = new GraphMLParser();
        EdgeGraphics.register(parser);
        ViewGraph graph = new ViewGraph();
        parser.read(graph, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        List<EdgeVisual> lines = new ArrayList<>();
        // Visuals are collected in the order the edge cursor yields them; the tests index them as
        // the order of the edge elements in the text.
        for (EdgeCursor it = graph.edges(); it.ok(); it.next()) {
            lines.add(graph.getEdgePath(it.edge()));
        }
        return lines;
    }

    /**
     * Declares a single 'graphics' key for edges, two nodes a and b, and one a-to-b edge per
     * snippet that carries the snippet as its data.
     */
    static String file(String... graphics) {
        StringBuilder s = new StringBuilder("<graphml xmlns='http://graphml.graphdrawing.org/xmlns'>"
                + "<key id='g' for='edge' attr.name='graphics'/><graph><node id='a'/><node id='b'/>");
        for (String g : graphics) {
            s.append("<edge source='a' target='b'><data key='g'>").append(g).append("</data></edge>");
        }
        return s.append("</graph></graphml>").toString();
    }

    /**
     * Points compare as text; a point read from x='5' y='6' shows as "5.0,6.0".
     */
    static String xy(Point p) {
        return p.x + "," + p.y;
    }

    @Test
    public void readLineTypesIntoViewGraph() throws Exception {
        // Six edges, in order: arc, spline, bezier, quad curve, an unknown type with a Line, and a
        // custom configuration, each one testing a different set of attributes.
        List<EdgeVisual> lines = read(file(
                "<graphics type='arc' arcType='fixedHeight' arrow='both'/>",
                "<graphics type='spline' fill='#11223344' sourceArrow='white_delta' targetArrow='DIAMOND'/>",
                "<graphics type='bezier' width='3' style='dotted' reversePathRendering='true'/>",
                "<graphics type='quadCurve' quadCurveStraigtness='0.25' quadCurveStraightness='0.75'/>",
                "<graphics type='other' smoothBends='true' targetArrow='no such arrow'>"
                        + "<Line><point x='0' y='0'/><point x='5' y='6'/><point x='7' y='8'/><point x='9' y='9'/></Line></graphics>",
                "<graphics customconfiguration='routed' userdata='42' userdataclass='java.lang.Integer'>"
                        + "<styleproperties><property name='gap' value='2.5' class='java.lang.Double'/></styleproperties></graphics>"));
        ArcLine arc = (ArcLine) lines.get(0);
        // arcType 'fixedHeight' maps to 0, and arrow='both' sets the source and the target arrow
        // to STANDARD.
        assertEquals(0, arc.getArcType());
        assertSame(ArrowShape.STANDARD, arc.getSourceArrow());
        assertSame(ArrowShape.STANDARD, arc.getTargetArrow());
        SplineLine spline = (SplineLine) lines.get(1);
        // The fill '#11223344' is read as red 0x11, green 0x22, blue 0x33 and alpha 0x44.
        assertEquals(new Color(0x11, 0x22, 0x33, 0x44), spline.getFill());
        assertSame(ArrowShape.WHITE_DELTA, spline.getSourceArrow());
        // Both 'white_delta' and 'DIAMOND' resolve, so arrow names are accepted in either case.
        assertSame(ArrowShape.DIAMOND, spline.getTargetArrow());
        BezierLine bezier = (BezierLine) lines.get(2);
        // Width 3 and style 'dotted' give a line style with code 2, the same code that
        // arrowAndStyleNames expects for "dotted".
        assertEquals(LineStyles.create(3, (byte) 2), bezier.getLineStyle());
        assertTrue(bezier.isReversed());
        // Both attribute spellings are present; 0.25 from 'quadCurveStraigtness' is expected, not
        // 0.75 from 'quadCurveStraightness'.
        assertEquals(0.25, ((QuadCurveLine) lines.get(3)).getStraightness(), 0);
        // An unknown type gives a PolyLine, and an unknown arrow name gives STANDARD.
        PolyLine poly = (PolyLine) lines.get(4);
        assertTrue(poly.isSmoothBends());
        assertSame(ArrowShape.STANDARD, poly.getTargetArrow());
        // Of the four Line points, only the inner two, 5,6 and 7,8, are kept as bends.
        assertEquals("2: 5.0,6.0 7.0,8.0", poly.pointCount() + ": " + xy(poly.getPoint(0)) + " " + xy(poly.getPoint(1)));
        CustomLine custom = (CustomLine) lines.get(5);
        assertEquals("routed", custom.getConfigName());
        // userdataclass turns the text '42' into an Integer, and the property's class gives the
        // Double 2.5.
        assertEquals(42, custom.getUserData());
        assertEquals(Map.of("gap", 2.5), custom.getStyleProperties());
    }

    @Test
    public void writtenViewGraphReadsBackTheSameVisuals() throws Exception {
        ViewGraph graph = new ViewGraph();
        GraphNode a = graph.createNode(), b = graph.createNode();
        // Node b lies 300 to the right of a, so a and b do not share a position.
        graph.getNodeBox(b).setLocation(300, 0);
        ArcLine arc = new ArcLine();
        arc.setArcType((byte) 1);
        arc.setSourceArrow(ArrowShape.CROWS_FOOT_MANY);
        PolyLine poly = new PolyLine();
        poly.setSmoothBends(true);
        poly.setLineStyle(LineStyles.create(2.5, (byte) 3));
        poly.setFill(new Color(1, 2, 3, 4));
        poly.setReversed(true);
        poly.addPoint(100, 50);
        poly.addPoint(200, 60);
        CustomLine custom = new CustomLine();
        custom.configure("routed");
        custom.setUserData("data");
        custom.getStyleProperties().put("gap", 4);
        QuadCurveLine quad = new QuadCurveLine();
        quad.setStraightness(0.6);
        // Six edges from a to b, one per visual type, with the non-default settings made above.
        for (EdgeVisual line : new EdgeVisual[] {arc, poly, custom, quad, new SplineLine(), new BezierLine()}) {
            graph.connect(a, b, line);
        }
        // A seventh edge, made without a visual of its own; the loop below compares it like the
        // others.
        graph.createEdge(b, a);
        GraphMLParser parser = new GraphMLParser();
        EdgeGraphics.register(parser);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        parser.write(graph, out);
        List<EdgeVisual> lines = read(out.toString(StandardCharsets.UTF_8));
        // Equal counts mean that each edge, the plain b-to-a one included, survives writing and
        // reading.
        assertEquals(graph.edgeCount(), lines.size());
        int i = 0;
        // Edges are paired by position, so this holds only if writing and reading keep the graph's
        // edge order.
        for (EdgeCursor it = graph.edges(); it.ok(); it.next(), i++) {
            EdgeVisual written = graph.getEdgePath(it.edge()), read = lines.get(i);
            assertSame(written.getClass(), read.getClass());
            assertSame(written.getSourceArrow(), read.getSourceArrow());
            assertSame(written.getTargetArrow(), read.getTargetArrow());
            assertEquals(written.getLineStyle(), read.getLineStyle());
            assertEquals(written.getFill(), read.getFill());
            assertEquals(written.isReversed(), read.isReversed());
            assertEquals(written.pointCount(), read.pointCount());
            for (int p = 0; p < written.pointCount(); p++) {
                assertEquals(xy(written.getPoint(p)), xy(read.getPoint(p)));
            }
        }
        // After the shared checks come the fields of single types: arc type 1, smooth bends, the
        // custom configuration with String user data, and straightness 0.6.
        assertEquals(1, ((ArcLine) lines.get(0)).getArcType());
        assertTrue(((PolyLine) lines.get(1)).isSmoothBends());
        assertEquals("routed", ((CustomLine) lines.get(2)).getConfigName());
        assertEquals("data", ((CustomLine) lines.get(2)).getUserData());
        // Map.of("gap", 4) holds an Integer, so the property's value class has to survive the
        // round trip, not only its text.
        assertEquals(Map.of("gap", 4), ((CustomLine) lines.get(2)).getStyleProperties());
        assertEquals(0.6, ((QuadCurveLine) lines.get(3)).getStraightness(), 0);
    }

    @Test
    public void arrowAndStyleNames() {
        // An empty arrow name means no arrow.
        assertSame(ArrowShape.NONE, EdgeHandler.parseArrow(""));
        String[] styles = {"line", "dashed", "dotted", "dashed_dotted"};
        for (byte s = 0; s < styles.length; s++) {
            assertEquals(s, EdgeHandler.parseLineStyle(styles[s]));
        }
        assertEquals(0, EdgeHandler.parseLineStyle(null));
    }

    /**
     * A configuration name that registerConfiguration never registered makes reading fail with
     * IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void unknownCustomConfigurationThrows() throws Exception {
        read(file("<graphics customconfiguration='no such configuration'/>"));
    }

    /**
     * The spline edge carries a style property and the custom line after it has none, so the
     * custom line must start with an empty map, not one holding 'gap'.
     */
    @Test
    public void resetClearsStyleProperties() throws Exception {
        List<EdgeVisual> lines = read(file("<graphics type='spline'><styleproperties><property name='gap' value='1'/>"
                + "</styleproperties></graphics>", "<graphics customconfiguration='routed'/>"));
        assertTrue(((CustomLine) lines.get(1)).getStyleProperties().isEmpty());
    }
}
