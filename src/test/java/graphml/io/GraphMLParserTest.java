/*
 * Tests GraphMLParser end to end: typed input acceptors registered by attribute name, scope and
 * value type receive values as a GraphML document is read from a UTF-8 byte stream into a Graph,
 * and output providers write a graph that a second parser reads back. Each acceptor call returns a
 * MapperFuture that completes with its map only when a key in the document matches name, scope and
 * type. Definition handlers see the key elements in document order. Element actions can install a
 * custom XmlElementHandler as the parser of one key's data.
 */
package graphml.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.graphml.edge.XmlElementHandler;
import app.graphml.edge.PointsHandler;
import app.graphml.io.input.ParseException;
import app.layout.LayoutGraph;
import app.lookup.NodeCursor;
import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.lookup.ValueMap;
import app.util.DataMaps;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

public class GraphMLParserTest {

    /**
     * Five keys: node weight as int, node big as long with a value above the int range, label with
     * a default and no attr.type, edge weight as double, and edge graphics as complex. Node c
     * carries no data, so only defaults reach it.
     */
    static final String FILE = "<graphml xmlns='http://graphml.graphdrawing.org/xmlns'>"
            + "<key id='w' for='node' attr.name='weight' attr.type='int'/>"
            + "<key id='b' for='node' attr.name='big' attr.type='long'/>"
            + "<key id='l' for='node' attr.name='label'><default>none</default></key>"
            + "<key id='x' for='edge' attr.name='weight' attr.type='double'/>"
            + "<key id='g' for='edge' attr.name='graphics' attr.type='complex'/>"
            + "<graph edgedefault='directed'>"
            + "<node id='a'><data key='w'>42</data><data key='b'>3000000000</data><data key='l'>A</data></node>"
            + "<node id='c'/>"
            + "<edge source='a' target='c'><data key='x'>1.5</data>"
            + "<data key='g'><graphics type='arc'><Line><point x='1' y='2'/><point x='3' y='4'/></Line></graphics></data>"
            + "</edge></graph></graphml>";

    /**
     * Encodes the text as UTF-8 and hands back the same graph so a call can be chained or asserted
     * on.
     */
    static Graph read(GraphMLParser parser, Graph graph, String text) throws Exception {
        parser.read(graph, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        return graph;
    }

    @Test
    public void readTypedKeysIntoAcceptors() throws Exception {
        GraphMLParser parser = new GraphMLParser();
        ValueMap weight = DataMaps.create(), big = DataMaps.create(), label = DataMaps.create();
        ValueMap edgeWeight = DataMaps.create(), asDouble = DataMaps.create(), graphics = DataMaps.create();
        MapperFuture future = parser.addInputDataAcceptor("weight", Scope.NODE, ValueType.INT, weight);
        // The only edge key named weight is declared double, so this int acceptor never matches
        // and its future stays undone (asserted below).
        MapperFuture wrongType = parser.addInputDataAcceptor("weight", Scope.EDGE, ValueType.INT, DataMaps.create());
        parser.addInputDataAcceptor("big", Scope.NODE, ValueType.LONG, big);
        // Scope.ALL accepts the node-scoped key l, and a key with no attr.type counts as a string
        // (see keyMatching).
        parser.addInputDataAcceptor("label", Scope.ALL, ValueType.STRING, label);
        Graph graph = new Graph();
        graph.addDataProvider("ew", edgeWeight);
        // This overload names a provider already registered on the graph ("ew"), so the future
        // completes with that graph-held map instead of a map passed in.
        MapperFuture fromGraph = parser.addInputDataAcceptor("ew", "weight", Scope.EDGE, ValueType.DOUBLE);
        // With no scope given, the DOUBLE acceptor takes both weight keys: the node's int 42
        // arrives as 42.0 and the edge's 1.5 as is.
        parser.addInputDataAcceptor("weight", ValueType.DOUBLE, asDouble);
        List<String> definitions = new ArrayList<>();
        parser.addDefinitionHandler((context, key) -> definitions.add(key.getAttribute("id")));
        // an element handler for edge graphics plugs in as the parser of its key
        XmlElementHandler handler = new XmlElementHandler() {
            // Collects the point children of the Line element. The result is the graphics type
            // attribute followed by the point count, so the sample edge yields "arc" + 2 = "arc2".
            final PointsHandler points = new PointsHandler();
            {
                addChildHandler("Line", points);
            }

            public Object getResult() {
                return getString("type") + points.getPoints().size();
            }
        };
        handler.setDataAcceptor(graphics);
        // The action runs for each key element. Only the key named graphics with edge scope gets
        // the custom handler, so no other key's parsing changes.
        parser.addElementAction(c -> {
            if (GraphMLParser.matchesName(c.getElement(), "graphics") && GraphMLParser.matchesScope(c.getElement(), Scope.EDGE)) {
                c.setParser(handler);
            }
        });
        read(parser, graph, FILE);

        assertEquals(2, graph.nodeCount());
        // a is the first node, and c is reached as the target of a's first out edge (the only
        // edge, a to c).
        GraphNode a = graph.nodes().node(), c = graph.nodes().node().firstOutEdge().target();
        GraphEdge e = graph.edges().edge();
        assertEquals(42, weight.getInt(a));
        // 3000000000 exceeds Integer.MAX_VALUE (2147483647), so the long key must store a Long for
        // this equality to hold.
        assertEquals(3000000000L, big.get(a));
        assertEquals("A", label.get(a));
        // c has no label data, so it receives the key's default text.
        assertEquals("none", label.get(c));
        assertEquals(1.5, edgeWeight.getDouble(e), 0);
        assertEquals(42.0, asDouble.getDouble(a), 0);
        assertEquals(1.5, asDouble.getDouble(e), 0);
        assertEquals("arc2", graphics.get(e));
        assertSame(weight, future.get());
        assertSame(edgeWeight, fromGraph.get());
        assertFalse(wrongType.isDone());
        assertEquals(Arrays.asList("w", "b", "l", "x", "g"), definitions);
    }

    @Test
    public void badValueText() throws Exception {
        // Each row gives the type, the data content and the expected ParseException message. A
        // null message means a NumberFormatException is expected instead: "1.5.2" is no double,
        // and 3000000000 overflows int.
        String[][] cases = {{"int", "<x/>", "Invalid child content for value type int"}, {"long", "", "Invalid child content for value type long"},
            {"boolean", "", "Invalid child content for value type boolean"}, {"double", "1.5.2", null}, {"int", "3000000000", null}};
        for (String[] c : cases) {
            GraphMLParser parser = new GraphMLParser();
            parser.addInputDataAcceptor("v", Scope.NODE, ValueType.valueOf(c[0].toUpperCase()), DataMaps.create());
            try {
                // The declared attr.type always equals the acceptor's type, so each failure comes
                // from the value text and not from a type mismatch.
                read(parser, new Graph(), "<graphml><key id='k' for='node' attr.name='v' attr.type='" + c[0]
                        + "'/><graph><node id='n'><data key='k'>" + c[1] + "</data></node></graph></graphml>");
                // Reached only if the parser accepted the bad content.
                fail(c[0] + " " + c[1]);
            } catch (ParseException ex) {
                assertEquals(c[2], ex.getMessage());
            } catch (NumberFormatException ex) {
                assertNull(c[2]);
            }
        }
    }

    @Test
    public void booleanTextsOfXmlSchema() throws Exception {
        GraphMLParser parser = new GraphMLParser();
        ValueMap flags = DataMaps.create();
        parser.addInputDataAcceptor("f", Scope.NODE, ValueType.BOOLEAN, flags);
        // The texts 1, 0, TRUE and false must read as true, false, true and false, so case is
        // ignored and the digits 1 and 0 count as well.
        Graph graph = read(parser, new Graph(), "<graphml><key id='k' for='node' attr.name='f' attr.type='boolean'/><graph>"
                + "<node id='a'><data key='k'>1</data></node><node id='b'><data key='k'>0</data></node>"
                + "<node id='c'><data key='k'>TRUE</data></node><node id='d'><data key='k'>false</data></node></graph></graphml>");
        List<Boolean> values = new ArrayList<>();
        // The expected list follows document order a, b, c, d, so it relies on the cursor yielding
        // nodes in creation order.
        for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            values.add(flags.getBool(nodes.node()));
        }
        assertEquals(Arrays.asList(true, false, true, false), values);
    }

    @Test
    public void keyMatching() throws Exception {
        // A key for edges matches EDGE and ALL but not NODE, while for='all' matches any scope. A
        // key without attr.type matches STRING.
        Element key = key("edge", "double");
        assertTrue(GraphMLParser.matchesScope(key, Scope.EDGE));
        assertTrue(GraphMLParser.matchesScope(key, Scope.ALL));
        assertFalse(GraphMLParser.matchesScope(key, Scope.NODE));
        assertTrue(GraphMLParser.matchesScope(key("all", ""), Scope.NODE));
        assertTrue(GraphMLParser.matchesType(key, ValueType.DOUBLE));
        assertFalse(GraphMLParser.matchesType(key, ValueType.FLOAT));
        assertTrue(GraphMLParser.matchesType(key("node", ""), ValueType.STRING));
        assertTrue(GraphMLParser.matchesType(key("node", "complex"), ValueType.COMPLEX));
    }

    /**
     * Builds a detached DOM key element. An empty type leaves attr.type absent, which lets the
     * test check the missing-type default.
     */
    static Element key(String scope, String type) throws Exception {
        Element key = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("key");
        key.setAttribute("for", scope);
        if (!type.isEmpty()) {
            key.setAttribute("attr.type", type);
        }
        return key;
    }

    @Test
    public void writeAndReadBack() throws Exception {
        Graph graph = new Graph();
        GraphNode a = graph.createNode(), b = graph.createNode(), c = graph.createNode();
        graph.createEdge(a, b);
        graph.createEdge(c, a);
        // Each row is key name, type and the value set on node b only. The string holds XML
        // special characters that must survive escaping. assertEquals compares with equals, so
        // values must come back with the same boxed class, e.g. 5000000000L as a Long.
        Object[][] keys = {{"i", ValueType.INT, 7}, {"l", ValueType.LONG, 5000000000L}, {"f", ValueType.FLOAT, 2.5},
            {"d", ValueType.DOUBLE, 0.1}, {"s", ValueType.STRING, "x<&>y"}, {"b", ValueType.BOOLEAN, true},
            {"c", ValueType.COMPLEX, new ArrayList<>(Arrays.asList("p", 3))}};
        GraphMLParser out = new GraphMLParser(), in = new GraphMLParser();
        ValueMap[] read = new ValueMap[keys.length];
        for (int i = 0; i < keys.length; i++) {
            ValueMap values = DataMaps.create();
            values.set(b, keys[i][2]);
            // The same names and types are registered as providers on the writer and as acceptors
            // on the reader, so every written key finds its acceptor.
            out.addOutputDataProvider((String) keys[i][0], Scope.NODE, (ValueType) keys[i][1], values);
            in.addInputDataAcceptor((String) keys[i][0], Scope.NODE, (ValueType) keys[i][1], read[i] = DataMaps.create());
        }
        ValueMap edgeValues = DataMaps.create(), edgeRead = DataMaps.create();
        edgeValues.setInt(graph.edges().edge(), 9);
        // The name "i" is reused for an edge-scoped key. Only the first edge (a to b) gets the
        // value 9.
        out.addOutputDataProvider("i", Scope.EDGE, ValueType.INT, edgeValues);
        in.addInputDataAcceptor("i", Scope.EDGE, ValueType.INT, edgeRead);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out.write(graph, bytes);

        // Reading into a LayoutGraph checks that the output is not tied to the Graph class it was
        // written from.
        LayoutGraph copy = (LayoutGraph) read(in, new LayoutGraph(), bytes.toString(StandardCharsets.UTF_8));
        assertEquals(3, copy.nodeCount());
        StringBuilder edges = new StringBuilder();
        for (EdgeCursor it = copy.edges(); it.ok(); it.next()) {
            edges.append(it.edge().source().index()).append(it.edge().target().index()).append(' ');
        }
        // "01 20 " means the edges from node 0 to node 1 and from node 2 to node 0, so node order
        // and edge order both survive the round trip.
        assertEquals("01 20 ", edges.toString());
        // The first node's first out edge leads to the copy of b, the only node with values.
        GraphNode b2 = copy.nodes().node().firstOutEdge().target();
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i][0].toString(), keys[i][2], read[i].get(b2));
        }
        assertEquals(9, edgeRead.get(copy.edges().edge()));
        // The node-scoped "i" acceptor holds nothing for the edge, so the two keys sharing a name
        // stay apart by scope.
        assertNull(read[0].get(copy.edges().edge()));
    }
}
