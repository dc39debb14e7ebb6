/*
 * Keys of the graph's data providers that give each edge the NodeSide of its source or target end.
 */
package app.layout;

public final class NodeSideKeys {

    public static final Object SOURCE = "NodeSideKeys.SOURCE";

    public static final Object TARGET = "NodeSideKeys.TARGET";
}
