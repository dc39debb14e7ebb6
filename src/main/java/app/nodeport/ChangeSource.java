/*
 * Something whose state change listeners can follow.
 */
package app.nodeport;

import javax.swing.event.ChangeListener;

public interface ChangeSource {

    void addChangeListener(ChangeListener listener);

    void removeChangeListener(ChangeListener listener);
}
