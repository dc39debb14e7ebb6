/*
 * An update of a canvas: REPAINT asks its listeners to repaint what changed, VIEW_CHANGED and
 * CONTENT_CHANGED tell them that the zoom or view point, or the bounds of the content, changed.
 */
package app.event;

import java.util.EventObject;

public class UpdateEvent extends EventObject {

    public static final int REPAINT = 0;

    public static final int VIEW_CHANGED = 3;

    public static final int CONTENT_CHANGED = 4;

    private final int type;

    public UpdateEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
