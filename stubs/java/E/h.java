// Stand-in for AndroidX core internal glyph lock, so that the copied SDK code compiles; nothing in the app reaches it.
package E;

public final class h {
  public static Object a;
}
