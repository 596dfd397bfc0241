// Stand-in for WorkManager internal Room query, so that the copied SDK code compiles; nothing in the app reaches it.
package q1;

public class r_2 {
  public static r_2 a(int n, String sql) { return new r_2(); }

  public void F(int i) {}

  public void g(int i, String s) {}

  public void release() {}
}
