// Stand-in for Glide internal URI fetcher factory, so that the copied SDK code compiles; nothing in the app reaches it.
package loader;

import android.net.Uri;

import fetch.DataFetcher;

public interface FetcherFactory {
    DataFetcher buildFetcher(Uri uri);
}
