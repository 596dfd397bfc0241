// Stand-in for Glide internal asset fetcher factory, so that the copied SDK code compiles; nothing in the app reaches it.
package loaders;

import android.content.res.AssetManager;

import fetch.DataFetcher;

public interface FetcherFactory {
    DataFetcher buildFetcher(AssetManager manager, String path);
}
