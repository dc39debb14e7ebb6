/*
 * String option item naming a file to act on, edited as a path with a browse button.
 */
package app.ui;

public class ActionOptionItem extends StringOptionItem {
    public ActionOptionItem(String name, String value) {
        super(name, value);
    }

    public String getTypeName() {
        return "Action";
    }
}
