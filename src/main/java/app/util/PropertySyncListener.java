/*
 * Keeps a property map in step with a bean: each change of a mapped property is stored as text
 * under every qualified name it is mapped to.
 */
package app.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.util.Iterator;
import java.util.Map;

class PropertySyncListener implements PropertyChangeListener {

    private final BeanPropertyMapper mapper;

    private final Map properties;

    private final ValueConverter converter;

    PropertySyncListener(BeanPropertyMapper mapper, Object controller, Map properties, ValueConverter converter) {
        this.mapper = mapper;
        this.properties = properties;
        this.converter = converter;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        for (Iterator it = BeanPropertyMapper.getDescriptors(mapper).entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            PropertyDescriptor pd = (PropertyDescriptor) entry.getValue();
            if (pd.getName().equals(evt.getPropertyName())) {
                properties.put(entry.getKey(), converter.format(evt.getNewValue(), pd.getPropertyType()));
            }
        }
    }
}
