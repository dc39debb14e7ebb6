/*
 * Names of the item properties that editors follow.
 */
package app.ui;

final class BindingKeys {
    static final String ITEMS = "items";

    private BindingKeys() {
    }
}
