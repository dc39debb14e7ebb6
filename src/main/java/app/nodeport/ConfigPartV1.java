/*
 * A part of a NodeConfig, stored and looked up by this interface (ConfigRegistry).
 */
package app.nodeport;

public interface ConfigPartV1 {
}
