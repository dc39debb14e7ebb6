/*
 * One parse of a GraphML document into a graph: walks the DOM, tells the listeners of each
 * element's start and the handlers subscribed to an element of its end, and at the end of the
 * document runs the deferred queue. The data store holds the graph's data providers by key.
 */
package app.graphml.io.input;

import app.lookup.Graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ParseContext {
    private final Graph graph;
    private final Map<Object, Object> dataStore = new HashMap<>();
    private final List<ElementHandler> deferredQueue = new ArrayList<>();
    private final List<ElementListener> listeners = new ArrayList<>();
    private List<ElementHandler> endHandlers;

    public ParseContext(Graph graph) {
        this.graph = graph;
        for (Object key : graph.attributeKeys()) {
            dataStore.put(key, graph.getDataProvider(key));
        }
    }

    public Graph getGraph() {
        return graph;
    }

    public Map<Object, Object> getDataStore() {
        return dataStore;
    }

    /**
     * Handlers added here get onDeferredEnd when the document has been read.
     */
    public List<ElementHandler> getDeferredQueue() {
        return deferredQueue;
    }

    public void addListener(ElementListener listener) {
        listeners.add(listener);
    }

    /**
     * Subscribes the handler to the end of the element whose start event is being handled.
     */
    public void addElementHandler(ElementHandler handler) {
        endHandlers.add(handler);
    }

    public void parse(Document document) throws ParseException {
        Element root = document.getDocumentElement();
        walk(root);
        ElementEndEvent end = new ElementEndEvent(this, root);
        for (ElementHandler handler : deferredQueue) {
            handler.onDeferredEnd(end);
        }
    }

    private void walk(Element element) throws ParseException {
        List<ElementHandler> outer = endHandlers;
        List<ElementHandler> handlers = endHandlers = new ArrayList<>();
        ElementEvent event = new ElementEvent(this, element);
        for (ElementListener listener : listeners) {
            listener.onEvent(event);
        }
        // The content of data and default elements is the value, not GraphML structure.
        if (!"data".equals(element.getLocalName()) && !"default".equals(element.getLocalName())) {
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    walk((Element) child);
                }
            }
        }
        ElementEndEvent end = new ElementEndEvent(this, element);
        for (ElementHandler handler : handlers) {
            handler.onElementEnd(end);
        }
        endHandlers = outer;
    }
}
