/*
 * A GraphML document being written from a graph: its listeners add the key types, then the keys,
 * the graph, its nodes and edges and each item's data are written through a DOM to a stream.
 * Key types write the content of the current data element through writeText/writeString.
 */
package app.graphml.io.output;

import app.lookup.NodeCursor;
import app.lookup.Graph;
import app.lookup.GraphEdge;
import app.lookup.EdgeCursor;
import graphml.io.Namespaces;
import graphml.io.Scope;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GraphMLDocument {
    private final Graph graph;
    private final List<GraphMLListener> listeners = new ArrayList<>();
    private final List<KeyType> keys = new ArrayList<>();
    private Document dom;
    /**
     * The element that writeText and a null-parent addElement fill: a key's default element while
     * keys are written, then the latest data element. It is null until write runs.
     */
    private Element current;

    public GraphMLDocument(Graph graph) {
        this.graph = graph;
    }

    public Graph getGraph() {
        return graph;
    }

    public void addListener(GraphMLListener listener) {
        listeners.add(listener);
    }

    public void addKeyType(KeyType key) {
        keys.add(key);
    }

    /**
     * Appends to current through dom, so it works only after write has created the document and
     * picked an element. Key types call it from writeValue.
     */
    public void writeText(String text) {
        current.appendChild(dom.createTextNode(text));
    }

    public void writeString(String text) {
        writeText(text);
    }

    /**
     * Adds an element to the parent, or to the current data element for a null parent.
     */
    public Element addElement(Element parent, String name) {
        return add(parent != null ? parent : current, name);
    }

    public void write(OutputStream out) throws GraphMLException {
        // Listeners run first, before the DOM exists, because every key type they add must be in
        // keys before the ids below are handed out.
        for (GraphMLListener listener : listeners) {
            listener.apply(this);
        }
        try {
            dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException ex) {
            throw new GraphMLException(ex.toString());
        }
        Element root = add(dom, "graphml");
        WriteContext context = new WriteContext(this);
        // A key's id is its position in keys, so the third key becomes d2. writeData uses the same
        // position, which ties each data element to its key definition.
        for (int i = 0; i < keys.size(); i++) {
            KeyType key = keys.get(i);
            Element k = add(root, "key");
            k.setAttribute("id", "d" + i);
            k.setAttribute("for", key.scope.toString());
            k.setAttribute("attr.name", key.name);
            // The value type's name in lower case, so a name "Double" is written as "double".
            k.setAttribute("attr.type", key.type.getName().toLowerCase());
            if (key.hasValue) {
                // Points current at the default element so that the text the key writes lands
                // inside it.
                current = add(k, "default");
                key.writeValue(context, key.value);
            }
        }
        Element g = add(root, "graph");
        g.setAttribute("edgedefault", "directed");
        writeData(context, g, graph, Scope.GRAPH);
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            Element n = add(g, "node");
            // Node ids come from the node index, so index 4 gives n4. The edges below build source
            // and target from the same index so that they match.
            n.setAttribute("id", "n" + it.node().index());
            writeData(context, n, it.node(), Scope.NODE);
        }
        for (EdgeCursor it = graph.edges(); it.ok(); it.next()) {
            GraphEdge edge = it.edge();
            Element e = add(g, "edge");
            e.setAttribute("id", "e" + edge.index());
            e.setAttribute("source", "n" + edge.source().index());
            e.setAttribute("target", "n" + edge.target().index());
            writeData(context, e, edge, Scope.EDGE);
        }
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            // Indents the output. The transform then serializes the whole DOM to out.
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.transform(new DOMSource(dom), new StreamResult(out));
        } catch (TransformerException ex) {
            throw new GraphMLException(ex.toString());
        }
    }

    /**
     * Writes one data element per key whose scope matches the item's scope or is ALL. A null value
     * from getValue skips that key for this item, so no empty element is written.
     */
    private void writeData(WriteContext context, Element parent, Object item, Scope scope) throws GraphMLException {
        for (int i = 0; i < keys.size(); i++) {
            KeyType key = keys.get(i);
            if (key.scope == scope || key.scope == Scope.ALL) {
                Object value = key.getValue(context, item);
                if (value != null) {
                    current = add(parent, "data");
                    current.setAttribute("key", "d" + i);
                    key.writeValue(context, value);
                }
            }
        }
    }

    private Element add(Node parent, String name) {
        // Every element is created in the GraphML namespace. The cast holds because appendChild
        // returns the new element.
        return (Element) parent.appendChild(dom.createElementNS(Namespaces.GRAPHML_NS_URI, name));
    }
}
