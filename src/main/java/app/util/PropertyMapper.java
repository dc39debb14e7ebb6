/*
 * Maps bean properties to qualified names in a property map and back.
 */
package app.util;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeListener;
import java.util.Map;

public interface PropertyMapper {

    void mapProperty(String propertyName, String qualifiedPropertyName) throws IntrospectionException;

    void readProperties(Object bean, Map properties, ValueConverter converter);

    void writeProperties(Object bean, Map properties, ValueConverter converter);

    PropertyChangeListener createPropertyListener(Object controller, Map properties, ValueConverter converter);
}
