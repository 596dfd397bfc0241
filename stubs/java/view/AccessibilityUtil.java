// Stand-in for androidx core internal view accessibility helper, so that the copied SDK code compiles; nothing in the app reaches it.
package view;

public final class AccessibilityUtil {

    public static void clearAction(android.view.View view, int actionId) {}
    public static void setFlag(android.view.View view, int flag) {}
    public static void setAction(android.view.View view, compat.AccessibilityAction action, Object command) {}
}
