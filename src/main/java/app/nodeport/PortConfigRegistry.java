/*
 * Keeps named PortConfig bundles in a map keyed by name, each holding the shape, label, style,
 * color, font, border and handle objects taken from a map keyed by those classes. Callers fill a
 * map from createMap with class keys and pass it to addConfiguration. applyConfiguration then
 * points a NodePort at the stored PortConfig, and getConfigurationValue reads one part back by
 * class. The name set is a live read-only view of the map's keys.
 */
package app.nodeport;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PortConfigRegistry {

   final Map configurations;
   final Set configurationNames;
   final PortConfig defaultConfiguration;
  
   PortConfigRegistry()
   {                        
      configurations = new HashMap();
      // Because the set wraps keySet, later add and remove calls show up in it without a rebuild,
      // but callers cannot change the map through it.
      configurationNames = Collections.unmodifiableSet(configurations.keySet());
      defaultConfiguration = new PortConfig("DEFAULT");
   }    

   public Map createMap()
   {
      return new HashMap();
   }

   public void addConfiguration(String name, Map factoryMap)
   {
      PortConfig configuration = new PortConfig(name);
      // A class missing from factoryMap leaves that field null, and a value of another type throws
      // ClassCastException here.
      configuration.shape =  (PortShape) factoryMap.get(PortShape.class);
      configuration.label =  (PortLabel) factoryMap.get(PortLabel.class);
      configuration.style =  (PortStyle) factoryMap.get(PortStyle.class);
      configuration.color =  (PortColor) factoryMap.get(PortColor.class);
      configuration.font =   (PortFont) factoryMap.get(PortFont.class);      
      configuration.border = (PortBorder) factoryMap.get(PortBorder.class); 
      configuration.handle = (PortHandle) factoryMap.get(PortHandle.class);
      // Reusing a name replaces the earlier PortConfig, but items that were already applied keep
      // the old object.
      configurations.put(name,configuration);
   }

   public void removeConfiguration(String name)
   {
      configurations.remove(name);
   }

   public Set getConfigurationNames()
   {
      return configurationNames;
   }

   public void applyConfiguration(NodePort item, String name)
   {
      PortConfig pc = (PortConfig) configurations.get(name);
      if(pc == null)
         throw new IllegalArgumentException(
            "NodePort configuration does not exist: "+"\""+name+"\"");

      // The item refers to the same PortConfig object held in the map, not a copy of it.
      if (item.portConfig!=pc)
         item.portConfig = pc;
   }

   public Object getConfigurationValue(String name, Class configClass)
   {
      Object value = null;

      PortConfig pc = (PortConfig) configurations.get(name);

      if (pc==null)
         return null;

      // Matching uses class identity, so a subclass or an unrelated class gives null, the same
      // result as an unknown name.
      if(configClass==PortShape.class)
         value = pc.shape;
      else if(configClass==PortLabel.class)
         value = pc.label;
      else if(configClass==PortStyle.class)
         value = pc.style;
      else if(configClass==PortColor.class)
         value = pc.color;
      else if(configClass==PortFont.class)
         value = pc.font;
      else if(configClass==PortBorder.class)
         value = pc.border;
      else if(configClass==PortHandle.class)
         value = pc.handle;

      return value;
   }

   PortConfig getDefaultConfiguration()
   {
      return defaultConfiguration;
   }
}
