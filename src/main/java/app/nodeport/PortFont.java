/*
 * A part of a PortConfig, stored and looked up by this interface (PortConfigRegistry).
 */
package app.nodeport;

public interface PortFont {
}
