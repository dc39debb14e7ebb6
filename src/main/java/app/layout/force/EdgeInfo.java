/*
 * The force layout's data for an edge: its weight, the rest length of its spring.
 */
package app.layout.force;

public class EdgeInfo {

    private final double weight;

    EdgeInfo(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }
}
