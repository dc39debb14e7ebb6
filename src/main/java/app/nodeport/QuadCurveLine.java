/*
 * Edge visual of quadratic curves: each bend is the control point of a curve, and the middle part
 * of each segment, its straightness (0 to 1), stays straight.
 */
package app.nodeport;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.List;

public class QuadCurveLine extends EdgeVisual {

    private double straightness = 0.1;

    public double getStraightness() {
        return straightness;
    }

    public void setStraightness(double straightness) {
        this.straightness = straightness;
    }

    void shape(GeneralPath path, List<Point2D> points) {
        PathUtil.rounded(path, points, (1 - straightness) / 2, Double.MAX_VALUE);
    }

    protected EdgeVisual create() {
        QuadCurveLine copy = new QuadCurveLine();
        copy.straightness = straightness;
        return copy;
    }
}
