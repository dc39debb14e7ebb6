/*
 * Element handler for a list of <point x=".." y=".."/> children: the points in document order.
 */
package app.graphml.edge;

import app.geom.Point;
import app.lookup.ObjectList;

public class PointsHandler extends XmlElementHandler {
    private ObjectList points = new ObjectList();

    public PointsHandler() {
        addChildHandler("point", new XmlElementHandler() {
        });
    }

    public void reset() {
        super.reset();
        points = new ObjectList();
    }

    public void onChildParsed(XmlElementHandler point) {
        points.add(new Point(point.getDouble("x"), point.getDouble("y")));
    }

    public ObjectList getPoints() {
        return points;
    }
}
