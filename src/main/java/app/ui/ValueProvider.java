/*
 * Interface for a source that supplies a single value on demand.
 */
package app.ui;

public interface ValueProvider {
	Object get();
}
