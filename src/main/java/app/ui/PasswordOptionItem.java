/*
 * String option item edited in a password field.
 */
package app.ui;

public class PasswordOptionItem extends StringOptionItem {
    public PasswordOptionItem(String name, String value) {
        super(name, value);
    }

    public String getTypeName() {
        return "Password";
    }
}
