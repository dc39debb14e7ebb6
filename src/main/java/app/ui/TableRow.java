/*
 * A row of the option table: a group row or an item row. isSelected tells whether its value cell
 * can be edited.
 */
package app.ui;

interface TableRow {
    boolean isGroup();

    boolean isSelected();

    String getTitle();
}
