// Stand-in for Flurry internal context holder, so that the copied SDK code compiles; nothing in the app reaches it.
package L7;

public final class b_2 {
  public static android.content.Context a;
}
