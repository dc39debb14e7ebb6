/*
 * The tooltip of the safe renderers. canRender tells whether a ClassCastException that Swing throws
 * while rendering the text may be ignored: it may for HTML text.
 */
package app.ui;

import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicHTML;

class RenderableToolTip extends JToolTip {
    static boolean canRender(String text) {
        return text != null && BasicHTML.isHTMLString(text);
    }
}
