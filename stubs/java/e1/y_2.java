// Stand-in for media3 internal section reader, so that the copied SDK code compiles; nothing in the app reaches it.
package e1;

public class y_2 {
  public y_2(x_2 r) {}
}
