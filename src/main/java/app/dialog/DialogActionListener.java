/*
 * Handles the two buttons of a TwoButtonDialog. Kind 0 runs positiveAction and any other kind runs
 * negativeAction, each only when it is not null. The dialog is dismissed after the action in every
 * case.
 */
package app.dialog;

import android.view.View;

public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final TwoButtonDialog dialog;

    public DialogActionListener(TwoButtonDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                if (dialog.positiveAction != null) {
                    dialog.positiveAction.run();
                }
                // Dismissal comes after the action here, unlike in ConfirmClickListener, so the
                // action runs while the dialog is still showing.
                dialog.dismissAllowingStateLoss();
                break;
            default:
                if (dialog.negativeAction != null) {
                    dialog.negativeAction.run();
                }
                dialog.dismissAllowingStateLoss();
                break;
        }
    }
}
