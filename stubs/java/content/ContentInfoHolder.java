// Stand-in for androidx.core ContentInfoCompat, so that the copied SDK code compiles; nothing in the app reaches it.
package content;

import support.ContentInfoSource;

public class ContentInfoHolder {
    public final ContentInfoSource compat;

    public ContentInfoHolder(ContentInfoSource compat) {
        this.compat = compat;
    }
}
