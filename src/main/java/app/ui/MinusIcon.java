/*
 * Draws an 18 by 18 pixel collapse marker in the shared icon color: a 10 pixel square outline with
 * a horizontal bar through its middle. The caller's graphics color is restored afterwards.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

final class MinusIcon implements Icon {
	
	MinusIcon() {}
	
	public int getIconHeight() {
		return 18;
	}

	public int getIconWidth() {
		return 18;
	}
	
	public void paintIcon(Component component, Graphics graphics, int x, int y) {
		Color old = graphics.getColor();
		graphics.setColor(UiDefaults.getColor("controlDkShadow"));
		graphics.drawRect(x + 4, y + 4, 10, 10);
		graphics.drawLine(x + 7, y + 9, x + 11, y + 9);
		graphics.setColor(old);
	}
}
