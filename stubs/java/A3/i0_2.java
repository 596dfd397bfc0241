// Stand-in for Flurry internal block file, so that the copied SDK code compiles; nothing in the app reaches it.
package A3;

public class i0_2 {
  public Object a;

  public static i0_2 a(String s) { return new i0_2(); }
}
