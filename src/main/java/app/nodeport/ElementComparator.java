/*
 * Orders NodeVisual objects in ascending rank() order through IntCompare; any argument that is not
 * a NodeVisual makes compare throw ClassCastException.
 */
package app.nodeport;

import java.util.Comparator;

import app.util.IntCompare;

class ElementComparator implements Comparator {

    private final GraphPainter painter;

    ElementComparator(final GraphPainter painter) {
        super();
        this.painter = painter;
    }

    public int compare(final Object o1, final Object o2) {
        final NodeVisual node1 = (NodeVisual) o1;
        final NodeVisual node2 = (NodeVisual) o2;
        return IntCompare.compare(node1.rank(),
            node2.rank());
    }
}
