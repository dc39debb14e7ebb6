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
    
    protected ViewEdge(ViewGraph graph, GraphNode source, GraphEdge sourceRef, GraphNode target, GraphEdge targetRef, int sourceDir, int targetDir, EdgeVisual owner)
    {
       super(graph,source,sourceRef,target,targetRef,sourceDir,targetDir);
       // A null owner is allowed, and in that case nothing is attached and dispose skips release.
       if( (this.owner=owner) !=null)
          owner.attach(this);
    }

    public ViewGraph getViewGraph()
    {
       return (ViewGraph) getGraph();
    }

    public GraphEdge createEdge(Graph graph, GraphNode source, GraphNode target)
    {
       // New edges get owner.copy() rather than this edge's owner object, or no owner like this one.
       return (graph instanceof ViewGraph) ? (new ViewEdge((ViewGraph)graph,source,null,target,null,0,0,this.owner == null ? null : this.owner.copy())): (super.createEdge(graph,source,target));
    }
    
    protected void dispose()
    {
       super.dispose();
       if(this.owner!=null)
          this.owner.release();
    }
}
