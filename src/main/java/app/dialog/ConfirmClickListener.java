/*
 * Routes a click on a ConfirmDialog button: kind 0 dismisses the dialog and then runs
 * positiveAction, and any other kind dismisses it and then runs negativeAction.
 */
package app.dialog;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final ConfirmDialog dialog;

    public ConfirmClickListener(ConfirmDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // The dialog is dismissed before the action runs, and dismissAllowingStateLoss
                // does not throw if the activity has already saved its state.
                dialog.dismissAllowingStateLoss();
                dialog.positiveAction.run();
                break;
            default:
                dialog.dismissAllowingStateLoss();
                dialog.negativeAction.run();
                break;
        }
    }
}
