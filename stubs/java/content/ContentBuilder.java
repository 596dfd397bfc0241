// Stand-in for androidx.core ContentInfoCompat builder interface, so that the copied SDK code compiles; nothing in the app reaches it.
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ContentInfoHolder build();

    void setExtras(Bundle bundle);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
