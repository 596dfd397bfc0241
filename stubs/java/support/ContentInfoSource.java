// Stand-in for androidx.core ContentInfoCompat's compat interface, so that the copied SDK code compiles; nothing in the app reaches it.
package support;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoSource {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo getContentInfo();
}
