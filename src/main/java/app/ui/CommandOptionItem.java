/*
 * String option item naming a file to run, edited as a path with a browse button.
 */
package app.ui;

public class CommandOptionItem extends StringOptionItem {
    public CommandOptionItem(String name, String value) {
        super(name, value);
    }

    public String getTypeName() {
        return "Command";
    }
}
