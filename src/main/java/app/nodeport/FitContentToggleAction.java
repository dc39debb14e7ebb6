/*
 * Toggles a navigator between the fit-content view and the zoom and view point it had before. The
 * first press saves the current zoom and view point and then fits the content. The next press
 * restores them, unless a model change in between cleared the flag. The action listens to the
 * navigator model, and ignoreChanges hides the events raised by its own zoom and fit calls.
 */
package app.nodeport;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FitContentToggleAction extends AbstractAction 
                      implements PropertyChangeListener{

   private final NavigationComponent navCom;

   private boolean fitContentDone;
   private Point2D fitContentViewPoint;
   private double fitContentZoom;
   
   private boolean ignoreChanges;
   private boolean animate;

   public FitContentToggleAction(NavigationComponent navigationComponent, 
                                Icon icon)
   {
      super();
      this.navCom=navigationComponent;
     if(icon!=null)
         putValue(AbstractAction.SMALL_ICON,icon);
      putValue(AbstractAction.SHORT_DESCRIPTION,"Toggle Fit Content");
      navigationComponent.navigator.getModel().addPropertyChangeListener(this);
      
   }//end constructor  
   public void actionPerformed(ActionEvent act)
   {
      ignoreChanges = true;
      // The property is read on every press, and any value whose string equals "true" in any case
      // turns animation on. Without it, the last animate value stays, which starts as false.
      Object obj = navCom.getClientProperty("NavigationComponent.AnimateFitContent");         
      if(obj!=null)
      {
         animate = "True".equalsIgnoreCase(String.valueOf(obj));       
      }         
      
      if(fitContentDone)
      {
         navCom.navigator.zoomTo(fitContentZoom,new Point2D.Double(fitContentViewPoint.getX(),fitContentViewPoint.getY()),animate);
         fitContentDone=false;
         navCom.navigator.updateView();
         
         // With runOnce set, the restore falls through and fits again, saving the just-restored
         // state as the new one to return to.
         if (NodeVisual.runOnce==false)
         {
            ignoreChanges = false;
            return;
         }
      }
      
      fitContentDone=true;
      fitContentZoom = navCom.navigator.getZoom();
      fitContentViewPoint = navCom.navigator.getViewPoint();      
      
      navCom.navigator.fitContent(animate);
      navCom.navigator.updateView();
      
      ignoreChanges = false;
   
   }
   public void propertyChange(PropertyChangeEvent evt)
   {
      // A zoom, pan or bounds change from elsewhere makes the saved state stale, so the next press
      // fits instead of restoring.
      if(("Zoom".equals(evt.getPropertyName())||"ViewPoint".equals(evt.getPropertyName())||"Bounds".equals(evt.getPropertyName()))
      	   && ignoreChanges==false)
         fitContentDone=false;
   }

}
