/*
 * Orders ModeFlags objects in ascending rank() order through IntCompare; any argument that is not
 * a ModeFlags makes compare throw ClassCastException.
 */
package app.nodeport;

import java.util.Comparator;

import app.util.IntCompare;

class ElementComparator implements Comparator {

    private final PremiumPathStyle style;

    ElementComparator(final PremiumPathStyle concreteDragForce) {
        super();
        this.style = concreteDragForce;
    }

    public int compare(final Object o1, final Object o2) {
        final ModeFlags wElement1 = (ModeFlags) o1;
        final ModeFlags wElement2 = (ModeFlags) o2;
        return IntCompare.compare(wElement1.rank(),
            wElement2.rank());
    }
}
