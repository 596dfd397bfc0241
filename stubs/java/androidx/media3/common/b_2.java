// Stand-in for media3 internal format built from a builder, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.media3.common;

import formats.FormatBuilder;

public class b_2 {
    public b_2(FormatBuilder builder) {}
}
