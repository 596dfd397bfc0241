// Stand-in for emoji2 internal metadata list reader, so that the copied SDK code compiles; nothing in the app reaches it.
package reader;

public class MetadataReader {
    public static Object read(java.nio.ByteBuffer buffer) { return null; }
}
