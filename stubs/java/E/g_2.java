// Stand-in for AndroidX core internal paint compat, so that the copied SDK code compiles; nothing in the app reaches it.
package E;

public final class g_2 {
  public static boolean a(android.graphics.Paint p, String s) { return false; }
}
