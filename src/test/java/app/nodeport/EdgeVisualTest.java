/*
 * Checks the edge visual kinds, each used as a prototype that connect() copies onto a new edge
 * between two 30 by 30 boxes at y 0. Every kind must start and end on the box borders; path bounds
 * then show whether a kind passes through its bend at (115, 100) or rounds it, and how arc height
 * and ratio shape arcs. Painted pixels show dash phase, reversal and arrows, and the last test
 * looks up arrow shapes by name and dash arrays by line style.
 */
package app.nodeport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.lookup.GraphNode;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.Test;

public class EdgeVisualTest {

    /** Source box (0,0,30,30), target box at (x,0); the line gets a copy of the prototype. */
    static EdgeVisual connect(EdgeVisual prototype, double x) {
        ViewGraph g = new ViewGraph();
        GraphNode a = g.createNode(), b = g.createNode();
        g.getNodeBox(b).setLocation(x, 0);
        return g.getEdgePath(g.connect(a, b, prototype));
    }

    private static void assertOnBorder(double x, Point2D p) {
        // Grown by 1e-6 the box must contain p and shrunk by 1e-6 it must not, so p lies on the
        // border within that tolerance.
        Rectangle2D box = new Rectangle2D.Double(x - 1e-6, -1e-6, 30 + 2e-6, 30 + 2e-6);
        assertTrue(box.contains(p) && !new Rectangle2D.Double(x + 1e-6, 1e-6, 30 - 2e-6, 30 - 2e-6).contains(p));
    }

    private static double maxY(EdgeVisual prototype) {
        return connect(prototype, 200).getPath().getBounds2D().getMaxY();
    }

    @Test
    public void eachKindRunsFromBorderToBorderInItsShape() {
        EdgeVisual[] kinds = {new PolyLine(), new ArcLine(), new SplineLine(), new BezierLine(), new QuadCurveLine(), new CustomLine()};
        for (EdgeVisual kind : kinds) {
            // The same bend goes on every prototype, and connect() hands each copy its points.
            kind.addPoint(115, 100);
            // With the target box at x 200, the bend sits midway between the box centres at x 15
            // and 215.
            List<Point2D> route = PathUtil.points(connect(kind, 200).getPath());
            assertOnBorder(0, route.get(0));
            assertOnBorder(200, route.get(route.size() - 1));
        }
        // straight lines and splines pass the bend; smooth bends, Bezier and quad curves round it
        assertEquals(100, maxY(kinds[0]), 1e-6);
        assertEquals(100, maxY(kinds[2]), 0.5);
        // The Bezier's peak matches the midpoint (15 + 2 * 100 + 15) / 4 = 57.5 of a quadratic
        // curve from y 15 through control y 100 back to y 15.
        assertEquals(57.5, maxY(kinds[3]), 0.5);
        ((PolyLine) kinds[0]).setSmoothBends(true);
        assertTrue(maxY(kinds[0]) < 99);
        assertTrue(maxY(kinds[4]) < 99);
        ((QuadCurveLine) kinds[4]).setStraightness(1);
        // Straightness 1 makes the quad curve reach the bend, as a straight line does.
        assertEquals(100, maxY(kinds[4]), 1e-6);
    }

    @Test
    public void arcsHaveAFixedHeightOrRatio() {
        ArcLine arc = new ArcLine();
        // Type 0 takes a fixed height: 40 lifts the arc's top to 15 - 40 = -25, and -40 drops its
        // bottom to 55.
        arc.setArcType((byte) 0);
        arc.setArcHeight(40);
        assertEquals(15 - 40, connect(arc, 200).getPath().getBounds2D().getMinY(), 0.5);
        arc.setArcHeight(-40);
        assertEquals(15 + 40, maxY(arc), 0.5);
        // Type 1 takes a share of the centre distance: 0.25 of 200 gives a height of 50.
        arc.setArcType((byte) 1);
        arc.setArcRatio(0.25f);
        assertEquals(15 - 50, connect(arc, 200).getPath().getBounds2D().getMinY(), 0.5);
    }

    private static BufferedImage paint(EdgeVisual line) {
        // An ARGB image starts fully transparent, so any alpha above 0 marks a painted pixel.
        BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        line.paint(g);
        g.dispose();
        return image;
    }

    /**
     * True when any pixel in column x from y0 to y1 inclusive has non-zero alpha.
     */
    private static boolean painted(BufferedImage image, int x, int y0, int y1) {
        for (int y = y0; y <= y1; y++) {
            if ((image.getRGB(x, y) >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void paintsStyleArrowsAndReversedRendering() {
        PolyLine line = new PolyLine();
        // the route is 108 long: dashes 6 on, 4 off, from the source, or from the target if reversed
        line.setLineStyle(LineStyles.create(1, (byte) 1));
        // The route runs from x 30 to 138; x 31 is 1 along it, inside the first dash of 6.
        assertTrue(painted(paint(connect(line, 138)), 31, 13, 17));
        // Row 17 at x 130 lies off the line, which is 1 wide at y 15, so only an arrow can paint
        // there.
        assertTrue(!painted(paint(connect(line, 138)), 130, 17, 17));
        line.setReversed(true);
        // Counted from the target, x 31 is 107 along, 7 into a period of 10, so it falls in a gap.
        assertTrue(!painted(paint(connect(line, 138)), 31, 13, 17));
        line.setTargetArrow(ArrowShape.DELTA);
        // The delta arrow at the target reaches row 17 at x 130.
        assertTrue(painted(paint(connect(line, 138)), 130, 17, 17));
        // a line with no view graph paints nothing
        assertTrue(!painted(paint(line), 100, 0, 39));
    }

    @Test
    public void namedArrowsAndLineStyles() {
        // Names match whatever their case; an unknown name gives null.
        assertSame(ArrowShape.CROWS_FOOT_MANY_OPTIONAL, ArrowShape.forName("crows_foot_many_optional"));
        assertSame(ArrowShape.WHITE_DELTA, ArrowShape.forName("White_Delta"));
        assertNull(ArrowShape.forName("arrow"));
        assertEquals(0, ArrowShape.NONE.getExtent(), 0);
        // Dash lengths scale with width: style 1 at width 2 gives 12 on and 8 off, twice the 6 and
        // 4 at width 1.
        BasicStroke dashed = LineStyles.create(2, (byte) 1);
        assertEquals(2, dashed.getLineWidth(), 0);
        assertNull(LineStyles.create(2, (byte) 0).getDashArray());
        assertArrayEquals(new float[] {12, 8}, dashed.getDashArray(), 0);
        assertArrayEquals(new float[] {2, 4}, LineStyles.create(2, (byte) 2).getDashArray(), 0);
        assertEquals(4, LineStyles.create(2, (byte) 3).getDashArray().length);
        // Style 4 must throw IllegalArgumentException; getting past the call fails the test.
        try {
            LineStyles.create(1, (byte) 4);
            throw new AssertionError();
        } catch (IllegalArgumentException expected) {
        }
    }
}
