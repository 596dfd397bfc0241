/*
 * Drives the highlight-type picker in HighlightDialog. Kinds 1 to 3, and the default branch used
 * for kind 4, set the dialog's highlightType to that number. Each also shows only the matching
 * indicator and hides the other three. Nothing is stored until kind 0, the confirm button, writes
 * highlightType to shared preferences under "highlight_type", runs onConfirm if it is set, and
 * dismisses.
 */
package app.dialog;

import android.view.View;

import app.util.AppUtils;

public final class HighlightClickListener implements View.OnClickListener {
    public final int kind;
    public final HighlightDialog dialog;

    public HighlightClickListener(HighlightDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HighlightDialog confirm = dialog;
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so onConfirm already sees the new value.
                AppUtils.prefs.edit().putInt("highlight_type", confirm.highlightType).apply();
                if (confirm.onConfirm != null) {
                    confirm.onConfirm.run();
                }
                confirm.dismissAllowingStateLoss();
                break;
            case 1:
                HighlightDialog option1 = dialog;
                option1.highlightType = 1;
                option1.indicator1.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps each indicator's space, so the layout does not
                // shift as the selection moves.
                option1.indicator2.setVisibility(View.INVISIBLE);
                option1.indicator3.setVisibility(View.INVISIBLE);
                option1.indicator4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                HighlightDialog option2 = dialog;
                option2.highlightType = 2;
                option2.indicator1.setVisibility(View.INVISIBLE);
                option2.indicator2.setVisibility(View.VISIBLE);
                option2.indicator3.setVisibility(View.INVISIBLE);
                option2.indicator4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                HighlightDialog option3 = dialog;
                option3.highlightType = 3;
                option3.indicator1.setVisibility(View.INVISIBLE);
                option3.indicator2.setVisibility(View.INVISIBLE);
                option3.indicator3.setVisibility(View.VISIBLE);
                option3.indicator4.setVisibility(View.INVISIBLE);
                break;
            // Every kind above 3 selects type 4; HighlightDialog passes 4 for the fourth option.
            default:
                HighlightDialog option4 = dialog;
                option4.highlightType = 4;
                option4.indicator1.setVisibility(View.INVISIBLE);
                option4.indicator2.setVisibility(View.INVISIBLE);
                option4.indicator3.setVisibility(View.INVISIBLE);
                option4.indicator4.setVisibility(View.VISIBLE);
                break;
        }
    }
}
