// Stand-in for the SCAR ad adapter internal load holder, so that the copied SDK code compiles; nothing in the app reaches it.
package holder;

public class Holder {
  public Object owner, key, value;
}
