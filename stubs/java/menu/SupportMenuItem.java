// Stand-in for appcompat internal support menu item, so that the copied SDK code compiles; nothing in the app reaches it.
package menu;

public interface SupportMenuItem extends androidx.core.internal.view.SupportMenuItem {}
