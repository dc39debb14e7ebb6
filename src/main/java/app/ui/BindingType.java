/*
 * The item attributes an editor's component follows, each by its attribute key.
 */
package app.ui;

enum BindingType {
    LIST_RENDERER(ComboModel.RENDERER_KEY);

    final String key;

    BindingType(String key) {
        this.key = key;
    }
}
