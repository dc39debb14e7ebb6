/*
 * A named set of parts for configurable node visuals (ConfigRegistry, ConfigurableNodeVisual).
 */
package app.nodeport;

import view.tree.ConfigPartVj;

/**
 * Only the name is fixed when the config is made; every part field starts null and can be set by
 * any class of the package, so any part may be absent.
 */
class NodeConfig {

    final String name;

    ConfigPartIp partIp;
    ConfigPartRq partRq;
    ConfigPartMv partMv;
    ConfigPartMl partMl;
    ConfigPartVy partVy;
    ConfigPartWj partWj;
    ConfigPartM9 partM9;
    ConfigPartQ partQ;
    ConfigPartV1 partV1;
    ConfigPartAo partAo;
    ConfigPartH partH;
    ConfigPartVj partVj;
    ConfigPartV5 partV5;
    NodeConfigureHook configureHook;
    ConfigPartWd partWd;
    ConfigPartMx partMx;
    ConfigPartRu partRu;

    NodeConfig(String name) {
        this.name = name;
    }
}
