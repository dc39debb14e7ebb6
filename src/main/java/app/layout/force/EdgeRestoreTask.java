/*
 * When run, adds the stored edge to the layout obtained from the EdgeRemover; it does nothing
 * else.
 */
package app.layout.force;

import app.lookup.GraphEdge;

class EdgeRestoreTask  implements Runnable
{
  private final GraphEdge originalEdge;
  private final EdgeRemover remover;
  EdgeRestoreTask (EdgeRemover remover, GraphEdge originalEdge) {
    this.remover = remover;
    this.originalEdge = originalEdge;
  }


  public void run() {
    EdgeRemover.getLayout(remover).addEdge(originalEdge);
  }
}
