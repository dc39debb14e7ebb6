/*
 * Orders lane slots by the y where they cross a block border, unknown ones first.
 */
package app.layout;

import app.util.IntCompare;

import java.util.Comparator;

class CrossingComparator implements Comparator {

    public int compare(Object a, Object b) {
        return IntCompare.compare(((LaneSlot) a).crossY, ((LaneSlot) b).crossY);
    }
}
