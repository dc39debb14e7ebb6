/*
 * The line styles of edge visuals: 0 solid, 1 dashed, 2 dotted, 3 dash-dot, at a given width.
 */
package app.nodeport;

import java.awt.BasicStroke;

public final class LineStyles {

    private LineStyles() {
    }

    public static BasicStroke create(double width, byte style) {
        float w = (float) width;
        float u = Math.max(w, 1);
        float[] dash = switch (style) {
            case 0 -> null;
            case 1 -> new float[] {6 * u, 4 * u};
            case 2 -> new float[] {u, 2 * u};
            case 3 -> new float[] {6 * u, 3 * u, u, 3 * u};
            default -> throw new IllegalArgumentException("Unknown line style " + style);
        };
        return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 10, dash, 0);
    }

    /**
     * The style (0..3) of a stroke made by create, told by its dash pattern.
     */
    public static byte getStyle(BasicStroke stroke) {
        float[] dash = stroke.getDashArray();
        return (byte) (dash == null ? 0 : dash.length == 4 ? 3 : dash[0] > dash[1] ? 1 : 2);
    }
}
