// Stand-in for AndroidX core internal typeface result, so that the copied SDK code compiles; nothing in the app reaches it.
package K;

public class f_2 {
  public Object a;
  public int b;
}
