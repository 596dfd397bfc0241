/*
 * Builds a two-button confirmation dialog fragment whose text and actions are passed through
 * public fields. The static show method fills in the message, both labels and both Runnables, then
 * adds the fragment under the tag "confirm". Later, onViewCreated reads those fields to fill the
 * layout. It also binds each button to a ConfirmClickListener: kind 0 for positive and kind 1 for
 * negative.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkBtn;

public class ConfirmDialog extends DialogBase {
    public String message;
    public String positiveText;
    public String negativeText;
    public Runnable positiveAction;
    public Runnable negativeAction;

    /**
     * Shows a confirm dialog on the activity: message, then the negative and positive labels.
     */
    public static void show(FragmentActivity activity, Runnable positiveAction, Runnable negativeAction, String message, String negativeText, String positiveText) {
        // Every field must be assigned before show is called, because onViewCreated reads them
        // when the view is built, not when the dialog is created.
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.negativeText = negativeText;
        dialog.positiveAction = positiveAction;
        dialog.negativeAction = negativeAction;
        // The tag "confirm" names this fragment in the activity's support fragment manager.
        dialog.show(activity.getSupportFragmentManager(), "confirm");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.confirmdialog;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final TextView messageText = view.findViewById(R.id.message);
        messageText.setText(message);

        final TapShrinkBtn positiveButton = view.findViewById(R.id.positiveButton);
        positiveButton.setBg(R.drawable.btn_bg);
        positiveButton.setShouldShadow(false);
        String otherTitleString = positiveText;
        // The primary and secondary texts both get the same label at size 36.
        // setTextGradient(true) makes this the gradient-styled button, while the negative button
        // turns gradient off.
        positiveButton.primaryText.setText(otherTitleString);
        positiveButton.primaryText.setTextSize(36.0f);
        positiveButton.secondaryText.setText(otherTitleString);
        positiveButton.secondaryText.setTextSize(36.0f);
        positiveButton.setTextGradient(true);
        // Kind 0 makes the listener dismiss the dialog and then run positiveAction.
        positiveButton.setOnClickListener(new ConfirmClickListener(this, 0));

        final TapShrinkBtn negativeButton = view.findViewById(R.id.negativeButton);
        negativeButton.setBg(R.drawable.wx_login_btn_bg);
        String mTitleString = negativeText;
        negativeButton.primaryText.setText(mTitleString);
        negativeButton.primaryText.setTextSize(36.0f);
        negativeButton.secondaryText.setText(mTitleString);
        negativeButton.secondaryText.setTextSize(36.0f);
        negativeButton.setTextGradient(false);
        // Kind 1, like any non-zero kind, runs negativeAction after the dialog is dismissed.
        negativeButton.setOnClickListener(new ConfirmClickListener(this, 1));
    }
}
