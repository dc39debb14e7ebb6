/*
 * The text label of a node of a view graph; a new text is announced to the graph's view listeners.
 */
package app.nodeport;

import app.lookup.Graph;
import app.lookup.GraphNode;

public class NodeLabel {

    private final GraphNode owner;

    private String text;

    public NodeLabel(GraphNode owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public GraphNode getOwnerNode() {
        return owner;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        String old = this.text;
        this.text = text;
        Graph graph = owner.getGraph();
        if (graph instanceof ViewGraph) {
            ((ViewGraph) graph).fireGraphViewEvent(new GraphViewEvent((ViewGraph) graph, this, "text", old, text));
        }
    }

    public String toString() {
        return text;
    }
}
