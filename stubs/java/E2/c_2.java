// Stand-in for Glide internal bitmap resource, so that the copied SDK code compiles; nothing in the app reaches it.
package E2;

public class c_2 {
  public c_2(android.graphics.Bitmap b, y2.a_2 p) {}
}
