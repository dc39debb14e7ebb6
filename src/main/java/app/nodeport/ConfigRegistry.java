/*
 * Stores named node configurations, each built from a map of part classes to part objects, and
 * applies them to ConfigurableNodeVisual instances. A map from createMap is filled and passed to register,
 * which copies each listed part into a new NodeConfig stored under the key. setConfig then assigns
 * that object to a node and refreshes it. Nodes keep the object they were given, so a later
 * register or removeConfig for that name leaves already configured nodes unchanged.
 */
package app.nodeport;

import view.tree.ConfigPartVj;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {
   
   private final NodeConfig defaultConfig = new NodeConfig("DEFAULT");

   /**
    * Keyed by configuration name; register replaces any earlier entry under the same key.
    */
   Map/*<String, NodeConfig>*/ configs = new HashMap();

   /**
    * A live read-only view of the map's keys, so names added or removed later appear here without
    * rebuilding the set.
    */
   Set/*String*/ configNames = Collections.unmodifiableSet(configs.keySet());

   /**
    * Returns a new empty map on every call; keys are part classes and values the parts register
    * should copy.
    */
   public Map/*<Class, Object>*/ createMap() {
      return new HashMap();
   }
   
   public void register(String key, Map/*<Class, Object>*/ usedParts) {
       configs.put(key, createConfig(key, usedParts));
   }
   
   /**
    * Returns null for an unknown configuration name, for a class not in the list below, and for a
    * listed part the configuration lacks. Classes are matched by identity, so passing a subclass
    * or interface of a part class also yields null.
    */
   public Object getPart(String configKey, Class partKey) {
       final NodeConfig config = (NodeConfig)configs.get(configKey);
       if(config == null) return null;
       if(partKey == ConfigPartIp.class) {
           return config.partIp;
       }
       else if(partKey == ConfigPartRq.class) {
           return config.partRq;
       }
       else if(partKey == ConfigPartMv.class) {
           return config.partMv;
       }
       else if(partKey == ConfigPartMl.class) {
           return config.partMl;
       }
       else if(partKey == ConfigPartVy.class) {
           return config.partVy;
       }
       else if(partKey == ConfigPartWj.class) {
           return config.partWj;
       }
       else if(partKey == ConfigPartM9.class) {
           return config.partM9;
       }
       else if(partKey == ConfigPartQ.class) {
           return config.partQ;
       }
       else if(partKey == ConfigPartV1.class) {
           return config.partV1;
       }
       else if(partKey == ConfigPartAo.class) {
           return config.partAo;
       }
       else if(partKey == ConfigPartH.class) {
           return config.partH;
       }
       else if(partKey == ConfigPartVj.class) {
           return config.partVj;
       }
       else if(partKey == ConfigPartV5.class) {
           return config.partV5;
       }
       else if(partKey == NodeConfigureHook.class) {
           return config.configureHook;
       }
       else if(partKey == ConfigPartWd.class) {
           return config.partWd;
       }
       else if(partKey == ConfigPartMx.class) {
           return config.partMx;
       }
       else if(partKey == ConfigPartRu.class) {
           return config.partRu;
       }
       else {
           return null;
       }
   }

   NodeConfig getDefaultConfig() {
      return defaultConfig;
   }

   NodeConfig getConfig(String configKey) {
      final NodeConfig config = (NodeConfig) configs.get(configKey);
      if (config == null) {
         throw new IllegalArgumentException(
            "Given configuration for GenericNodeRealizer does not exist: \"" + configKey + "\"");
      }
      return config;
   }

   public void setConfig(ConfigurableNodeVisual node, String configKey) {
      final NodeConfig targetConfig = getConfig(configKey);
      // The comparison is by identity. Setting the same registered instance again skips the
      // refresh, but a name re-registered since then yields a new instance and so triggers one.
      if (node.config != targetConfig) {
         node.config = targetConfig;
         refresh(node);
      }
   }

   /**
    * Returns set of String.
    * 
    * @return <code>Collections.unmodifiableSet(configs.keySet())</code>
    * 
    * @see #configs
    */
   public Set getConfigNames() {
      return configNames;
   }

   public void removeConfig(String configKey) {
      configs.remove(configKey);
   }

   /**
    * The configureHook part, if present, is applied before relayout and repaint. A node whose
    * configuration has no configureHook is still relaid out and repainted.
    */
   static void refresh(ConfigurableNodeVisual node) {
      NodeConfigureHook hook = node.config.configureHook;
      if(hook != null)
          hook.apply(node);
      // invoke updates
      node.relayout();
      node.repaint();
   }

   /**
    * The configuration built here is never stored, so it does not appear in getConfigNames, and
    * the node is refreshed even when the parts match its current ones.
    */
   static void applyConfig(ConfigurableNodeVisual node, String configName, Map usedParts) {
      node.config = createConfig(configName, usedParts);

      // invoke updates
      refresh(node);
   }

   /**
    * Parts missing from the map become null fields, and keys other than the listed part classes
    * are ignored. A value whose type does not match its class key fails here with a
    * ClassCastException.
    */
   private static NodeConfig createConfig(String configName, Map usedParts) {
      final NodeConfig configInstance = new NodeConfig(configName);
       configInstance.partIp = (ConfigPartIp)usedParts.get(ConfigPartIp.class);
       configInstance.partRq = (ConfigPartRq)usedParts.get(ConfigPartRq.class);
       configInstance.partMv = (ConfigPartMv)usedParts.get(ConfigPartMv.class);
       configInstance.partMl = (ConfigPartMl)usedParts.get(ConfigPartMl.class);
       configInstance.partVy = (ConfigPartVy)usedParts.get(ConfigPartVy.class);
       configInstance.partWj = (ConfigPartWj)usedParts.get(ConfigPartWj.class);
       configInstance.partM9 = (ConfigPartM9)usedParts.get(ConfigPartM9.class);
       configInstance.partQ = (ConfigPartQ)usedParts.get(ConfigPartQ.class);
       configInstance.partV1 = (ConfigPartV1)usedParts.get(ConfigPartV1.class);
       configInstance.partAo = (ConfigPartAo)usedParts.get(ConfigPartAo.class);
       configInstance.partH = (ConfigPartH)usedParts.get(ConfigPartH.class);
       configInstance.partVj = (ConfigPartVj)usedParts.get(ConfigPartVj.class);
       configInstance.partV5 = (ConfigPartV5)usedParts.get(ConfigPartV5.class);
       configInstance.configureHook = (NodeConfigureHook)usedParts.get(NodeConfigureHook.class);
       configInstance.partWd = (ConfigPartWd)usedParts.get(ConfigPartWd.class);
       configInstance.partMx = (ConfigPartMx)usedParts.get(ConfigPartMx.class);
       configInstance.partRu = (ConfigPartRu)usedParts.get(ConfigPartRu.class);
       return configInstance;
   }

   ConfigRegistry() {}
}
