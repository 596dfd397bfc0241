// Stand-in for Glide internal multi-model-loader factory, so that the copied SDK code compiles; nothing in the app reaches it.
package loader;

public class MultiLoaderFactory {
    /**
     * Always returns null here, whereas Glide's MultiModelLoaderFactory returns a loader or
     * throws.
     */
    public ModelLoader build(Class modelClass, Class dataClass) {
        return null;
    }
}
