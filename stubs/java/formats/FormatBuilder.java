// Stand-in for media3 internal format builder, so that the copied SDK code compiles; nothing in the app reaches it.
package formats;

import java.util.List;

public class FormatBuilder {
    public String sampleMimeType;
    public String language;
    public int accessibilityChannel;
    public List initializationData;
}
