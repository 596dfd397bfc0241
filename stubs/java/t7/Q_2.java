// Stand-in for kotlinx.coroutines internal flow error handling, so that the copied SDK code compiles; nothing in the app reaches it.
package t7;

public final class Q_2 {
  public static Throwable h(e_2 f, f_2 c) { return null; }
}
