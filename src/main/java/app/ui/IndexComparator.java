/*
 * Orders values by their positions in the editor's value list, so a sort follows that list's
 * order; IntCompare compares the two positions.
 */
package app.ui;

import java.util.Comparator;

import app.util.IntCompare;

class IndexComparator implements Comparator {
    private final ChooserEditor editor;
    IndexComparator(ChooserEditor editor) {
        this.editor=editor;
    }
    public int compare(Object o1,Object o2) {
        int idx1=ChooserEditor.getValues(this.editor).indexOf(o1);
        int idx2=ChooserEditor.getValues(this.editor).indexOf(o2);
        return IntCompare.compare(idx1,idx2);
    }
}
