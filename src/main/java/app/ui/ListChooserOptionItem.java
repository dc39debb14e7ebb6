/*
 * Option item whose value is a List of some of its choices, edited by ChooserEditor as a list.
 */
package app.ui;

import java.util.List;

public class ListChooserOptionItem extends EnumOptionItem {
    public ListChooserOptionItem(String name, List value, Object[] choices) {
        super(name, value, choices);
    }

    public String getTypeName() {
        return "ListChooser";
    }
}
