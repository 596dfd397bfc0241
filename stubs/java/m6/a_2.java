// Stand-in for Flurry internal file utils, so that the copied SDK code compiles; nothing in the app reaches it.
package m6;

public final class a_2 {
  public static void b() {}

  public static void c(java.io.Closeable c) {}
}
