// Stand-in for the SCAR ad adapter internal ad key, so that the copied SDK code compiles; nothing in the app reaches it.
package adsapi;

public class Key {
  public String id;
}
