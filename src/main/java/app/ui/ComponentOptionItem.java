/*
 * Option whose value is a fixed Swing component: getValue returns it, setValue and refresh do
 * nothing, and it reports itself editable with type name Component.
 */
package app.ui;

import javax.swing.JComponent;

public class ComponentOptionItem extends OptionItem {
	JComponent component;

	public ComponentOptionItem(String name, JComponent comp) {
		super(name);
		this.component = comp;
	}

	/*
	 * Returns "Component" value
	 * 
	 * @see app.ui.Option#getTypeName()
	 */
	public String getTypeName() {
		return "Component";
	}

	public Object getValue() {
		return component;
	}

	/**
	 * Ignored, so the value stays the component given to the constructor.
	 */
	public void setValue(Object value) {
	}

	public boolean isEditable() {
		return true;
	}

	public void refresh() {
	}

	public JComponent getComponent() {
		return component;
	}
}
