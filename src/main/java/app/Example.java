/*
 * The library's start: builds a small laid-out graph, copies it and prints both.
 */
package app;

import app.layout.LayoutGraph;
import app.layout.force.ForceLayout;
import app.lookup.Graph;
import app.lookup.GraphNode;
import app.lookup.LaneIterator;
import app.util.GraphCopier;

public class Example {

    public static void main(String[] args) {
        LayoutGraph graph = new LayoutGraph();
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
        new ForceLayout(graph).doLayout();
        printPositions("force layout", graph, nodes);
    }

    static void printPositions(String name, LayoutGraph graph, GraphNode[] nodes) {
        StringBuilder s = new StringBuilder(name + ", node positions:");
        for (GraphNode n : nodes) {
            s.append(" (").append(Math.round(graph.getNodeBox(n).getX())).append(", ")
                    .append(Math.round(graph.getNodeBox(n).getY())).append(')');
        }
        System.out.println(s);
    }

    static void print(String name, Graph graph) {
        StringBuilder s = new StringBuilder(name + ": " + graph.nodeCount() + " nodes, " + graph.edgeCount() + " edges:");
        for (LaneIterator it = graph.edges(); it.ok(); it.next()) {
            s.append(' ').append(it.edge().source().index()).append("->").append(it.edge().target().index());
        }
        System.out.println(s);
    }
}
