// Stand-in for an SDK internal back-press handler, so that the copied SDK code compiles; nothing in the app reaches it.
package navigation;

public interface BackHandler {
    void handleBack();
}
