/*
 * Places a component in the centre of a panel and a "..." button to its east, with the button as
 * tall as the component's preferred height. The button is child index 1, and getButton and
 * addButtonListener rely on that position.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

class ComponentWithButton extends JPanel {
    ComponentWithButton(JComponent component) {
        super(new BorderLayout());
        add(component, BorderLayout.CENTER);
        add(createButton(-1, component.getPreferredSize().height), BorderLayout.EAST);
        setOpaque(false);
    }

    /**
     * The enabled state is pushed to every child, so the component and the button follow the
     * panel.
     */
    public void setEnabled(boolean enabled) {
        int flag = OptionItem.flag;
        super.setEnabled(enabled);
        int i = 0;
        int n = getComponentCount();
        while (i < n) {
            getComponent(i).setEnabled(enabled);
            i++;
            if (flag != 0) {
                return;
            }
        }
    }

    protected AbstractButton createButton(int width, int height) {
        AbstractButton button = new JButton("...");
        button.setMargin(new Insets(0, 0, 0, 0));
        // A value of -1 keeps the button's own preferred size for that dimension. For example,
        // (-1, 22) keeps the preferred width and forces the height to 22.
        if (width > -1 || height > -1) {
            Dimension prefSize = button.getPreferredSize();
            int w = width > -1 ? width : prefSize.width;
            int h = height > -1 ? height : prefSize.height;
            button.setPreferredSize(new Dimension(w, h));
        }
        return button;
    }

    void addButtonListener(ActionListener listener) {
        // With fewer than two children there is no button, and the listener is dropped.
        if (getComponentCount() > 1) {
            Component button = getComponent(1);
            if (button instanceof AbstractButton) {
                ((AbstractButton) button).addActionListener(listener);
                if (OptionItem.flag == 0) {
                    return;
                }
            }
            // A child that is not an AbstractButton receives the listener through a mouse listener
            // instead.
            button.addMouseListener(new ButtonActivationListener(listener));
        }
    }

    AbstractButton getButton() {
        // Relies on the constructor's layout. It throws if child 1 is missing or is not an
        // AbstractButton.
        return (AbstractButton) getComponent(1);
    }
}
