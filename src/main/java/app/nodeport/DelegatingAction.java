/*
 * A Swing action with the given name that converts every event with toContext and forwards it to
 * the host's perform with code 2.
 */
package app.nodeport;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction extends AbstractAction
{
private final SelectionMode host;

DelegatingAction(SelectionMode host,String name)
{
   super(name); 
   this.host=host;   
}

public void actionPerformed(ActionEvent e)
{
  host.perform((byte)2,host.toContext(e));
}

}
