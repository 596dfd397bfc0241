// Stand-in for Glide internal resource encoder, so that the copied SDK code compiles; nothing in the app reaches it.
package decode;

public interface k_2 {
  boolean i(Object o, java.io.File f, u2.h h);

  int l(u2.h h);
}
