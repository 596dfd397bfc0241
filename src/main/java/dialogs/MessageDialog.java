/*
 * A DialogBase with a fixed layout: onViewCreated sets the message text and styles one OK button
 * whose click closes the dialog.
 */
package dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkBtn;

import app.dialog.DialogBase;

/**
 * A message (messageRes, a string resource) with one OK button that closes the dialog.
 */
public class MessageDialog extends DialogBase {
    /**
     * Set before the dialog is shown; 0 leaves the layout's own text.
     */
    public int messageRes;

    @Override
    public final int getLayoutId() {
        return R.layout.messagedialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (messageRes != 0) {
            ((TextView) view.findViewById(R.id.message)).setText(messageRes);
        }
        TapShrinkBtn okButton = view.findViewById(R.id.positiveButton);
        okButton.setBg(R.drawable.btn_bg);
        okButton.setShouldShadow(false);
        okButton.setTitle(36.0f, R.string.ok);
        okButton.setTextGradient(true);
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where dismiss would throw.
        okButton.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
