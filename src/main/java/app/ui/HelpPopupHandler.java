/*
 * Shows a one-entry popup menu that runs the help action attached to the clicked component.
 * showPopup reads the Action from the component's "HELP_ACTION_KEY" client property, labels the
 * menu item with the action's name, and remembers both the source and the action. When the item is
 * chosen, actionPerformed replays that action. One menu and one menu item are reused for every
 * component.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class HelpPopupHandler implements MouseListener, ActionListener {
  private JPopupMenu popupMenu;
  private Action action;
  private Object source;
  private JMenuItem menuItem;

  public HelpPopupHandler() {
    menuItem = new JMenuItem();
    menuItem.addActionListener(this);
    popupMenu = new JPopupMenu();
    popupMenu.add(menuItem);
  }

  /**
   * Every mouse callback checks isPopupTrigger, because the platform decides whether the trigger
   * comes on press, release or click.
   */
  public void mouseClicked(MouseEvent e) {
    if (e.isPopupTrigger()) {
      showPopup(e);
    }
  }

  public void mouseEntered(MouseEvent e) {
    if (e.isPopupTrigger()) {
      showPopup(e);
    }
  }

  public void mouseExited(MouseEvent e) {
    if (e.isPopupTrigger()) {
      showPopup(e);
    }
  }

  public void mousePressed(MouseEvent e) {
    if (e.isPopupTrigger()) {
      showPopup(e);
    }
  }

  public void mouseReleased(MouseEvent e) {
    if (e.isPopupTrigger()) {
      showPopup(e);
    }
  }

  public void showPopup(MouseEvent e) {
    source = e.getSource();
    JComponent field = (JComponent) e.getComponent();
    action = (Action) field.getClientProperty("HELP_ACTION_KEY");
    menuItem.setText((String) action.getValue(Action.NAME));
    popupMenu.show(e.getComponent(), e.getX(), e.getY());
  }

  /**
   * Builds a new event whose source is the remembered component, not the menu item, and whose
   * command is the action's ACTION_COMMAND_KEY. This depends on showPopup having run first.
   */
  public void actionPerformed(ActionEvent e) {
    // execute the help action associated with the clicked component
    action.actionPerformed(new ActionEvent(source,
        ActionEvent.ACTION_PERFORMED, (String) action
            .getValue(Action.ACTION_COMMAND_KEY)));
  }
}
