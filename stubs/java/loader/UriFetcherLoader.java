// Stand-in for Glide internal URI loader, so that the copied SDK code compiles; nothing in the app reaches it.
package loader;

public class UriFetcherLoader implements ModelLoader {
    public UriFetcherLoader(FetcherFactory factory) {}
}
