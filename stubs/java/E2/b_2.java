// Stand-in for Glide internal bitmap encoder, so that the copied SDK code compiles; nothing in the app reaches it.
package E2;

public class b_2 {
  public boolean i(Object r, java.io.File f, u2.h h) { return false; }
}
