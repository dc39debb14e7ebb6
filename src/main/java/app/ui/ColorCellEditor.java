/*
 * Edits a colour table cell. getTableCellEditorComponent records the table (held weakly), the row
 * and the column, and shows the current colour as a swatch icon on a renderer. It then passes
 * itself and the current cancel count to EdtCall.runOnEdt, whose handle calls openPopup. openPopup
 * acts only when the number it receives still equals cancelCount, so a request made before a later
 * cancel is dropped. The popup callbacks selectionChanged and popupOpened end the edit, and
 * popupOpen stops stopCellEditing from ending it while the menu is showing.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.lang.ref.WeakReference;

import javax.swing.AbstractCellEditor;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

class ColorCellEditor extends AbstractCellEditor implements TableCellEditor,
		EdtTarget, PaletteListener {
	private ActionResources context;

	private DefaultTableCellRenderer renderer;

	private ColorSwatchIcon colorValue;

	/**
	 * Incremented by every cancelCellEditing; openPopup ignores a request that carries an older
	 * count.
	 */
	private int cancelCount;

	private ColorOptionItem option;

	private final String title;

	/**
	 * True while the popup menu is showing; stopCellEditing returns false without stopping while
	 * it is set.
	 */
	private boolean popupOpen = false;

	private int row;
	
	private int column;
	
	/**
	 * Weak, so the editor does not keep the last edited table reachable; restoreFocus and
	 * applyColor check it for null.
	 */
	private WeakReference tableRef;
	
	public ColorCellEditor(ColorOptionItem colorOption, ActionResources context) {
		super();
		this.option = colorOption;
		this.context = context;
		final boolean hasContext = this.context != null;
		// With a resources context, the title is the context's string for the option's key.
		this.title = hasContext || OptionItem.FLAG != 0 ? context.getString(colorOption.getName())
				: colorOption.getDisplayName();
		this.renderer = new DefaultTableCellRenderer();
		this.colorValue = new ColorSwatchIcon(OptionItem.ICON_SIZE);
	}

	public Object getCellEditorValue() {
		return this.colorValue.getColor();
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		this.tableRef = new WeakReference(table);
		this.row = row;
		this.column = column;
		Color color = OptionValues.toColor(value);
		this.colorValue.setColor(color);
		// The renderer is styled from the colour and the option's foreground and background, then
		// given the swatch icon, so the editor component looks like the rendered cell.
		this.renderer.getTableCellRendererComponent(table, ColorConverter.format(color,
				ColorOptionItem.showsIcon(option), ColorOptionItem.showsText(option)),
				isSelected, false, row, column);
		this.renderer.setIcon(this.colorValue);
		// The count captured here is what openPopup later compares against cancelCount.
		EdtCall.runOnEdt(this, getCancelCount());
		return this.renderer;
	}

	public void handle(int requestCount) {
		openPopup(requestCount);
	}

	public void openPopup(int requestCount) {
		// requests issued before the last cancel are stale
		if (requestCount != getCancelCount()) {
			return;
		}
		JTable table = (JTable) tableRef.get();
		table.putClientProperty(ColorDialogs.POSITIONER_KEY,
				new ComponentDialogPositioner(option, table));
		// The popup is used only if the option shows a palette, recent colours or a no-colour
		// choice; otherwise the colour dialog is opened directly.
		if (option.hasMainPalette() || option.hasRecentPalette()
				|| option.hasNoColor()) {
			ColorPopupMenu popup = new ColorPopupMenu(option, table, context);
			popup.addListener(this);
			Rectangle rect = table.getCellRect(row, column, true);
			// Set before the menu is shown so that a stopCellEditing call while it is up returns
			// false.
			this.popupOpen = true;
			popup.setSelectedColor((Color) getCellEditorValue());
			popup.getPopupMenu().show(table, rect.x, rect.y + rect.height);
			if (OptionItem.FLAG == 0) {
				return;
			}
		}
		Color color = ColorDialogs.choose(table, this.title, this.colorValue
				.getColor(), this.option);
		// A null result from the dialog keeps the previous colour; the edit is stopped either way.
		if (color != null) {
			this.colorValue.setColor(color);
		}
		stopCellEditing();
		restoreFocus();
	}

	void applyColor(JPopupMenu menu, Color color) {
		this.colorValue.setColor(color);
		// Must be cleared before stopCellEditing, which otherwise refuses to stop.
		this.popupOpen = false;
		if (menu != null) {
			menu.setVisible(false);
		}
		stopCellEditing();
		restoreFocus();
		JTable table = (JTable) tableRef.get();
		// Writes back only when the colour is not the same object as the cell value, or as that
		// value's item value, which avoids a redundant setValueAt.
		if (table != null && !sameValue(table.getValueAt(row, column), color)) {
			table.setValueAt(color, row, column);
		}
	}
	
	/**
	 * Compares by reference, not equals; a cell holding an ItemEditor is compared through its item
	 * value.
	 */
	final private static boolean sameValue(Object oldValue, Object newValue) {
		if (oldValue instanceof ItemEditor) {
			return (((ItemEditor) oldValue).getItemValue() == newValue);
		}
		return (oldValue == newValue);
	}
	
	final private void restoreFocus() {
		final JTable table = (JTable) this.tableRef.get();
		if (table != null && !table.hasFocus()) {
			table.requestFocus();
		}
	}

	public void selectionChanged(JPopupMenu menu, Object value) {
		applyColor(menu, (Color) value);
	}
	
	/**
	 * Ends the edit without a choice; cancelCellEditing also bumps cancelCount, which turns any
	 * pending popup request stale.
	 */
	public void popupOpened() {
		this.popupOpen = false;
		cancelCellEditing();
		restoreFocus();
	}

	public boolean stopCellEditing() {
		if (!this.popupOpen) {
			return super.stopCellEditing();
		}
		return false;
	}

	public void cancelCellEditing() {
		this.popupOpen = false;
		// Bumped before the superclass notifies listeners, so any request issued earlier no longer
		// matches.
		++this.cancelCount;
		super.cancelCellEditing();
	}

	int getCancelCount() {
		return this.cancelCount;
	}
}
