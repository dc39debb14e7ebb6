/*
 * Checks the natural order, names and strict valueOf lookup of ValueType, and that ByteArrayCodec
 * decodes its own encoding, including text broken by a line break.
 */
package graphml.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ValueTypeTest {

    @Test
    public void namesOrderAndLookup() {
        // values() here yields a collection, and sorting by natural order must produce the listed
        // sequence with COMPLEX first.
        List<ValueType> types = new ArrayList<>(ValueType.values());
        Collections.sort(types);
        assertEquals("[COMPLEX, INT, LONG, FLOAT, DOUBLE, STRING, BOOLEAN]", types.toString());
        assertSame(ValueType.LONG, ValueType.valueOf("LONG"));
        // Lookup is case sensitive: "long" must raise IllegalArgumentException, and null a
        // NullPointerException.
        for (String bad : new String[] {"long", null}) {
            try {
                ValueType.valueOf(bad);
                fail(bad);
            } catch (IllegalArgumentException | NullPointerException ex) {
                assertEquals(bad == null, ex instanceof NullPointerException);
            }
        }
    }

    @Test
    public void byteArrayCodecRoundTrip() {
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++) {
            // Casting wraps modulo 256, e.g. i = 40 gives 280, stored as 24. Since 7 and 256 share
            // no factor, the 300 entries cover all 256 byte values.
            data[i] = (byte) (i * 7);
        }
        String text = ByteArrayCodec.encode(data);
        assertArrayEquals(data, ByteArrayCodec.decode(text));
        // Decoding must skip a CRLF inserted after the 76th character.
        assertArrayEquals(data, ByteArrayCodec.decode(text.substring(0, 76) + "\r\n" + text.substring(76)));
    }
}
