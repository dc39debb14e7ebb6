/*
 * Names of the editor-building options a caller may pass in its map.
 */
package app.ui;

final class EditorAttributes {
    /**
     * Boolean: size text editors by the item's maximum sizes.
     */
    static final String PREFER_MAX_SIZE = "EditorAttributes.preferMaxSize";

    private EditorAttributes() {
    }
}
