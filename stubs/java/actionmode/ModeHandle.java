// Stand-in for appcompat internal action mode, so that the copied SDK code compiles; nothing in the app reaches it.
package actionmode;

public abstract class ModeHandle extends androidx.appcompat.view.ActionMode {}
