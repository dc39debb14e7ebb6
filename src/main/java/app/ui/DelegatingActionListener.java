/*
 * On each action event, commits the pending edit of the given FileChooserCellEditor through its
 * static commitEdit.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener implements ActionListener {
    private final FileChooserCellEditor editor;
    DelegatingActionListener(final FileChooserCellEditor editor) {
       this.editor=editor;
    }  
    public void actionPerformed(final ActionEvent e) {
        FileChooserCellEditor.commitEdit(this.editor);
    }  
}
