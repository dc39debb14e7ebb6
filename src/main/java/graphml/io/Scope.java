/*
 * The item kinds a GraphML key applies to: the values of the key's "for" attribute.
 */
package graphml.io;

public enum Scope {
    NODE, EDGE, GRAPH, ALL;

    public String toString() {
        return name().toLowerCase();
    }
}
