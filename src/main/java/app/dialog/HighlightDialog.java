/*
 * Shows a dialog for choosing one of four highlight types and confirming the choice. onViewCreated
 * binds the confirm button and the four option buttons to HighlightClickListener kinds 0 to 4. It
 * finds the four indicators and marks the one for the type returned by AppUtils.getHighlightType.
 * Taps on options change highlightType and the indicators; only confirm stores the choice and runs
 * onConfirm, which a caller may set.
 */
package app.dialog;

import common.DelayedRunnable;

import android.os.Bundle;
import android.view.View;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkBtn;

import app.util.AppUtils;

public class HighlightDialog extends DialogBase {
    public DelayedRunnable onConfirm;
    /**
     * Holds the pending choice from 1 to 4. It starts as the stored type and can differ from it
     * until confirm is pressed.
     */
    public int highlightType;

    public View option1Button, option2Button, option3Button, option4Button;
    public View indicator1, indicator2, indicator3, indicator4;

    @Override
    public final int getLayoutId() {
        return R.layout.highlightdialog;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TapShrinkBtn confirmButton = view.findViewById(R.id.positiveButton);
        confirmButton.setBg(R.drawable.wx_login_btn_bg);
        confirmButton.setTitle(36.0f, R.string.confirm);
        confirmButton.setTextGradient(false);
        confirmButton.setOnClickListener(new HighlightClickListener(this, 0));

        // These lookups use rootView instead of the view argument, so rootView must already refer
        // to the inflated layout when this runs.
        option1Button = rootView.findViewById(R.id.option1);
        option2Button = rootView.findViewById(R.id.option2);
        option3Button = rootView.findViewById(R.id.option3);
        option4Button = rootView.findViewById(R.id.option4);

        indicator1 = rootView.findViewById(R.id.indicator1);
        indicator2 = rootView.findViewById(R.id.indicator2);
        indicator3 = rootView.findViewById(R.id.indicator3);
        indicator4 = rootView.findViewById(R.id.indicator4);

        highlightType = AppUtils.getHighlightType();
        // Only the matching indicator is made visible here, and the layout decides the others. A
        // stored value outside 1 to 4 therefore marks none of them.
        if (highlightType == 1) {
            indicator1.setVisibility(View.VISIBLE);
        }
        if (highlightType == 2) {
            indicator2.setVisibility(View.VISIBLE);
        }
        if (highlightType == 3) {
            indicator3.setVisibility(View.VISIBLE);
        }
        if (highlightType == 4) {
            indicator4.setVisibility(View.VISIBLE);
        }

        option1Button.setOnClickListener(new HighlightClickListener(this, 1));
        option2Button.setOnClickListener(new HighlightClickListener(this, 2));
        option3Button.setOnClickListener(new HighlightClickListener(this, 3));
        option4Button.setOnClickListener(new HighlightClickListener(this, 4));
    }
}
