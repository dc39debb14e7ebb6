/*
 * The BendHandler of the default router configuration; the bends stay where they are placed.
 */
package app.nodeport;

public class DefaultBendHandler implements BendHandler {
}
