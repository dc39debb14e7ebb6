/*
 * Told the result of a finished layout task (the bounds of the new drawing).
 */
package app.nodeport;

public interface ResultListener {

    void onResult(Object result);
}
