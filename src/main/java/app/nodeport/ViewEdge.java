/*
 * An edge subclass that may carry an EdgeVisual owner. It attaches to the owner when built and
 * releases it in dispose. createEdge makes the same kind of edge for ViewGraph items and
 * hands the rest to the superclass.
 */
package app.nodeport;

import app.lookup.GraphEdge;
import app.lookup.Graph;
import app.lookup.GraphNode;

class ViewEdge extends GraphEdge
{
    EdgeVisual owner;
    
    protected ViewEdge(ViewGraph item1, GraphNode item2, GraphEdge item3, GraphNode item4, GraphEdge item5, int item6, int item7, EdgeVisual x)
    {
       super(item1,item2,item3,item4,item5,item6,item7);
       // A null owner is allowed, and in that case nothing is attached and dispose skips release.
       if( (this.owner=x) !=null)
          x.attach(this);
    }

    public ViewGraph getViewGraph()
    {
       return (ViewGraph) getGraph();
    }

    public GraphEdge createEdge(Graph x, GraphNode y, GraphNode z)
    {
       // New edges get owner.copy() rather than this edge's owner object, or no owner like this one.
       return (x instanceof ViewGraph) ? ((GraphEdge)new ViewEdge((ViewGraph)x,y,null,z,null,0,0,this.owner == null ? null : this.owner.copy())): (super.createEdge(x,y,z));
    }
    
    protected void dispose()
    {
       super.dispose();
       if(this.owner!=null)
          this.owner.release();
    }
}
