/*
 * Closes a dialog once cell editing stops or is cancelled, and holds the dialog only through a
 * weak reference so that this listener does not keep it reachable.
 */
package app.ui;

import java.lang.ref.WeakReference;

import javax.swing.AbstractCellEditor;
import javax.swing.JDialog;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

final class DialogCloser implements CellEditorListener
{
  final WeakReference dialogRef;

  DialogCloser(JDialog dialog)
  {
    dialogRef = new WeakReference(dialog);
  }

  public void editingStopped(ChangeEvent e)
  {
    closeDialog(e);
  }

  public void editingCanceled(ChangeEvent e)
  {
    closeDialog(e);
  }

  void closeDialog(ChangeEvent e)
  {
    AbstractCellEditor editor = (AbstractCellEditor) e.getSource();

    // Removes itself first, so each closer reacts to a single stop or cancel; the event source
    // must be an AbstractCellEditor or the cast fails.
    editor.removeCellEditorListener(this);

    JDialog dialog = (JDialog) dialogRef.get();

    // The reference is null when the dialog has already been garbage-collected.
    if (dialog != null)
    {
      dialog.setVisible(false);
      dialog.dispose();
    }
  }
}
