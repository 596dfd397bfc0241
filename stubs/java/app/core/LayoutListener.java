// Stand-in for Flurry internal first-layout listener, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class LayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
    public LayoutListener(ScreenObserver observer, android.app.Activity activity, int kind) {}

    @Override
    public void onGlobalLayout() {}
}
