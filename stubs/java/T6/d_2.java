// Stand-in for kotlinx.coroutines internal abort-flow exception, so that the copied SDK code compiles; nothing in the app reaches it.
package T6;

public class d_2 extends RuntimeException {
  public d_2(int k) {}
}
