// Stand-in for Room internal query adapter, so that the copied SDK code compiles; nothing in the app reaches it.
package E5;

public class a_2 {
  public a_2(Object db, int k) {}
}
