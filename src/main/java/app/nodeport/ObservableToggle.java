/*
 * A base for toggles that notify ChangeListeners only when the active state really flips. The on
 * flag starts true and is shared by isEnabled, setEnabled and isOn.
 */
package app.nodeport;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class ObservableToggle implements ChangeSource{
  
  private boolean on,active;
  private ArrayList listeners;
  
  { this.on=true; this.listeners=new ArrayList();}

  public boolean isEnabled(){ return on;}      
  public void setEnabled(boolean hit){ this.on=hit;}  
  public boolean isOn(){ return on;}
  public boolean isActive(){ return active;}
  public void activate(){ if(!this.active){ this.active=true; fireStateChanged();}}
  public void deactivate(){ if(this.active){ this.active=false; fireStateChanged();}}

  protected void fireStateChanged(){   
      if (this.listeners.isEmpty() == false)
      {
          ChangeEvent se = new ChangeEvent(this);
          // Notification works on an array copy, so a listener that adds or removes listeners
          // during the callback does not change this pass.
          ChangeListener viz_array[] = 
            new ChangeListener[this.listeners.size()];
          this.listeners.toArray(viz_array);

          // notify listeners in reverse registration order
          for (int i = viz_array.length - 1; i >= 0; i--)
          {
              viz_array[i].stateChanged(se);
              
              // When runOnce is set, only the most recently registered listener hears the change.
              if (NodeVisual.runOnce==true)
              {
                  break;
              }                        
          }
      }      
  }
  
  public void addChangeListener(ChangeListener x)
  {
      this.listeners.add(x);
  }
  
  public void removeChangeListener(ChangeListener x)
  {
      this.listeners.remove(x);
  }

}
