// Stand-in for AndroidX core internal callback runnable, so that the copied SDK code compiles; nothing in the app reaches it.
package U3;

public class b_2 implements Runnable {
  public b_2(int k, Object a, Object b) {}

  public void run() {}
}
