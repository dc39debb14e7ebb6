/*
 * Moves bean property values between an object of one class and a Map keyed by qualified names.
 * mapProperty resolves a property's getter and setter through java.beans introspection and stores
 * the descriptor under its qualified name. readProperties invokes each getter and stores the
 * converted result, while writeProperties reads each qualified entry, converts it and invokes the
 * setter. Reflective failures on one property go to ExceptionReporter, and the loop moves on to
 * the next property.
 */
package app.util;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BeanPropertyMapper implements PropertyMapper {
    
    private Class beanClass;
    
    // map of qualified property names to their descriptors
    private Map descriptors = new HashMap();
    // qualified map of property names to property names
    private Map propertyNames = new HashMap();
    /**
     * Shared empty argument array for invoking the no-argument getters.
     */
    private static final Object[] NO_ARGS = new Object[0];

    /** Creates a new instance of BeanPropertyMapper */
    public BeanPropertyMapper(Class beanClass) {
        this.beanClass = beanClass;
    }

    public void mapProperty(String propertyName, String qualifiedPropertyName) throws IntrospectionException {
        // PropertyDescriptor(name, class) requires both a getter (getX or isX) and a setX method,
        // otherwise IntrospectionException propagates and nothing is stored. Example:
        // mapProperty("width", "view.width") binds getWidth and setWidth under "view.width";
        // mapping the same qualified name again replaces the earlier descriptor.
        PropertyDescriptor desc = new PropertyDescriptor(propertyName, beanClass);
        descriptors.put(qualifiedPropertyName, desc);
    }

    private void rebuildDescriptors() throws IntrospectionException {
        boolean exitEarly = RuntimeFlags.exitEarly;
        descriptors.clear();
        Iterator mapEntries = propertyNames.entrySet().iterator();
        while (mapEntries.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)mapEntries.next();
            mapProperty((String)mapEntry.getKey(), (String)mapEntry.getValue());
            if (exitEarly) {
                break;
            }
        }
    }

    public void readProperties(Object bean, Map properties, ValueConverter parser) {
        boolean exitEarly = RuntimeFlags.exitEarly;
        for (Iterator entries = descriptors.entrySet().iterator(); entries.hasNext();) {
            try {
                Map.Entry entry = (Map.Entry)entries.next();
                PropertyDescriptor pd = (PropertyDescriptor)entry.getValue();
                String qualifiedPropertyName = (String)entry.getKey();
                Object value = pd.getReadMethod().invoke(bean, NO_ARGS);
                // The converter receives the raw getter result with the declared property type,
                // and whatever it returns is stored, null included.
                value = parser.format(value, pd.getPropertyType());
                properties.put(qualifiedPropertyName, value);
            } catch (InvocationTargetException ex) {
                ExceptionReporter.report(ex);
            } catch (IllegalAccessException ex) {
                ExceptionReporter.report(ex);
            } catch (IllegalArgumentException ex) {
                ExceptionReporter.report(ex);
                if (exitEarly) {
                    break;
                }
            }
        }
    }

    public void writeProperties(Object bean, Map properties, ValueConverter parser) {
        boolean exitEarly = RuntimeFlags.exitEarly;
        for (Iterator entries = descriptors.entrySet().iterator(); entries.hasNext();) {
            Map.Entry entry = (Map.Entry)entries.next();
            PropertyDescriptor pd = (PropertyDescriptor)entry.getValue();
            // The entry is cast to String, so a non-String value throws ClassCastException, which
            // is not caught and ends the whole call; a missing key yields null.
            String objectProperty = (String)properties.get((String)entry.getKey());
            Object propertyObject = parser.parse(objectProperty, pd.getPropertyType());
            // A null conversion result skips this property and leaves its current value on the
            // bean.
            if (propertyObject == null) {
                continue;
            }
            try {
                pd.getWriteMethod().invoke(bean, propertyObject);
            } catch (InvocationTargetException ex) {
                ExceptionReporter.report(ex);
            } catch (IllegalAccessException ex) {
                ExceptionReporter.report(ex);
            } catch (IllegalArgumentException ex) {
                ExceptionReporter.report(ex);
                if (exitEarly) {
                    break;
                }
            }
        }
    }

    public PropertyChangeListener createPropertyListener(Object controller, Map properties, ValueConverter parser) {
        return new PropertySyncListener(this, controller, properties, parser);
    }

    /**
     * Returns the mapper's own descriptor map, not a copy, so changes made through it affect later
     * reads and writes.
     */
    static Map getDescriptors(BeanPropertyMapper mapper) {
        return mapper.descriptors;
    }
    
}
