// Stand-in for androidx.core InputContentInfoCompat internal impl, so that the copied SDK code compiles; nothing in the app reaches it.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class FrameworkInputContent {
    public FrameworkInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {}
}
