/*
 * Drives the tree table that displays option sections and items from an OptionRoot: column 0
 * carries the expand toggle or the title, column 1 the section row, and column 2 holds an
 * ItemEditor that is both the cell value and what editing changes. table() puts the Layout section
 * (count, flag, scale, a disabled name) first, then top and any extra items; settingsTable()
 * builds Layout and Style sections and adds extras after them. shown() places a table in a visible
 * frame that close() disposes after each test. Interactive steps run on the event dispatch thread
 * through edt, and popups and dialogs are found through showing, which searches every open window.
 */
package app.ui;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.*;
import java.util.List;

import javax.swing.*;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.nodeport.ArrowShape;

public class OptionTableTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * section and layout are both titled Layout; table() fills section and settingsTable() fills
     * layout, and tests reach their items through these fields.
     */
    private final OptionSection section = new OptionSection("Layout");
    private final IntOptionItem count = new IntOptionItem("count", 3);
    private final StringOptionItem top = new StringOptionItem("top", "a\nb");
    /**
     * Set only by shown, so close disposes a frame only in tests that showed one.
     */
    private JFrame frame;
    private final OptionSection layout = new OptionSection("Layout");
    private final BoolOptionItem useFixedWidth = new BoolOptionItem("useFixedWidth", false);
    private final DoubleOptionItem aspectRatio = new DoubleOptionItem("aspectRatio", 1.0, 0.1, 10.0);
    private final EnumOptionItem alignment = new EnumOptionItem("alignment", "left", new Object[] {"left", "right"});

    /** A table with the section (count, flag, scale, name) as a group and top-level items after it. */
    private OptionTreeTable table(OptionItem... more) {
        // AUTO_COMMIT on count lets model.setValueAt write straight into the item.
        count.setAttribute(ItemEditor.AUTO_COMMIT, Boolean.TRUE);
        StringOptionItem name = new StringOptionItem("name", "n");
        // The disabled name at row 4 is the item row whose value cell is not editable.
        name.setEnabled(false);
        section.addAll(List.of(count, new BoolOptionItem("flag", true), new DoubleOptionItem("scale", 1.5), name));
        OptionRoot root = new OptionRoot(section);
        root.add(section);
        root.add(top);
        for (OptionItem item : more) root.add(item);
        return new OptionTreeTable(root);
    }

    /**
     * The settings of the example in two sections, Layout (bool, int, double 0.1-10, enum) and Style
     * (colour, string), all auto commit, built as app.Example builds its table; more items follow.
     */
    private OptionTreeTable settingsTable(OptionItem... more) {
        OptionSection style = new OptionSection("Style");
        layout.addAll(List.of(useFixedWidth, new IntOptionItem("fixedWidth", 500, 50, 2000), aspectRatio, alignment));
        style.addAll(List.of(new ColorOptionItem("nodeColor", Color.orange), new StringOptionItem("label", "n")));
        // AUTO_COMMIT on every item makes a finished cell edit land in the item at once, which the
        // enum and double tests read back from the items.
        for (OptionSection s : List.of(layout, style))
            for (Object item : s) ((OptionItem) item).setAttribute(ItemEditor.AUTO_COMMIT, Boolean.TRUE);
        OptionRoot root = new OptionRoot(layout);
        root.add(layout);
        root.add(style);
        for (OptionItem item : more) root.add(item);
        return new OptionTreeTable(root);
    }

    private OptionTreeTable shown(OptionItem... more) {
        return shown(table(more));
    }

    private OptionTreeTable shown(OptionTreeTable table) {
        frame = new JFrame();
        frame.add(new JScrollPane(table));
        frame.setBounds(50, 50, 500, 400);
        // The frame is made visible so that popups and dialogs opened by editors are showing and
        // can be found.
        frame.setVisible(true);
        return table;
    }

    @After
    public void close() {
        if (frame != null) frame.dispose();
    }

    /**
     * Depth-first search of the whole component tree, checking each parent before its children, so
     * get(0) is the first match in that order.
     */
    private static <T> List<T> find(Container c, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) result.add(type.cast(child));
            if (child instanceof Container) result.addAll(find((Container) child, type));
        }
        return result;
    }

    /**
     * Returns the first component of the type that is on screen in any window, or null; tests use
     * it to reach popup menus and dialogs opened by an editor and to check, with null, that they
     * closed.
     */
    private static <T extends Component> T showing(Class<T> type) {
        for (Window w : Window.getWindows())
            for (T c : find(w, type)) if (c.isShowing()) return c;
        return null;
    }

    /**
     * invokeAndWait blocks until the step has run, so a later edt call sees its effects, and an
     * assertion error thrown inside is rethrown wrapped, failing the test.
     */
    private static void edt(Runnable step) throws Exception {
        SwingUtilities.invokeAndWait(step);
    }

    private static Object value(JTable table, int row) {
        // Column 2 holds the row's ItemEditor as its value, so this reads the editor's value
        // rather than the item's.
        return ((ItemEditor) table.getValueAt(row, 2)).getItemValue();
    }

    @Test
    public void showsOptionsWithGroupRows() {
        EnumOptionItem choice = new EnumOptionItem("choice", "x", new Object[] {"x", "y"});
        // AUTO_ADOPT lets the row pick up item changes, such as new choices, without an explicit
        // refresh.
        choice.setAttribute(ItemEditor.AUTO_ADOPT, Boolean.TRUE);
        top.setValueUndefined(true);
        TableModel model = table(choice).getModel();
        assertEquals(3, model.getColumnCount());
        // Seven rows: the section, its four items, top and choice.
        assertEquals(7, model.getRowCount());
        assertTrue(model.getValueAt(0, 1) instanceof SectionRow);
        assertEquals("count", ((TableRow) model.getValueAt(1, 0)).getTitle());
        EnumComboBox choiceRow = (EnumComboBox) model.getValueAt(6, 2);
        choice.setItems(new Object[] {"y", "z"});
        assertArrayEquals(new Object[] {"y", "z"}, choiceRow.getItems());
        // x is not among the new choices y and z, so the row becomes undefined.
        assertTrue(choiceRow.isValueUndefined());

        // setValueAt parses the string for count; the unparsable x that follows leaves 7.
        model.setValueAt("7", 1, 2);
        assertEquals(7, count.getValue());
        model.setValueAt("x", 1, 2);
        assertEquals(7, count.getValue());
        // top was made undefined before the table was built, and setting text on row 5 clears that
        // flag.
        assertTrue(((ItemEditor) model.getValueAt(5, 2)).isValueUndefined());
        model.setValueAt("t", 5, 2);
        assertFalse(((ItemEditor) model.getValueAt(5, 2)).isValueUndefined());

        // Only column 2 of an enabled item row can be edited: neither the title column, the
        // section row nor the disabled name.
        assertTrue(model.isCellEditable(1, 2));
        assertFalse(model.isCellEditable(1, 1));
        assertFalse(model.isCellEditable(0, 2));
        assertFalse(model.isCellEditable(4, 2));
        // Writing FALSE into column 0 of the section row collapses it, leaving the section, top
        // and choice, so top moves up to row 1.
        model.setValueAt(Boolean.FALSE, 0, 0);
        assertEquals(3, model.getRowCount());
        assertSame(top, ((ItemEditor) model.getValueAt(1, 2)).getOptionItem());
    }

    /** A choice that also supplies its value, as commit asks of its item. */
    static class SuppliedChoice extends EnumOptionItem implements ValueProvider {
        SuppliedChoice(Object[] items) {
            super("choice", "x", items);
        }

        public Object get() {
            return getValue();
        }
    }

    @Test
    public void enumRowTakesNewChoicesOnRefreshAndCommit() {
        SuppliedChoice choice = new SuppliedChoice(new Object[] {"x"});
        // PropertyNode.wrap chooses the row type from the item; refresh and commit each pull the
        // item's current choices into the row.
        EnumComboBox row = (EnumComboBox) PropertyNode.wrap(choice);
        choice.setItems(new Object[] {"x", "y"});
        row.refresh();
        assertArrayEquals(new Object[] {"x", "y"}, row.getItems());
        choice.setItems(new Object[] {"x", "z"});
        row.commit();
        assertArrayEquals(new Object[] {"x", "z"}, row.getItems());
    }

    @Test
    public void expandsCollapsesAndStepsRows() {
        OptionTreeTable table = table();
        // The table is never shown, so it needs an explicit size for presses to be mapped to rows.
        table.setSize(300, 200);
        // The section starts expanded with 6 rows; the presses at 150 and 25 leave the count
        // unchanged, while the press at 5 in the section row collapses it and selects that row.
        press(table, 150);
        press(table, 25);
        assertEquals(6, table.getRowCount());
        press(table, 5);
        assertEquals(2, table.getRowCount());
        assertEquals(0, table.getSelectedRow());
        // The collapsed state is kept on the section itself under EXPANDED_TRACKER_KEY, so a new
        // table over the same section also starts with one row.
        assertFalse(((Delegating) section.getProperty(OptionSection.EXPANDED_TRACKER_KEY)).isDelegating());
        OptionRoot again = new OptionRoot(null);
        again.add(section);
        assertEquals(1, new OptionTreeTable(again).getRowCount());

        // RIGHT expands the selected section row and LEFT collapses it, while DOWN moves to the
        // value column of the next row and UP returns to column 0 of the section row.
        key(table, "RIGHT");
        assertEquals(6, table.getRowCount());
        key(table, "DOWN");
        assertEquals(1, table.getSelectedRow());
        assertEquals(2, table.getSelectedColumn());
        key(table, "UP");
        assertEquals(0, table.getSelectedRow());
        assertEquals(0, table.getSelectedColumn());
        key(table, "LEFT");
        assertEquals(2, table.getRowCount());
        assertEquals(0, table.getSelectedRow());
    }

    /** A press in column 0 at the given height; below the last row it hits nothing. */
    private static void press(JTable table, int y) {
        table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, y, 1, false));
    }

    private static void key(JTable table, String key) {
        // Looks up the action bound to the keystroke in the ancestor-of-focused input map and runs
        // it directly, so the table needs no focus.
        Object name = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(key));
        table.getActionMap().get(name).actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, null));
    }

    private static Component render(JTable table, int row, int column) {
        // prepareRenderer applies the table's selection and colour settings on top of the
        // renderer, so tests see what would be painted.
        return table.prepareRenderer(table.getCellRenderer(row, column), row, column);
    }

    @Test
    public void rendersValuesByKind() {
        ColorOptionItem color = new ColorOptionItem("color", Color.red);
        EnumOptionItem arrow = new EnumOptionItem("arrow", ArrowShape.DELTA, new Object[] {ArrowShape.DELTA});
        arrow.setAttribute(ComboModel.RENDERER_KEY, new ArrowShapeRenderer());
        // An undefined count renders as empty text on the default background.
        count.setValueUndefined(true);
        OptionTreeTable table = table(color, arrow);
        ((OptionItem) section.get(2)).setProperty(DoubleOptionItem.LOCALE_KEY, Locale.GERMANY);

        assertTrue(((JLabel) render(table, 0, 0)).getIcon() instanceof MinusIcon);
        assertEquals("Layout", ((JLabel) render(table, 0, 1)).getText());
        // The value cell of the section row takes the grid colour as its background.
        assertEquals(table.getGridColor(), render(table, 0, 2).getBackground());
        JLabel undefined = (JLabel) render(table, 1, 2);
        assertEquals("", undefined.getText());
        assertEquals(UiDefaults.getBackground(), undefined.getBackground());
        assertTrue(((JCheckBox) render(table, 2, 2)).isSelected());
        assertEquals("1,5", ((JLabel) render(table, 3, 2)).getText());
        JLabel swatch = (JLabel) render(table, 6, 2);
        // The colour row renders as a hex label plus a swatch icon of ICON_SIZE width holding the
        // item's colour.
        assertEquals("#FF0000", swatch.getText());
        assertEquals(OptionItem.ICON_SIZE, swatch.getIcon().getIconWidth());
        assertEquals(Color.red, ((ColorSwatchIcon) swatch.getIcon()).getColor());

        JComponent sample = (JComponent) render(table, 7, 2);
        assertTrue(sample instanceof TableCellPainter);
        sample.setSize(40, 20);
        sample.setForeground(Color.black);
        // A TYPE_INT_RGB image starts all black, so the two mid-height checks require black there
        // and the check at (30, 4) requires the painter to have drawn something non-black.
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        sample.paint(image.getGraphics());
        assertEquals(0, image.getRGB(10, 10) & 0xFFFFFF);
        assertEquals(0, image.getRGB(30, 10) & 0xFFFFFF);
        assertNotEquals(0, image.getRGB(30, 4) & 0xFFFFFF);
    }

    @Test(timeout = 60000)
    public void editsCellsAndStopAndCancelReachTheTable() throws Exception {
        ColorOptionItem swatch = new ColorOptionItem("swatch", Color.red);
        ColorOptionItem text = new ColorOptionItem("text", Color.red);
        text.setAttribute("ColorOptionItem.ATTRIBUTE_ALLOW_TEXT_INPUT", Boolean.TRUE);
        File file = tmp.newFile("chosen.txt");
        CommandOptionItem command = new CommandOptionItem("command", "");
        command.setProperty("FileOptionItem.prefixFileProtocol", Boolean.TRUE);
        command.setProperty("FileOptionItem.fileChoose", new JFileChooser() {
            public int showOpenDialog(Component parent) {
                setSelectedFile(file);
                return APPROVE_OPTION;
            }
        });
        // Rows: 2 flag, 3 scale, 5 top, 6 swatch, 7 text colour, 8 command.
        OptionTreeTable table = shown(swatch, text, command);
        edt(() -> {
            table.editCellAt(2, 2);
            ((JCheckBox) table.getEditorComponent()).doClick();
            assertFalse(table.isEditing());
            assertEquals(Boolean.FALSE, value(table, 2));

            table.editCellAt(3, 2);
            ((JTextField) table.getEditorComponent()).setText("2.5");
            table.getCellEditor().stopCellEditing();
            assertEquals(2.5, value(table, 3));
            table.editCellAt(3, 2);
            ((JTextField) table.getEditorComponent()).setText("9");
            // cancelCellEditing drops the typed 9 and keeps 2.5.
            table.getCellEditor().cancelCellEditing();
            assertFalse(table.isEditing());
            assertEquals(2.5, value(table, 3));

            table.editCellAt(7, 2);
            // The text colour editor is a container, and its first text field takes the hex text
            // that stopCellEditing commits.
            find((Container) table.getEditorComponent(), JTextField.class).get(0).setText("#0000FF");
            table.getCellEditor().stopCellEditing();
            assertEquals(Color.blue, value(table, 7));

            table.editCellAt(8, 2);
            ((TextFieldWithButton) table.getEditorComponent()).getButton().doClick();
            assertFalse(table.isEditing());
            assertEquals("file://" + file.getAbsolutePath(), value(table, 8));
        });

        // Both colour rows open a popup menu, the swatch row when editing starts and the text row
        // through its button; opening and checking are separate edt calls, so events queued by the
        // first run before the second looks for the menu.
        for (int row : new int[] {6, 7}) {
            edt(() -> {
                table.editCellAt(row, 2);
                if (row == 7) find((Container) table.getEditorComponent(), JButton.class).get(0).doClick();
            });
            edt(() -> {
                // While the popup is open, stopCellEditing refuses; clicking the first showing
                // menu item then sets the colour to null and ends editing.
                assertFalse(table.getCellEditor().stopCellEditing());
                showing(JMenuItem.class).doClick();
                assertFalse(table.isEditing());
                assertNull(value(table, row));
            });
        }

        // top holds multi-line text, so its cell opens a TextLabel and a dialog with a text area;
        // the dialog's buttons are matched by the OptionPane labels from UIManager, and Cancel
        // keeps a\nb while OK takes the new text.
        for (String button : new String[] {"OptionPane.cancelButtonText", "OptionPane.okButtonText"}) {
            edt(() -> assertTrue(table.editCellAt(5, 2) && table.getEditorComponent() instanceof TextLabel));
            edt(() -> {
                showing(JTextArea.class).setText("x\ny");
                find(showing(JTextArea.class).getParent().getParent().getParent(), JButton.class).stream()
                        .filter(b -> b.getText().equals(UIManager.getString(button))).forEach(JButton::doClick);
                assertFalse(table.isEditing());
                assertNull(showing(JTextArea.class));
                assertEquals(button.contains("ok") ? "x\ny" : "a\nb", value(table, 5));
            });
        }
    }

    @Test
    public void choosingInTheEnumCellSetsTheItem() throws Exception {
        OptionTreeTable table = settingsTable();
        edt(() -> {
            table.editCellAt(4, 2);
            ((JComboBox) table.getEditorComponent()).setSelectedItem("right");
            assertFalse(table.isEditing());
            assertEquals("right", alignment.getValue());
        });
    }

    @Test
    public void anItemWithItsOwnRendererIsDrawnWithIt() {
        EnumOptionItem arrow = new EnumOptionItem("arrow", ArrowShape.DELTA, new Object[] {ArrowShape.DELTA});
        arrow.setAttribute(ComboModel.RENDERER_KEY, new ArrowShapeRenderer());
        OptionTreeTable table = settingsTable(arrow);
        // Row 4, alignment, renders as a plain label; only the arrow row at 8, which carries
        // RENDERER_KEY, gets the painter.
        assertEquals("left", ((JLabel) render(table, 4, 2)).getText());
        assertTrue(render(table, 8, 2) instanceof TableCellPainter);
    }

    /** Sets the item to TRUE outside the table: the row shows it and the table is repainted. */
    private static void assertRowFollows(OptionTreeTable table, OptionItem item, int row) throws Exception {
        edt(() -> {
            RepaintManager repaints = RepaintManager.currentManager(table);
            // The dirty region is emptied first, so a non-empty one afterwards shows that the
            // value change asked for a repaint.
            repaints.markCompletelyClean(table);
            item.setValue(Boolean.TRUE);
            assertEquals(Boolean.TRUE, value(table, row));
            assertFalse(repaints.getDirtyRegion(table).isEmpty());
        });
    }

    @Test
    public void rowsFollowValuesSetOnTheirItems() throws Exception {
        OptionTreeTable table = shown(settingsTable());
        assertRowFollows(table, useFixedWidth, 1);
    }

    @Test
    public void rowsAddedLaterFollowTheirItems() throws Exception {
        // layout has no items in this test, so the section is row 0 and the later item, added
        // after the table exists, is row 1.
        OptionRoot root = new OptionRoot(layout);
        root.add(layout);
        OptionTreeTable table = shown(new OptionTreeTable(root));
        BoolOptionItem later = new BoolOptionItem("later", false);
        root.add(later);
        assertRowFollows(table, later, 1);
    }

    @Test
    public void doubleCellsUseTheItemsFormat() throws Exception {
        // Set before the table is built; the cell editor then shows and parses with a comma, and
        // 50 is clamped to the 10.0 maximum given in the constructor.
        aspectRatio.setProperty(DoubleOptionItem.LOCALE_KEY, Locale.GERMANY);
        OptionTreeTable table = settingsTable();
        edt(() -> {
            table.editCellAt(3, 2);
            JTextField field = (JTextField) table.getEditorComponent();
            assertEquals("1,0", field.getText());
            field.setText("2,5");
            table.getCellEditor().stopCellEditing();
            assertEquals(2.5, aspectRatio.getValue());
            table.editCellAt(3, 2);
            ((JTextField) table.getEditorComponent()).setText("50");
            table.getCellEditor().stopCellEditing();
            assertEquals(10.0, aspectRatio.getValue());
        });
    }

    @Test
    public void editorTreesOfASectionAreFreed() throws Exception {
        // settingsTable fills layout, so the factory has a section with items to build editors
        // for.
        settingsTable();
        WeakReference<OptionEditor> tree = new WeakReference<>(new DefaultEditorFactory().createEditor(layout));
        // Only a weak reference is kept; the loop requests collection up to 50 times with short
        // pauses and stops once the editor tree is gone, so the test fails only if something still
        // holds it strongly.
        for (int i = 0; i < 50 && tree.get() != null; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertNull(tree.get());
    }
}
