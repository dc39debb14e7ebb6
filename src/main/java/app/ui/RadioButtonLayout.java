/*
 * An identity-compared marker; the layouts of RadioButtonGroupEditor are its only instances.
 */
package app.ui;

final class RadioButtonLayout {
    RadioButtonLayout(Object marker) {
    }
}
