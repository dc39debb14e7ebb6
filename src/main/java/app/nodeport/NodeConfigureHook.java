/*
 * The part of a NodeConfig that is applied to a configurable node visual whenever the node gets
 * the configuration, before it is laid out and repainted (ConfigRegistry.refresh).
 */
package app.nodeport;

public interface NodeConfigureHook {

    void apply(ConfigurableNodeVisual node);
}
