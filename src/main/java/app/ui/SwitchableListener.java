/*
 * Base of the editor listeners that can be switched off while code changes the component itself.
 */
package app.ui;

abstract class SwitchableListener {
    private boolean active = true;

    boolean isActive() {
        return active;
    }

    void setActive(boolean active) {
        this.active = active;
    }
}
