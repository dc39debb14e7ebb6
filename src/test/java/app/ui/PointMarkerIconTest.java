/*
 * Paints a PointMarkerIcon for a blue polyline with a target arrow onto a white 50×30 image, then
 * samples pixels. With markers visible, green appears at the anchors and the line is drawn. After
 * setVisible(false), the markers are gone but the line is still drawn.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.nodeport.ArrowShape;
import app.nodeport.PolyLine;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PointMarkerIconTest {

    @Test
    public void paintsTheLineThroughItsMarkedAnchors() {
        PolyLine line = new PolyLine();
        line.setFill(Color.blue);
        line.setTargetArrow(ArrowShape.STANDARD);
        PointMarkerIcon icon = new PointMarkerIcon(line, 40, 20);
        BufferedImage image = paint(icon);
        // markers on the anchors (20, 16) and (20, 4), the line from the left end through them
        assertTrue(green(image, 18, 17) && green(image, 18, 2));
        assertTrue(painted(image, 6, 16) && painted(image, 20, 10));
        icon.setVisible(false);
        image = paint(icon);
        assertFalse(green(image, 18, 17));
        assertTrue(painted(image, 20, 10));
    }

    private static BufferedImage paint(PointMarkerIcon icon) {
        // The white background means that any pixel which is not pure white was drawn by the icon.
        BufferedImage image = new BufferedImage(50, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 50, 30);
        icon.paintIcon(null, g, 0, 0);
        return image;
    }

    private static boolean green(BufferedImage image, int x, int y) {
        Color c = new Color(image.getRGB(x, y));
        // Loose bounds accept antialiased marker pixels that are mostly green.
        return c.getGreen() > 180 && c.getRed() < 100 && c.getBlue() < 100;
    }

    private static boolean painted(BufferedImage image, int x, int y) {
        // getRGB packs alpha into the top byte, so only the low 24 colour bits are compared with
        // white.
        return (image.getRGB(x, y) & 0xffffff) != 0xffffff;
    }
}
