// Stand-in for an ad SDK's internal load listener, so that the copied SDK code compiles; nothing in the app reaches it.
package adevents;

public interface AdLoadListener {
    void onAdLoaded();
}
