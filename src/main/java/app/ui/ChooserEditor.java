/*
 * Editors of chooser items: a combo box of the choices for a ChooserOptionItem, and for a
 * ListChooserOptionItem a multiple-selection list whose value is the List of chosen values, kept in
 * the order of the choices (IndexComparator).
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Edits a list-chooser item as a multiple-selection list. The value is held in selection, and the
 * JList's selection mirrors it. selection is kept sorted by IndexComparator and only ever
 * replaced, never changed in place.
 */
class ChooserEditor extends AbstractItemEditor implements ListSelectionListener {
    private final List values;
    private final JList list;
    private final JScrollPane scrollPane;
    private List selection = new ArrayList();
    private boolean undefined;
    private boolean updating;

    static ItemEditor create(ChooserOptionItem item, OptionController controller) {
        return new ObjectComboBox(item, controller);
    }

    static ItemEditor create(ListChooserOptionItem item, OptionController controller) {
        return new ChooserEditor(item, controller);
    }

    ChooserEditor(ListChooserOptionItem item, OptionController controller) {
        super(item);
        values = Arrays.asList(item.getItems());
        list = new JList(item.getItems());
        list.setCellRenderer(new ControllerRenderer(item, controller));
        scrollPane = new JScrollPane(list);
        // The initial value, undefined state and enabled state are applied before the selection
        // listener is added, so setting up the list's selection is not taken as a user edit.
        setItemValue(item.getDefaultValue());
        setValueUndefined(item.isValueUndefined());
        setEnabled(item.isEnabled());
        list.addListSelectionListener(this);
    }

    static List getValues(ChooserEditor editor) {
        return editor.values;
    }

    public Object getItemValue() {
        return new ArrayList(selection);
    }

    public void setItemValue(Object value) {
        // Null gives an empty selection. The copy means the caller's collection is neither held
        // nor reordered by the sort below.
        List chosen = value == null ? new ArrayList() : new ArrayList((Collection) value);
        Collections.sort(chosen, new IndexComparator(this));
        if (OptionValues.differs(selection, chosen)) {
            List old = selection;
            selection = chosen;
            // updating stays true while the list's selection is rebuilt, so the events from
            // clearSelection and addSelectionInterval are ignored by valueChanged instead of
            // calling setItemValue again.
            updating = true;
            list.clearSelection();
            for (int i = 0; i < chosen.size(); i++) {
                int index = values.indexOf(chosen.get(i));
                list.addSelectionInterval(index, index);
            }
            updating = false;
            // The new value is reported as a fresh copy, so a listener cannot change selection
            // through it.
            fireValueChanged(old, getItemValue());
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        // Adjusting events are skipped, so a drag across rows gives one change. A user pick first
        // clears the undefined state, then becomes the value.
        if (!updating && !e.getValueIsAdjusting()) {
            setValueUndefined(false);
            setItemValue(list.getSelectedValuesList());
        }
    }

    public boolean isEnabled() {
        return list.isEnabled();
    }

    public void setEnabled(boolean value) {
        boolean old = list.isEnabled();
        if (old != value) {
            list.setEnabled(value);
            fireEnabledChanged(old, value);
        }
    }

    public boolean isValueUndefined() {
        return undefined;
    }

    public void setValueUndefined(boolean value) {
        if (undefined != value) {
            undefined = value;
            list.setBackground(value ? UiDefaults.getBackground() : UiDefaults.getColor("List.background"));
            // The flag has just flipped, so the old state is the negation of the new one.
            fireValueUndefinedChanged(!value, value);
        }
    }

    public JComponent getComponent() {
        return scrollPane;
    }
}
