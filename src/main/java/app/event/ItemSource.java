/*
 * The source of a repaint event that is still under way: pending while it has more to come, and
 * active while it runs.
 */
package app.event;

public interface ItemSource {

    boolean isPending();

    boolean isActive();
}
