/*
 * The library's start: builds a small laid-out graph, copies it, writes and reads it as GraphML,
 * runs the layouts on copies and prints the results; with the argument "window" it shows the graph.
 */
package app;

import app.graphml.edge.EdgeGraphics;
import app.layout.AspectLayout;
import app.layout.LayoutGraph;
import app.layout.force.ForceLayout;
import app.layout.sameLayer.LayeredLayout;
import app.lookup.NodeCursor;
import app.lookup.Graph;
import app.lookup.GraphNode;
import app.lookup.EdgeCursor;
import app.lookup.ValueMap;
import app.nodeport.CanvasView;
import app.nodeport.ViewGraph;
import app.nodeport.NavigationComponent;
import app.nodeport.PrintPanel;
import app.ui.BindingContext;
import app.ui.BoolOptionItem;
import app.ui.ColorOptionItem;
import app.ui.DefaultEditorFactory;
import app.ui.DoubleOptionItem;
import app.ui.EnumOptionItem;
import app.ui.IntOptionItem;
import app.ui.ItemBinder;
import app.ui.ItemEditor;
import app.ui.OptionEditor;
import app.ui.OptionItem;
import app.ui.OptionRoot;
import app.ui.OptionSection;
import app.ui.OptionTreeTable;
import app.util.DataMaps;
import app.util.GraphCopier;
import graphml.io.GraphMLParser;
import graphml.io.Scope;
import graphml.io.ValueType;
import printer.FilePrinter;
import view.tree.SelectionController;
import view.tree.TreeModelHost;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import javax.print.PrintServiceLookup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

public class Example {

    public static void main(String[] args) throws Exception {
        ViewGraph graph = new ViewGraph();
        GraphNode[] nodes = new GraphNode[4];
        for (int i = 0; i < nodes.length; i++) {
            nodes[i] = graph.createNode();
            graph.setSize(nodes[i], 100, 50);
            graph.getNodeBox(nodes[i]).setLocation(300 * i, 0);
        }
        for (int i = 0; i < nodes.length; i++) {
            graph.createEdge(nodes[i], nodes[(i + 1) % nodes.length]);
        }
        print("graph", graph);
        print("copy", new GraphCopier().copyGraph(graph));
        if (args.length > 0 && args[0].equals("window")) {
            SwingUtilities.invokeLater(() -> showWindow(graph));
        }
        writeAndReadGraphML(graph);
        LayoutGraph layered = copyOf(graph);
        layered.addDataProvider(LayeredLayout.LAYER_KEY, DataMaps.create());
        new LayeredLayout().doLayout(layered);
        printPositions("layered layout", layered);
        LayoutGraph aspect = copyOf(graph);
        new AspectLayout().doLayout(aspect);
        printPositions("aspect layout", aspect);
        LayoutGraph force = copyOf(graph);
        new ForceLayout(force).doLayout();
        printPositions("force layout", force);
    }

    /**
     * Shows the graph on a canvas with the fit-content toggle, its tree beside it, the layout
     * settings and a print button.
     */
    static void showWindow(ViewGraph graph) {
        CanvasView canvas = new CanvasView(graph);
        JFrame frame = new JFrame("Example");
        frame.add(new NavigationComponent(canvas));
        // stand-in printer (stubs/): Print... writes PostScript to graph.ps where no printer is installed
        PrintServiceLookup.registerServiceProvider(new FilePrinter(new File("graph.ps")));
        frame.add(new PrintPanel(graph), BorderLayout.SOUTH);
        JTree tree = new JTree(new TreeModelHost(graph)) {
            public String convertValueToText(Object value, boolean sel, boolean exp, boolean leaf, int row, boolean focus) {
                return value instanceof GraphNode ? "node " + ((GraphNode) value).index() : "graph";
            }
        };
        new SelectionController(tree);
        frame.add(new JScrollPane(tree), BorderLayout.WEST);
        OptionSection settings = layoutSettings();
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Settings", settingsPanel(settings));
        tabs.addTab("Table", optionTable(settings));
        frame.add(tabs, BorderLayout.EAST);
        frame.pack();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
        canvas.fitContent(false);
    }

    /**
     * The layout settings; edits in the table write through to the items.
     */
    static OptionSection layoutSettings() {
        OptionSection settings = new OptionSection("Layout");
        settings.add(new DoubleOptionItem("aspectRatio", 1.0, 0.1, 10.0));
        settings.add(new BoolOptionItem("useFixedWidth", false));
        settings.add(new IntOptionItem("fixedWidth", 500, 50, 2000));
        settings.add(new EnumOptionItem("alignment", "left", new Object[] {"left", "right"}));
        settings.add(new ColorOptionItem("nodeColor", new Color(0xffcc66)));
        for (Object item : settings) {
            ((OptionItem) item).setAttribute(ItemEditor.AUTO_COMMIT, Boolean.TRUE);
        }
        return settings;
    }

    /**
     * The settings in an option panel built by the default editor factory, with one rule: the check
     * box enables the width field.
     */
    static JComponent settingsPanel(OptionSection settings) {
        OptionEditor editor = new DefaultEditorFactory().createEditor(settings);
        BindingContext context = new BindingContext(settings);
        new ItemBinder(context).bind("useFixedWidth", Boolean.TRUE, "fixedWidth");
        context.addEditor(editor);
        return editor.getComponent();
    }

    /**
     * The same settings in an option table: a group row for the section and a row per item.
     */
    static JComponent optionTable(OptionSection settings) {
        OptionRoot root = new OptionRoot(settings);
        root.add(settings);
        return new JScrollPane(new OptionTreeTable(root));
    }

    /**
     * Writes the graph with each node's x and each edge's graphics to a GraphML file and reads it
     * back into a view graph.
     */
    static void writeAndReadGraphML(LayoutGraph graph) throws Exception {
        ValueMap x = DataMaps.create(), readX = DataMaps.create();
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            x.setDouble(it.node(), graph.getNodeBox(it.node()).getX());
        }
        GraphMLParser graphml = new GraphMLParser();
        EdgeGraphics.register(graphml);
        graphml.addOutputDataProvider("x", Scope.NODE, ValueType.DOUBLE, x);
        graphml.addInputDataAcceptor("x", Scope.NODE, ValueType.DOUBLE, readX);
        File file = File.createTempFile("example", ".graphml");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            graphml.write(graph, out);
        }
        ViewGraph read = new ViewGraph();
        try (InputStream in = new FileInputStream(file)) {
            graphml.read(read, in);
        }
        print("read from GraphML", read);
        StringBuilder s = new StringBuilder("read from GraphML, node x:");
        for (NodeCursor it = read.nodes(); it.ok(); it.next()) {
            s.append(' ').append(Math.round(readX.getDouble(it.node())));
        }
        System.out.println(s);
    }

    /**
     * A copy with the same node boxes and edge paths, so each layout starts from the same drawing.
     */
    static LayoutGraph copyOf(LayoutGraph graph) {
        GraphCopier copier = new GraphCopier();
        copier.setCloneNodes(true);
        copier.setCloneEdges(true);
        LayoutGraph copy = new LayoutGraph();
        copier.copyGraph(graph, copy);
        return copy;
    }

    static void printPositions(String name, LayoutGraph graph) {
        StringBuilder s = new StringBuilder(name + ", node positions:");
        for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {
            s.append(" (").append(Math.round(graph.getNodeBox(it.node()).getX())).append(", ")
                    .append(Math.round(graph.getNodeBox(it.node()).getY())).append(')');
        }
        System.out.println(s);
    }

    static void print(String name, Graph graph) {
        StringBuilder s = new StringBuilder(name + ": " + graph.nodeCount() + " nodes, " + graph.edgeCount() + " edges:");
        for (EdgeCursor it = graph.edges(); it.ok(); it.next()) {
            s.append(' ').append(it.edge().source().index()).append("->").append(it.edge().target().index());
        }
        System.out.println(s);
    }
}
