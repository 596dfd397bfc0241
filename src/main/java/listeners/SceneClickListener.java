/*
 * Finds the Activity behind the tapped view and finishes it.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/**
 * Kind 0: the back button of the scene screen closes the screen it sits on.
 */
public final class SceneClickListener implements View.OnClickListener {
    public final int kind;

    public SceneClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        Context context = v.getContext();
        // A view's context can be a wrapper, such as a theme wrapper, around the Activity. The
        // base contexts are followed until an Activity appears or the chain ends.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // When no Activity is found, the tap does nothing.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
