/*
 * An element of a printed page (TextElement); it declares nothing of its own.
 */
package app.nodeport;

public interface ViewElement {
}
