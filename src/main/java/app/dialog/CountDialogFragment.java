/*
 * Shows a counting dialog whose text is the count field, and one second after each start posts
 * DelayedRunnable code 3 to the main looper.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telsaren.color.joy.R;

import common.DelayedRunnable;

public class CountDialogFragment extends DialogBase {

    /**
     * Must be set before the view is created, because onViewCreated copies it into the text only
     * once.
     */
    public int count;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_counting;
    }

    @Override
    public final void onStart() {
        super.onStart();
        new Handler(Looper.getMainLooper())
                .postDelayed(
                new DelayedRunnable(this, 3), 1000L);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView countText = (TextView) view.findViewById(R.id.count_text);
        countText.setText(String.valueOf(count));
    }
}
