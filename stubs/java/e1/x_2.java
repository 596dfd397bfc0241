// Stand-in for media3 internal section payload reader, so that the copied SDK code compiles; nothing in the app reaches it.
package e1;

public interface x_2 {
  void b(m0.r_2 r, C0.q_2 q, B_2 b);

  void c(m0.m_2 m);
}
