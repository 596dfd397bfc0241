// Stand-in for androidx.core internal font file mapper, so that the copied SDK code compiles; nothing in the app reaches it.
package support;

public class FileMapper {
    /**
     * Always null, unlike the real mapper, which returns the mapped file.
     */
    public static java.nio.ByteBuffer map(android.content.Context context, android.net.Uri uri) { return null; }
}
