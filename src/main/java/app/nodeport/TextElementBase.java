/*
 * A text element that paints: its text, in its font and colour, centred in its bounds with the
 * 10-unit padding the bounds leave above and below it.
 */
package app.nodeport;

import java.awt.Graphics2D;

public abstract class TextElementBase extends TextElement {

    public void paint(Graphics2D g) {
        updateBounds();
        if (!bounds.isEmpty()) {
            g.setColor(color);
            layout.draw(g, (float) (bounds.x + (bounds.width - layout.getAdvance()) / 2),
                    (float) (bounds.y + 10 - layout.getBounds().getY()));
        }
    }
}
