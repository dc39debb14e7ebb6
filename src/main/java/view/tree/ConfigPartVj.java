/*
 * A part of a node configuration (app.nodeport.NodeConfig), stored and looked up by this interface.
 */
package view.tree;

public interface ConfigPartVj {
}
