/*
 * A Filter that binds one ViewGraph and asks the host whether each item is accepted against
 * it. Items must be GraphNode, or the cast throws ClassCastException.
 */
package app.nodeport;

import app.lookup.GraphNode;
import app.util.Filter;

class GraphFilterPredicate implements Filter
{
   private final ViewGraph graph;
   private final SelectionMode host;
   
   GraphFilterPredicate(SelectionMode host,ViewGraph graph){ super(); 
      this.host=host;
      this.graph=graph;
   }
   
   public boolean accept(final Object item)
   {   	               
      return this.host.accept(this.graph,(GraphNode)item);        
   }
   
}
