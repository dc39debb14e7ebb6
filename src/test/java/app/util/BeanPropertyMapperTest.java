/*
 * Maps properties of a simple bean to string keys in a map and back, using the default
 * ValueConverter. Reading turns the bean's values into strings, writing parses the strings back
 * into the bean, and a property-change listener copies later changes into the map.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class BeanPropertyMapperTest {

    /**
     * A plain bean whose defaults, 100 and "main", are what the first read is expected to produce.
     */
    public static class View {
        private int width = 100;
        private String title = "main";

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Test
    public void propertiesGoToTheMapAndBack() throws Exception {
        BeanPropertyMapper mapper = new BeanPropertyMapper(View.class);
        mapper.mapProperty("width", "view.width");
        mapper.mapProperty("title", "view.title");
        View view = new View();
        Map<Object, Object> map = new HashMap<>();
        ValueConverter converter = ConverterFactory.getDefault();
        mapper.readProperties(view, map, converter);
        assertEquals("100", map.get("view.width"));
        assertEquals("main", map.get("view.title"));

        map.put("view.width", "250");
        map.put("view.title", "side");
        mapper.writeProperties(view, map, converter);
        assertEquals(250, view.getWidth());
        assertEquals("side", view.getTitle());

        // The bean still holds 250, yet the map gets "300". The listener therefore takes the
        // event's new value rather than reading the bean again.
        mapper.createPropertyListener(view, map, converter).propertyChange(new PropertyChangeEvent(view, "width", 250, 300));
        assertEquals("300", map.get("view.width"));
    }
}
