// Stand-in for Flurry internal list file writer, so that the copied SDK code compiles; nothing in the app reaches it.
package A3;

public class h2_2 {
  public h2_2(java.io.File f, String s, int v, d0_2 d) {}

  public void j(java.util.List<?> l) {}
}
