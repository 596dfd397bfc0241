// Stand-in for Flurry internal index entry, so that the copied SDK code compiles; nothing in the app reaches it.
package A3;

public class j0_2 {
  public String a;
}
