// Stand-in for Glide internal asset URI loader, so that the copied SDK code compiles; nothing in the app reaches it.
package loaders;

import android.content.res.AssetManager;

import loader.ModelLoader;

public class AssetLoader implements ModelLoader {
    public AssetLoader(int kind, AssetManager manager, FetcherFactory factory) {}
}
