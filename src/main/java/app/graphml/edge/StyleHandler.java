/*
 * Element handler for the style properties of a configurable edge: <property name=".." value=".."
 * class=".."/> children, the value converted to the named class (text without one).
 */
package app.graphml.edge;

import app.nodeport.CustomLine;
import app.util.ConverterFactory;
import app.util.ValueConverter;

import java.util.LinkedHashMap;
import java.util.Map;

public class StyleHandler extends XmlElementHandler {
    private final XmlElementHandler parent;
    private final ValueConverter converter;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    /**
     * The parent resolves the class names; a null converter is the default one.
     */
    public StyleHandler(XmlElementHandler parent, ValueConverter converter) {
        this.parent = parent;
        this.converter = converter != null ? converter : ConverterFactory.getDefault();
        addChildHandler("property", new XmlElementHandler() {
        });
    }

    public void reset() {
        super.reset();
        properties.clear();
    }

    public void onChildParsed(XmlElementHandler property) {
        String type = property.getString("class");
        String value = property.getString("value");
        try {
            properties.put(property.getString("name"), type == null ? value
                    : converter.parse(value, Class.forName(parent.resolveClassName(type))));
        } catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unknown class of style property: " + type, ex);
        }
    }

    public void apply(CustomLine line) {
        line.getStyleProperties().putAll(properties);
    }
}
