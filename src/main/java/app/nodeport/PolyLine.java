/*
 * Edge visual of straight segments through the bends; with smooth bends each bend is rounded.
 */
package app.nodeport;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

public class PolyLine extends EdgeVisual {

    private boolean smoothBends;

    public boolean isSmoothBends() {
        return smoothBends;
    }

    public void setSmoothBends(boolean smooth) {
        smoothBends = smooth;
    }

    void shape(GeneralPath path, List<Point2D> points) {
        if (smoothBends) {
            PathUtil.rounded(path, points, 0.5, 15);
        } else {
            super.shape(path, points);
        }
    }

    protected EdgeVisual create() {
        PolyLine copy = new PolyLine();
        copy.smoothBends = smoothBends;
        return copy;
    }
}
