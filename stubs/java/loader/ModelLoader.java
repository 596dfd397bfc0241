// Stand-in for Glide internal model loader, so that the copied SDK code compiles; nothing in the app reaches it.
package loader;

public interface ModelLoader {
}
