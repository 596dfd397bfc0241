// Stand-in for AndroidX internal pair holder, so that the copied SDK code compiles; nothing in the app reaches it.
package E5;

public class c_2 {
  public Object b, c;

  public c_2(int k) {}
}
