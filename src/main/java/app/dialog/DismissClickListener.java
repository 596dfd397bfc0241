/*
 * Handles the RatingDialog buttons. Kind 0 calls ConfigKeys.rateApp with the dialog's context and
 * then dismisses, and any other kind only dismisses.
 */
package app.dialog;

import app.core.ConfigKeys;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final RatingDialog dialog;

    public DismissClickListener(RatingDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                RatingDialog rating = dialog;
                // getContext is read before dismissal, while the fragment is still attached.
                ConfigKeys.rateApp(rating.getContext());
                rating.dismissAllowingStateLoss();
                break;
            default:
                dialog.dismissAllowingStateLoss();
                break;
        }
    }
}
