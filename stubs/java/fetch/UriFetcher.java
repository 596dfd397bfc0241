// Stand-in for Glide internal URI data fetcher, so that the copied SDK code compiles; nothing in the app reaches it.
package fetch;

import android.content.ContentResolver;
import android.net.Uri;

public class UriFetcher implements DataFetcher {
    public UriFetcher(int kind, Uri uri, ContentResolver resolver) {}
}
