/*
 * Static helpers that encode bytes to text and decode them back, each call using a new TextCodec.
 */
package graphml.io;

public class ByteArrayCodec {
    private ByteArrayCodec() {
    }

    public static final String encode(byte[] data) {
        return (new TextCodec()).encode(data);
    }

    public static final byte[] decode(String text) {
        return (new TextCodec()).decode(text);
    }
}
