/*
 * An editor tree node: child editors shown in one component; clear, refresh and commit go to every
 * child, and iterator() walks them in order (ItemBinder walks the tree through it). Built over an
 * option container, it makes one editor per item with the factory, in label and control rows.
 */
package app.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class GroupEditor implements OptionEditor {
    private final List children = new ArrayList();
    private final JComponent component;

    public GroupEditor(JComponent component) {
        this.component = component;
    }

    /**
     * An editor whose children are shown one below the other, the first columns of their panels
     * sharing one width.
     */
    public GroupEditor() {
        this(new JPanel(new SharedColumnLayout()));
    }

    GroupEditor(OptionContainer container, DefaultEditorFactory factory) {
        this(new JPanel(new ConstraintGridLayout(null)));
        GridBagSpec c = new GridBagSpec();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 4, 2, 4);
        c.gridy = 0;
        for (Iterator it = container.iterator(); it.hasNext(); c.gridy++) {
            OptionItem item = (OptionItem) it.next();
            ItemEditor editor = factory.createEditor(item);
            add(editor);
            c.gridx = 0;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            component.add(new JLabel(item.getDisplayName()), c);
            c.gridx = 1;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            component.add(editor.getComponent(), c);
        }
    }

    public GroupEditor add(OptionEditor child) {
        children.add(child);
        if (component.getLayout() instanceof SharedColumnLayout) {
            component.add(child.getComponent(), new GridBagSpec(0, children.size(), 1, 1, 1, 0,
                    GridBagSpec.NORTHWEST, GridBagSpec.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        return this;
    }

    public Iterator iterator() {
        return Collections.unmodifiableList(children).iterator();
    }

    public void clear() {
        for (Iterator it = iterator(); it.hasNext();) {
            ((OptionEditor) it.next()).clear();
        }
    }

    public void refresh() {
        for (Iterator it = iterator(); it.hasNext();) {
            ((OptionEditor) it.next()).refresh();
        }
    }

    public void commit() {
        for (Iterator it = iterator(); it.hasNext();) {
            ((OptionEditor) it.next()).commit();
        }
    }

    public JComponent getComponent() {
        return component;
    }
}
