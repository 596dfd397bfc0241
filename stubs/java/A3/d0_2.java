// Stand-in for Flurry internal serializer, so that the copied SDK code compiles; nothing in the app reaches it.
package A3;

public class d0_2 {
  public d0_2(int k) {}
}
