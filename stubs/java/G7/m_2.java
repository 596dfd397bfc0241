// Stand-in for media3 internal PMT reader, so that the copied SDK code compiles; nothing in the app reaches it.
package G7;

public class m_2 implements e1.x_2 {
  public m_2(e1.z_2 z, int pid) {}

  public void b(m0.r_2 r, C0.q_2 q, e1.B_2 b) {}

  public void c(m0.m_2 m) {}
}
