/*
 * Property keys read by WindowPlacement: the placement strategy and the owner component of a dialog.
 */
package app.ui;

final class PlacementKeys {
    static final String placementPropertyKey = "WindowPlacement.placement";
    static final String componentPropertyKey = "WindowPlacement.component";

    private PlacementKeys() {
    }
}
