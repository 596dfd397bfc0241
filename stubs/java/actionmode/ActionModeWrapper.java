// Stand-in for appcompat internal action-mode wrapper, so that the copied SDK code compiles; nothing in the app reaches it.
package actionmode;

public class ActionModeWrapper extends androidx.appcompat.view.SupportActionModeWrapper {
    public final ModeHandle mode;

    public ActionModeWrapper(android.content.Context context, ModeHandle mode) {
        super(context, mode);
        this.mode = mode;
    }
}
