/*
 * Reads a complex value: the element's text is Base64 of a serialized Java object.
 */
package app.graphml.io.input;

import graphml.io.ByteArrayCodec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import org.w3c.dom.Node;

public class ValueReader {
    private ValueReader() {
    }

    public static Object read(Node node) throws ParseException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(ByteArrayCodec.decode(node.getTextContent().trim())))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException ex) {
            throw new ParseException("Invalid complex value: " + ex);
        }
    }
}
