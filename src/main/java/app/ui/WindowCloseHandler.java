/*
 * On a window-closing event, hides the window instead of disposing of it.
 */
package app.ui;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
	public void windowClosing(WindowEvent e) {
		Window window = e.getWindow();
		window.hide();
	}
}
