// Stand-in for media3 internal parsable bit array, so that the copied SDK code compiles; nothing in the app reaches it.
package C0;

public class E_2 {
  public byte[] d;

  public E_2(byte[] d, int n) { this.d = d; }

  public void p(int n) {}

  public int i(int n) { return 0; }

  public void s(int n) {}
}
