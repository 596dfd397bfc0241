// Stand-in for Glide internal model-loader factory, so that the copied SDK code compiles; nothing in the app reaches it.
package loader;

public interface LoaderFactory {
    ModelLoader createLoader(MultiLoaderFactory factory);
}
