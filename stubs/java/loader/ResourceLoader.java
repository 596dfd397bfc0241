// Stand-in for Glide internal resource loader, so that the copied SDK code compiles; nothing in the app reaches it.
package loader;

import android.content.res.Resources;

public class ResourceLoader implements ModelLoader {
    public ResourceLoader(Resources resources, ModelLoader uriLoader) {}
}
