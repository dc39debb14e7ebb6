/*
 * A property change of an item of a view graph: "text" of a NodeLabel, "realizer" (the node
 * visual) of a node.
 */
package app.nodeport;

import java.beans.PropertyChangeEvent;

public class GraphViewEvent extends PropertyChangeEvent {

    private final transient Object subject;

    public GraphViewEvent(ViewGraph graph, Object subject, String propertyName, Object oldValue,
            Object newValue) {
        super(graph, propertyName, oldValue, newValue);
        this.subject = subject;
    }

    public ViewGraph getGraph() {
        return (ViewGraph) getSource();
    }

    /**
     * The item whose property changed.
     */
    public Object getSubject() {
        return subject;
    }
}
