/*
 * Checks that both LazyIcon classes rebuild an ImageIcon from their serialized state. read
 * serializes a Written object and, when reading it back, puts the icon class's descriptor in place
 * of Written's, so the bytes Written produced come back as an icon object. The test then calls
 * getIcon by reflection, checks the description and the width, checks that a second call returns
 * the same icon, and expects writing the icon to throw.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.image.ImageObserver;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Method;
import javax.swing.ImageIcon;

import org.junit.Test;

public class LazyIconTest {

    /** Writes the stream layout LazyIcon reads: its fields, then width, height and pixels. */
    static class Written implements Serializable {
        /**
         * These fields have to line up with the icon classes' serial fields, because the stream is
         * read with the icon class's descriptor in their place.
         */
        String description = "marker";
        ImageObserver observer;
        int sourceWidth = -1;
        int sourceHeight = -1;

        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            // After the default fields come width 2, height 1 and an int array of 2 × 1 = 2 pixel
            // values.
            out.writeInt(2);
            out.writeInt(1);
            out.writeObject(new int[] {0xffff0000, 0xff00ff00});
        }
    }

    static Object read(Class<?> iconClass) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new Written());
        }
        InputStream in = new ByteArrayInputStream(bytes.toByteArray());
        // Only Written's descriptor is replaced; any other class in the stream keeps its own
        // descriptor.
        try (ObjectInputStream oin = new ObjectInputStream(in) {
            protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
                ObjectStreamClass d = super.readClassDescriptor();
                return d.getName().equals(Written.class.getName()) ? ObjectStreamClass.lookup(iconClass) : d;
            }
        }) {
            return oin.readObject();
        }
    }

    @Test
    public void bothLazyIconsRebuildTheIconOnce() throws Exception {
        for (Class<?> c : new Class<?>[] {app.image.lazy.LazyIcon.class, app.image.serial.LazyIcon.class}) {
            Object icon = read(c);
            Method getIcon = c.getMethod("getIcon");
            ImageIcon first = (ImageIcon) getIcon.invoke(icon);
            assertEquals("marker", first.getDescription());
            assertEquals(2, first.getIconWidth());
            // A second call returns the same ImageIcon, so the icon is built only once.
            assertSame(first, getIcon.invoke(icon));
            try {
                // Writing the rebuilt icon must throw an IOException; reaching fail means it did
                // not.
                new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(icon);
                fail("writing must throw");
            } catch (IOException expected) {
            }
        }
    }
}
