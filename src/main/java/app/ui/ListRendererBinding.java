/*
 * Binds an ObjectComboBox's list-renderer property. When it changes and the box uses a
 * CompositeRenderer, a new ListCellRenderer value is handed to that renderer; other values, and
 * boxes without one, are ignored.
 */
package app.ui;

import java.beans.PropertyChangeEvent;

import javax.swing.ListCellRenderer;

final class ListRendererBinding extends ComponentBinding {
	
	public ListRendererBinding(ObjectComboBox comp) {
		super(BindingType.LIST_RENDERER, comp);
	}

	void onPropertyChange(ObjectComboBox comp, PropertyChangeEvent evt) {
		if (comp.hasCompositeRenderer()) {
			// The cast relies on hasCompositeRenderer meaning that getCellRenderer returns a
			// CompositeRenderer.
			CompositeRenderer renderer = (CompositeRenderer) comp
					.getCellRenderer();
			Object newValue = evt.getNewValue();
			if (newValue instanceof ListCellRenderer) {
				ListCellRenderer listRenderer = (ListCellRenderer) newValue;
				renderer.setListRenderer(listRenderer);
			}
		}
	}
}
