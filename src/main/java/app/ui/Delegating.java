package app.ui;

/**
 * Provides a delegating flag.
 */
public interface Delegating {

    /**
     * Returns the delegating flag.
     */
    boolean isDelegating();

    /**
     * Sets the delegating flag.
     */
    void setDelegating(boolean delegating);

}
