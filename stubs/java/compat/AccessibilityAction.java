// Stand-in for androidx core internal accessibility action, so that the copied SDK code compiles; nothing in the app reaches it.
package compat;

public class AccessibilityAction {
    public AccessibilityAction(int id, String label) {}
}
