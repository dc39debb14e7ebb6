/*
 * An arrow at an end of an edge visual, or a sample of it. Its shape runs from its base at the
 * origin to its tip at (extent, 0); filled shapes are filled in the current colour, white ones in
 * white, and all are outlined. forName finds the named shapes.
 */
package app.nodeport;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ArrowShape {

    private static final int OUTLINE = 0;
    private static final int FILLED = 1;
    private static final int WHITE = 2;

    /**
     * The map is declared ahead of the constants because static initializers run in textual order,
     * and each constructor puts itself into it. Declared below them, it would still be null when
     * they register.
     */
    private static final Map<String, ArrowShape> BY_NAME = new HashMap<>();

    /**
     * The empty command string leaves the path without segments, and extent and padding are 0. So
     * paint fills or draws nothing visible, and the shape takes no length along the line.
     */
    public static final ArrowShape NONE = new ArrowShape("none", OUTLINE, 0, 0, "");
    public static final ArrowShape DELTA = new ArrowShape("delta", FILLED, 12, 0, "M 0 -5 L 12 0 L 0 5 Z");
    public static final ArrowShape STANDARD = new ArrowShape("standard", FILLED, 12, 0, "M 0 -5 L 12 0 L 0 5 L 3 0 Z");
    public static final ArrowShape DIAMOND = new ArrowShape("diamond", FILLED, 14, 0, "M 0 0 L 7 -5 L 14 0 L 7 5 Z");
    public static final ArrowShape SHORT = new ArrowShape("short", FILLED, 8, 0, "M 0 -4 L 8 0 L 0 4 Z");
    public static final ArrowShape WHITE_DELTA = new ArrowShape("white_delta", WHITE, 12, 1, "M 0 -5 L 12 0 L 0 5 Z");
    public static final ArrowShape WHITE_DELTA_BAR = new ArrowShape("white_delta_bar", WHITE, 15, 0,
            "M 3 -5 L 15 0 L 3 5 Z M 0 -5 L 0 5 M 0 0 L 3 0");
    public static final ArrowShape WHITE_DIAMOND = new ArrowShape("white_diamond", WHITE, 14, 1, "M 0 0 L 7 -5 L 14 0 L 7 5 Z");
    public static final ArrowShape PLAIN = new ArrowShape("plain", OUTLINE, 12, 0, "M 0 -5 L 12 0 L 0 5 M 0 0 L 12 0");
    public static final ArrowShape CONCAVE = new ArrowShape("concave", FILLED, 12, 0, "M 0 -6 L 12 0 L 0 6 Q 5 0 0 -6 Z");
    public static final ArrowShape CONVEX = new ArrowShape("convex", FILLED, 12, 0, "M 0 -5 Q 8 -4 12 0 Q 8 4 0 5 Z");
    public static final ArrowShape CIRCLE = new ArrowShape("circle", FILLED, 10, 0, "O 5 0 5");
    public static final ArrowShape TRANSPARENT_CIRCLE = new ArrowShape("transparent_circle", OUTLINE, 10, 1, "O 5 0 5");
    public static final ArrowShape WHITE_CIRCLE = new ArrowShape("white_circle", WHITE, 10, 1, "O 5 0 5");
    public static final ArrowShape DASH = new ArrowShape("dash", OUTLINE, 6, 0, "M 0 0 L 6 0 M 3 -5 L 3 5");
    public static final ArrowShape SKEWED_DASH = new ArrowShape("skewed_dash", OUTLINE, 6, 0, "M 0 0 L 6 0 M 1 5 L 5 -5");
    public static final ArrowShape CROSS = new ArrowShape("cross", OUTLINE, 10, 0, "M 0 0 L 10 0 M 0 -5 L 10 5 M 0 5 L 10 -5");
    public static final ArrowShape T_SHAPE = new ArrowShape("t_shape", OUTLINE, 10, 0, "M 0 0 L 10 0 M 10 -6 L 10 6");
    public static final ArrowShape CROWS_FOOT_ONE = new ArrowShape("crows_foot_one", WHITE, 12, 0, "M 0 0 L 12 0 M 8 -6 L 8 6");
    public static final ArrowShape CROWS_FOOT_MANY = new ArrowShape("crows_foot_many", WHITE, 12, 0,
            "M 12 -6 L 0 0 L 12 6 M 0 0 L 12 0");
    public static final ArrowShape CROWS_FOOT_OPTIONAL = new ArrowShape("crows_foot_optional", WHITE, 12, 0,
            "M 0 0 L 2 0 M 10 0 L 12 0 O 6 0 4");
    public static final ArrowShape CROWS_FOOT_ONE_OPTIONAL = new ArrowShape("crows_foot_one_optional", WHITE, 20, 0,
            "M 8 0 L 20 0 M 14 -6 L 14 6 O 4 0 4");
    public static final ArrowShape CROWS_FOOT_MANY_OPTIONAL = new ArrowShape("crows_foot_many_optional", WHITE, 20, 0,
            "M 20 -6 L 8 0 L 20 6 M 8 0 L 20 0 O 4 0 4");
    public static final ArrowShape CROWS_FOOT_ONE_MANDATORY = new ArrowShape("crows_foot_one_mandatory", WHITE, 16, 0,
            "M 0 0 L 16 0 M 6 -6 L 6 6 M 11 -6 L 11 6");
    public static final ArrowShape CROWS_FOOT_MANY_MANDATORY = new ArrowShape("crows_foot_many_mandatory", WHITE, 20, 0,
            "M 0 0 L 8 0 M 3 -6 L 3 6 M 20 -6 L 8 0 L 20 6 M 8 0 L 20 0");

    /**
     * One of the three style codes. paint fills only for FILLED and WHITE; any other value is
     * outlined only.
     */
    private final int style;

    private final double extent;

    private final double padding;

    private final Shape shape;

    /**
     * The shape is given as commands: M x y (move), L x y (line), Q cx cy x y (quadratic curve),
     * Z (close) and O x y r (circle).
     */
    private ArrowShape(String name, int style, double extent, double padding, String shape) {
        this.style = style;
        this.extent = extent;
        this.padding = padding;
        GeneralPath path = new GeneralPath();
        // The guard is needed because splitting an empty string yields one empty token. That token
        // would reach the default case and read past the end of the array.
        String[] t = shape.isEmpty() ? new String[0] : shape.split(" ");
        // The index advances inside the switch. Each case consumes its command letter and then its
        // own number of tokens: two for M and L, four for Q, none for Z, three for O.
        for (int i = 0; i < t.length; ) {
            switch (t[i++]) {
                case "M" -> path.moveTo(Double.parseDouble(t[i++]), Double.parseDouble(t[i++]));
                case "L" -> path.lineTo(Double.parseDouble(t[i++]), Double.parseDouble(t[i++]));
                case "Q" -> path.quadTo(Double.parseDouble(t[i++]), Double.parseDouble(t[i++]),
                        Double.parseDouble(t[i++]), Double.parseDouble(t[i++]));
                case "Z" -> path.closePath();
                // Any token other than M, L, Q or Z is read as a circle x y r. For example, "O 5 0
                // 5" gives the bounds (0, -5, 10, 10), spanning 0 to 10 along the line, which
                // matches CIRCLE's extent of 10.
                default -> {
                    double x = Double.parseDouble(t[i++]);
                    double y = Double.parseDouble(t[i++]);
                    double r = Double.parseDouble(t[i++]);
                    // Passing false to append starts the circle as its own subpath instead of
                    // joining it to the previous point by a line. In CROWS_FOOT_OPTIONAL, this
                    // keeps the circle from 2 to 10 apart from the stubs 0–2 and 10–12.
                    path.append(new Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r), false);
                }
            }
        }
        this.shape = path;
        // Each shape registers itself under its name as it is built. A later shape with the same
        // name would replace the earlier entry. All names here are lower case, which forName
        // relies on.
        BY_NAME.put(name, this);
    }

    /**
     * The named shape, in any case; null for an unknown name.
     */
    public static ArrowShape forName(String name) {
        // Lowercasing with Locale.ROOT lets "DELTA" find "delta" whatever the default locale is. A
        // null name throws NullPointerException.
        return BY_NAME.get(name.toLowerCase(Locale.ROOT));
    }

    /**
     * The length of the shape along the line.
     */
    public double getExtent() {
        return extent;
    }

    /**
     * The gap left between the end of the line and the shape.
     */
    public double getPadding() {
        return padding;
    }

    public void paint(Graphics2D g, AffineTransform transform) {
        // The transform places the shape, with its base at the origin and tip at (extent, 0),
        // where the arrow belongs. The stored path itself stays unchanged, so one instance serves
        // every edge.
        Shape s = transform.createTransformedShape(shape);
        if (style == FILLED) {
            g.fill(s);
        } else if (style == WHITE) {
            // The caller's colour is saved and restored. This way the outline below, and any later
            // painting, use that colour rather than white.
            Color color = g.getColor();
            g.setColor(Color.white);
            g.fill(s);
            g.setColor(color);
        }
        g.draw(s);
    }
}
