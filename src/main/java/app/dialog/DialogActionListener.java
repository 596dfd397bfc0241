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
        // Kind 0 is positive and any other kind is negative. Unlike ConfirmClickListener, a null
        // action is skipped and the action runs before dismissal.
        switch (kind) {
            case 0:
                TwoButtonDialog positiveButton = dialog;
                if (positiveButton.positiveAction != null) {
                    positiveButton.positiveAction.run();
                }
                positiveButton.dismissAllowingStateLoss();
                break;
            default:
                TwoButtonDialog negativeButton = dialog;
                if (negativeButton.negativeAction != null) {
                    negativeButton.negativeAction.run();
                }
                negativeButton.dismissAllowingStateLoss();
                break;
        }
    }
}
