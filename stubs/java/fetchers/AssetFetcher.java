// Stand-in for Glide internal asset path fetcher, so that the copied SDK code compiles; nothing in the app reaches it.
package fetchers;

import android.content.res.AssetManager;

import fetch.DataFetcher;

public class AssetFetcher implements DataFetcher {
    public AssetFetcher(AssetManager manager, String path, int kind) {}
}
