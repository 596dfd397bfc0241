// Stand-in for the SCAR ad adapter internal load listener, so that the copied SDK code compiles; nothing in the app reaches it.
package adsapi;

public interface Closeable2 {
  void onAdLoaded();
}
