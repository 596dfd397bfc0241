// Stand-in for media3 internal parsable byte array, so that the copied SDK code compiles; nothing in the app reaches it.
package m0;

public class m_2 {
  public int u() { return 0; }

  public void G(int n) {}

  public int a() { return 0; }

  public void e(int off, byte[] d, int n) {}
}
