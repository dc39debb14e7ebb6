/*
 * Declares an empty package-private class whose constructor does nothing beyond Object's.
 */
package app.ui;

class EmptyMarker {

    /**
     * Constructor.
     */
    EmptyMarker() {
        super();
    }

}
