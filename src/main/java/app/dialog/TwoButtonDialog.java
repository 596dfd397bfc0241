/*
 * Shows a two-button dialog with a delete_save button and a cancel button. The positive button
 * uses DialogActionListener kind 0, which runs positiveAction, a TaskRunnable. The negative button
 * uses kind 1, which runs negativeAction, an ActivityActionRunnable. Both fields are read at click
 * time and may be null, in which case the click only dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;

import app.gameui.ActivityActionRunnable;
import startup.TaskRunnable;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkBtn;

public class TwoButtonDialog extends DialogBase {
    public TaskRunnable positiveAction;
    public ActivityActionRunnable negativeAction;

    @Override
    public final int getLayoutId() {
        return R.layout.twobuttondialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TapShrinkBtn positiveButton = view.findViewById(R.id.positiveButton);
        positiveButton.setTitle(36.0f, R.string.delete_save);
        positiveButton.setBg(R.drawable.wx_login_btn_bg);
        positiveButton.setTextGradient(false);
        positiveButton.setOnClickListener(new DialogActionListener(this, 0));

        TapShrinkBtn negativeButton = view.findViewById(R.id.negativeButton);
        negativeButton.setTitle(36.0f, R.string.cancel);
        negativeButton.setBg(R.drawable.btn_bg);
        negativeButton.setShouldShadow(false);
        negativeButton.setTextGradient(true);
        negativeButton.setOnClickListener(new DialogActionListener(this, 1));
    }
}
