/*
 * Key of the graph's data provider that gives each edge its labels as a EdgeLabelBox[].
 */
package app.layout;

public final class EdgeLabelKeys {

    public static final Object LABELS = "EdgeLabelKeys.LABELS";
}
