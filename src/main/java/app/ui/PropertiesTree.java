/*
 * Views a flat Properties set as nested maps keyed by dot-separated name segments, and writes
 * nested maps back as flat keys. subtree keeps keys that start with the prefix, splits the rest at
 * dots, builds one HashMap level per segment and stores the property value under the last segment.
 * writeSubtree goes the other way, joining the prefix, a dot and each key.
 */
package app.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

public class PropertiesTree implements Tree {
    Properties properties;
    public PropertiesTree(Properties properties) {
        this.properties=properties;
    }
    /**
     * With prefix "a." and properties "a.b.c=1" and "a.d=2" the result is {b={c=1}, d=2}.
     * StringTokenizer skips empty segments, so prefix "a" gives the same tree. A key equal to the
     * prefix yields no tokens and is skipped.
     */
    public Map subtree(String prefix) {
       Map map=new HashMap(  );
       Iterator iterator=this.properties.entrySet(  ).iterator(  );
       entries:
       while(iterator.hasNext(  )) {
          Map.Entry entry=(Map.Entry)iterator.next(  );
          String key=(String)entry.getKey(  );
          boolean more = key.startsWith(prefix);
          while(more) {
             StringTokenizer tokenizer = new StringTokenizer(key.substring(prefix.length()), ".", false);  
             Map current=map;
             while(true) {
                if(!tokenizer.hasMoreTokens()) {
                   continue entries;
                }
                String part = tokenizer.nextToken();  
                more = tokenizer.hasMoreTokens();
                if(OptionItem.FLAG != 0) {
                   break;
                }
                // the last token holds the value, the others name nested maps
                if(!more) {  
                   current.put(part, entry.getValue());  
                   continue;
                }
                // Intermediate segments reuse the map made by an earlier key with the same path.
                // If a value is already stored under the segment, as for "a.b=1" and then
                // "a.b.c=2", the cast fails with ClassCastException, depending on the order of the
                // entries.
                Map child = (Map) current.get(part);  
                if(child == null) {  
                    child = new HashMap();
                    current.put(part,child);  
                }
                current = child;
             }
          }  
       }  
       return map;
    }
    /**
     * Map values recurse with the longer prefix, String values are set, and any other value, null
     * included, removes the key. A dot is always inserted, so prefix "a" with {b={c="1"}} sets
     * "a.b.c", while prefix "a." would give "a..b.c". Keys absent from values are left untouched.
     */
    public void writeSubtree(String prefix,Map values) {
       Iterator iterator=values.entrySet(  ).iterator(  );
       while(iterator.hasNext(  )) {
          Map.Entry entry=(Map.Entry)iterator.next(  );
          String key=(String)entry.getKey(  );
          Object value=entry.getValue(  );
          if(value instanceof Map) {
             this.writeSubtree(new StringBuffer().append(prefix).append(".").append(key).toString(),(Map)value);
             if(OptionItem.FLAG == 0) {
                continue;
             }
          }
          if(value instanceof String) {  
             this.properties.setProperty(new StringBuffer().append(prefix).append(".").append(key).toString(),(String)value);
             if(OptionItem.FLAG == 0) {
                continue;
             }
          }
          this.properties.remove(new StringBuffer(  ).append(prefix).append(".").append(key).toString());  
          if(OptionItem.FLAG != 0) {
             break;
          }
       }  
    }  
}
