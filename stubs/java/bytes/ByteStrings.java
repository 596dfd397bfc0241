// Stand-in for okio internal byte string, so that the copied SDK code compiles; nothing in the app reaches it.
package bytes;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okio.ByteString;

public class ByteStrings {
    public final ByteString bytes;

    public ByteStrings(ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteStrings encodeUtf8(String text) {
        return new ByteStrings(ByteString.encodeUtf8(text));
    }

    public ByteStrings digest(String algorithm) {
        try {
            return new ByteStrings(ByteString.of(MessageDigest.getInstance(algorithm).digest(bytes.toByteArray())));
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }

    public String hex() {
        return bytes.hex();
    }
}
