/*
 * Base64 text for binary data; decoding tolerates line breaks.
 */
package graphml.io;

import java.util.Base64;

public class TextCodec {
    public String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte[] decode(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
