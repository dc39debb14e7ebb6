/*
 * String option item shown as read-only comment text.
 */
package app.ui;

public class CommentOptionItem extends StringOptionItem {
    public CommentOptionItem(String name, String value) {
        super(name, value);
    }

    public String getTypeName() {
        return "Comment";
    }
}
