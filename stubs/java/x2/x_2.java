// Stand-in for Glide internal resource, so that the copied SDK code compiles; nothing in the app reaches it.
package x2;

public interface x_2 {
  Object get();
}
