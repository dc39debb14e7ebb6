/*
 * One cell of a ObjectList. A removed cell keeps its next() and prev(), so a walk can go on past it.
 */
package app.lookup;

public class ListCell {

    public Object data;

    ListCell next;

    ListCell prev;

    ListCell(Object data) {
        this.data = data;
    }

    public Object getValue() {
        return data;
    }

    public ListCell next() {
        return next;
    }

    public ListCell prev() {
        return prev;
    }
}
