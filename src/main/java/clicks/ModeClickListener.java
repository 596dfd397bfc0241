/*
 * On any click, sets AppState.tabReset to 0, a value that MainActivity observes.
 */
package clicks;

import android.view.View;

import state.AppState;

/**
 * Kind 2: the empty-state button of My works goes back to the Home page.
 */
public final class ModeClickListener implements View.OnClickListener {
    public final int kind;

    public ModeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        AppState.tabReset.setValue(0);
    }
}
