/*
 * Declares what an option editor exposes: clearing, refreshing, committing and its Swing
 * component.
 */
package app.ui;

import javax.swing.JComponent;

public interface OptionEditor
{
  public void clear();

  public void refresh();

  public void commit();

  public JComponent getComponent();
}
