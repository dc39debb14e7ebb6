/*
 * Orders AspectLayout's sweep entries by x.
 */
package app.layout;

import app.util.IntCompare;

import java.util.Comparator;

class BlockOrder implements Comparator {

    BlockOrder(Object owner) {
    }

    /**
     * Orders entries by value, their x in the sweep, alone; getEnd plays no part.
     */
    public int compare(Object a, Object b) {
        return IntCompare.compare(((Interval) a).value, ((Interval) b).value);
    }
}
