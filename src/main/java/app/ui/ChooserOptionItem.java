/*
 * Option item whose value is one of its choices, edited by ChooserEditor as a combo box.
 */
package app.ui;

public class ChooserOptionItem extends EnumOptionItem {
    public ChooserOptionItem(String name, Object value, Object[] choices) {
        super(name, value, choices);
    }

    public String getTypeName() {
        return "Chooser";
    }
}
