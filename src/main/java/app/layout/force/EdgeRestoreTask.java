/*
 * When run, adds the stored edge to the layout obtained from the RestoreTaskHost; it does nothing
 * else.
 */
package app.layout.force;

import app.lookup.GraphEdge;

class EdgeRestoreTask  implements Runnable
{
  private final GraphEdge originalEdge;
  private final RestoreTaskHost remover;
  EdgeRestoreTask (RestoreTaskHost remover, GraphEdge originalEdge) {
    this.remover = remover;
    this.originalEdge = originalEdge;
  }


  public void run() {
    RestoreTaskHost.getLayout(remover).addEdge(originalEdge);
  }
}
