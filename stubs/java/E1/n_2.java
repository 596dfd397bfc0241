// Stand-in for AndroidX core internal callback runnable, so that the copied SDK code compiles; nothing in the app reaches it.
package E1;

public class n_2 implements Runnable {
  public n_2(Object a, int b, int k) {}

  public void run() {}
}
