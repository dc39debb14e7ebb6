/*
 * On a window-closing event, hides the window instead of disposing of it.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter {
	public void windowClosing(WindowEvent e) {
		e.getWindow().hide();
	}
}
