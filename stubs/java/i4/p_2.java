// Stand-in for media3 internal release runnable, so that the copied SDK code compiles; nothing in the app reaches it.
package i4;

public class p_2 implements Runnable {
  public p_2(int k, Object a, Object b) {}

  public void run() {}
}
