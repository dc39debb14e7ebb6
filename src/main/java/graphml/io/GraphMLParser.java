/*
 * Reads a GraphML file into a graph and writes a graph as GraphML. Data acceptors registered for
 * a key name (with scope and value type) receive the <data> values read; data providers
 * registered as output keys give the values written. Element actions (addElementAction) may
 * install their own value parser for a key, e.g. one that reads nested XML.
 */
package graphml.io;

import app.graphml.io.input.DefinitionHandler;
import app.graphml.io.input.ElementAction;
import app.graphml.io.input.ElementContext;
import app.graphml.io.input.ElementEvent;
import app.graphml.io.input.ParseContext;
import app.graphml.io.input.ParseException;
import app.graphml.io.input.ValueParser;
import app.graphml.io.output.GraphMLDocument;
import app.graphml.io.output.GraphMLException;
import app.graphml.io.output.KeyType;
import app.graphml.io.output.SerializationEvent;
import app.lookup.DataAcceptor;
import app.lookup.DataProvider;
import app.lookup.Graph;
import app.lookup.GraphNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class GraphMLParser {
    public static boolean flowFlag;
    private static final String ITEM = "graphml.item";
    private final List<ElementAction> actions = new ArrayList<>();
    private final List<DefinitionHandler> definitionHandlers = new ArrayList<>();
    private final List<Output> outputs = new ArrayList<>();
    private final List<KeyType> keyTypes = new ArrayList<>();
    private Map<String, GraphNode> nodes;
    private Map<String, ElementContext> keys;

    /**
     * Values of the keys with this name, scope and declared type reach the acceptor; the future
     * completes with it when the file has been read.
     */
    public MapperFuture addInputDataAcceptor(String name, Scope scope, ValueType type, DataAcceptor acceptor) throws ParseException {
        MapperFuture future = new MapperFuture();
        actions.add(new ConditionalHandler(this, true, new KeyMatchPredicate(this, name, scope, type), new TypedHandlerFactory(this, type), new ConstantAcceptorFactory(this, acceptor), false, future));
        return future;
    }

    /**
     * Like the above, with the acceptor that the graph being read holds as data provider under
     * graphKey; keys are skipped when it holds none.
     */
    public MapperFuture addInputDataAcceptor(Object graphKey, String name, Scope scope, ValueType type) throws ParseException {
        MapperFuture future = new MapperFuture();
        actions.add(new ConditionalHandler(this, true, new DataProviderPredicate(this, graphKey, name, type, scope), new TypedHandlerFactory(this, type), new DataProviderAcceptorFactory(this, graphKey), false, future));
        return future;
    }

    /**
     * Values of every key with this name, whatever its scope and declared type, read as type.
     */
    public void addInputDataAcceptor(String name, ValueType type, DataAcceptor acceptor) throws ParseException {
        actions.add(new NamedDataHandler(this, name, type, acceptor));
    }

    public void addElementAction(ElementAction action) {
        actions.add(action);
    }

    /**
     * Matches the keys with this name and scope, whatever their declared type.
     */
    public InputPredicate createKeyPredicate(String name, Scope scope) {
        return new ScopedKeyPredicate(this, name, scope);
    }

    public void addDefinitionHandler(DefinitionHandler handler) {
        definitionHandlers.add(handler);
    }

    /**
     * Writes a key of this name, scope and type with each item's value from the provider; complex
     * values are written as Base64 of the serialized object.
     */
    public void addOutputDataProvider(String name, Scope scope, ValueType type, DataProvider provider) {
        outputs.add(new Output(name, scope, type, new ConstantDataProviderFactory(this, provider), new AcceptAllFilter(this)));
    }

    /**
     * Writes a key of this type, which reads and writes each item's value itself.
     */
    public void addOutputKeyType(KeyType key) {
        keyTypes.add(key);
    }

    public void read(Graph graph, InputStream in) throws IOException, ParseException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(in);
        } catch (ParserConfigurationException | SAXException ex) {
            throw new ParseException(ex.getMessage());
        }
        ParseContext context = new ParseContext(graph);
        context.addListener(new ParserElementListener(this));
        nodes = new HashMap<>();
        keys = new HashMap<>();
        context.parse(document);
    }

    public void write(Graph graph, OutputStream out) throws GraphMLException {
        GraphMLDocument document = new GraphMLDocument(graph);
        document.addListener(new ParserGraphMLListener(this));
        document.write(out);
    }

    /**
     * Adds the output keys that accept the document, each with its data provider.
     */
    void addOutputKeys(GraphMLDocument document) throws GraphMLException {
        for (Output output : outputs) {
            if (output.filter.accept(document)) {
                TypeFactory factory = output.type == ValueType.COMPLEX
                        ? new AttributeFactory(this, output.name, output.scope, output.type, new ParserSerializationCallback(this), null)
                        : new SimpleKeyTypeFactory(this, output.name, null, output.scope, output.type);
                KeyType key = factory.create(document);
                key.setReader(output.provider.create(document));
                document.addKeyType(key);
            }
        }
        for (KeyType key : keyTypes) {
            document.addKeyType(key);
        }
    }

    /**
     * Writes a complex value as Base64 of the serialized object.
     */
    void handleSerializationEvent(SerializationEvent event) throws GraphMLException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(event.getValue());
        } catch (IOException ex) {
            throw new GraphMLException("Cannot write complex value: " + ex);
        }
        event.getContext().getWriter().writeText(ByteArrayCodec.encode(bytes.toByteArray()));
    }

    /**
     * Reads one element: a key runs the element actions and binds the parsers they install, graph,
     * node and edge elements give their item, data elements set their value for it.
     */
    void handleElementEvent(ElementEvent event) throws ParseException {
        Element element = event.getElement();
        ParseContext context = event.getContext();
        Graph graph = context.getGraph();
        switch (element.getLocalName()) {
            case "key":
                ElementContext key = new ElementContext(context, element);
                for (ElementAction action : actions) {
                    action.apply(key);
                }
                if (!key.getParsers().isEmpty()) {
                    keys.put(element.getAttribute("id"), key);
                }
                for (DefinitionHandler handler : definitionHandlers) {
                    context.addElementHandler(new KeyDefinitionHandler(handler, context, element));
                }
                break;
            case "graph":
                setItem(context, element, graph, Scope.GRAPH);
                break;
            case "node":
                setItem(context, element, node(graph, element.getAttribute("id")), Scope.NODE);
                break;
            case "edge":
                GraphNode source = node(graph, element.getAttribute("source"));
                setItem(context, element, graph.createEdge(source, node(graph, element.getAttribute("target"))), Scope.EDGE);
                break;
            case "data":
                ElementContext definition = keys.get(element.getAttribute("key"));
                Object item = element.getParentNode().getUserData(ITEM);
                if (definition != null && item != null) {
                    for (ValueParser parser : definition.getParsers()) {
                        parser.read(context, item, element);
                    }
                }
                break;
            default:
        }
    }

    private GraphNode node(Graph graph, String id) {
        GraphNode node = nodes.get(id);
        if (node == null) {
            nodes.put(id, node = graph.createNode());
        }
        return node;
    }

    // Marks the element as the item's, and gives the item the defaults of the keys for its scope.
    private void setItem(ParseContext context, Element element, Object item, Scope scope) throws ParseException {
        element.setUserData(ITEM, item, null);
        for (ElementContext key : keys.values()) {
            for (ValueParser parser : key.getParsers()) {
                if (parser.getDefault() != null && matchesScope(key.getElement(), scope)) {
                    parser.read(context, item, parser.getDefault());
                }
            }
        }
    }

    public static boolean matchesName(Element key, String name) {
        return name.equals(key.getAttribute("attr.name"));
    }

    /**
     * A key for "all" (the default) matches every scope, and scope ALL every key.
     */
    public static boolean matchesScope(Element key, Scope scope) {
        String kind = key.getAttribute("for");
        return scope == Scope.ALL || kind.isEmpty() || kind.equals(Scope.ALL.toString()) || kind.equals(scope.toString());
    }

    /**
     * A key without attr.type is a string key; a type other than the GraphML ones is complex.
     */
    public static boolean matchesType(Element key, ValueType type) {
        String declared = key.getAttribute("attr.type");
        if (declared.isEmpty()) {
            declared = "string";
        }
        for (Object value : ValueType.values()) {
            if (((ValueType) value).getName().equalsIgnoreCase(declared)) {
                return value == type;
            }
        }
        return type == ValueType.COMPLEX;
    }

    public static ValueParser createParser(ValueType type) {
        if (type == ValueType.INT) {
            return new IntValueParser();
        } else if (type == ValueType.LONG) {
            return new LongValueParser();
        } else if (type == ValueType.FLOAT) {
            return new FloatValueParser();
        } else if (type == ValueType.DOUBLE) {
            return new DoubleValueParser();
        } else if (type == ValueType.STRING) {
            return new StringValueParser();
        } else if (type == ValueType.BOOLEAN) {
            return new BooleanValueParser();
        }
        return new ObjectValueParser();
    }

    /**
     * Gives the parser the key's default element when applyDefault is set and the key has one.
     */
    public static void applyParser(ElementContext context, ValueParser parser, boolean applyDefault) {
        for (Node child = context.getElement().getFirstChild(); applyDefault && child != null; child = child.getNextSibling()) {
            if ("default".equals(child.getLocalName())) {
                parser.setDefault(child);
            }
        }
    }

    public static KeyType createKeyType(String name, String uri, Scope scope, ValueType type) {
        KeyType key;
        if (type == ValueType.INT) {
            key = new IntKeyType(name, scope);
        } else if (type == ValueType.LONG) {
            key = new LongKeyType(name, scope);
        } else if (type == ValueType.FLOAT) {
            key = new FloatKeyType(name, scope);
        } else if (type == ValueType.DOUBLE) {
            key = new DoubleKeyType(name, scope);
        } else if (type == ValueType.STRING) {
            key = new StringKeyType(name, scope);
        } else if (type == ValueType.BOOLEAN) {
            key = new BooleanKeyType(name, scope);
        } else {
            throw new IllegalArgumentException("No key type for " + type);
        }
        key.setUri(uri);
        return key;
    }

    private static final class Output {
        final String name;
        final Scope scope;
        final ValueType type;
        final DataProviderFactory provider;
        final DocumentFilter filter;

        Output(String name, Scope scope, ValueType type, DataProviderFactory provider, DocumentFilter filter) {
            this.name = name;
            this.scope = scope;
            this.type = type;
            this.provider = provider;
            this.filter = filter;
        }
    }
}
