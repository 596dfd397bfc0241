// Stand-in for the SCAR ad adapter internal load holder, so that the copied SDK code compiles; nothing in the app reaches it.
package holder;

public class Holder implements Runnable {
  public Object owner, key, value;
  public final int kind;

  public Holder(Object owner, Object value, Object key, int kind) {
    this.owner = owner;
    this.value = value;
    this.key = key;
    this.kind = kind;
  }

  /** No ad SDK is here to load the ad into. */
  @Override
  public void run() {}
}
