/*
 * Handles the settings rows by the kind fixed at construction. Cache clearing runs partly on a
 * worker thread and reports back through the activity's main handler.
 */
package listeners;

import android.view.View;

import com.bumptech.glide.Glide;
import com.telsaren.color.joy.ui.activity.SettingActivity;

import app.dialog.HighlightDialog;
import common.DelayedRunnable;

/**
 * Rows of the settings screen: 0 back, 1 the sound row (toggles its switch), 2 clear the image
 * cache (the progress view shows meanwhile), 3 choose the highlight type.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int kind;

    public SettingClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        final SettingActivity a = this.activity;
        switch (kind) {
            case 0:
                a.finish();
                break;
            case 1:
                a.soundSwitch.toggle();
                break;
            case 2:
                a.progressView.setVisibility(View.VISIBLE);
                // Counts clears still in flight, so repeated taps keep the progress view up until
                // the last one ends. It is only changed on the main thread.
                a.pendingCount++;
                // Glide clears the memory cache on the main thread but the disk cache only off it,
                // hence the split across threads.
                Glide.get(a).clearMemory();
                new Thread(() -> {
                    Glide.get(a).clearDiskCache();
                    a.mainHandler.post(() -> {
                        // Hidden only when this was the last outstanding clear. For example, two
                        // taps raise the count to 2, and the first to finish leaves the view
                        // visible.
                        if (--a.pendingCount == 0) {
                            a.progressView.setVisibility(View.INVISIBLE);
                        }
                    });
                }).start();
                break;
            default:
                HighlightDialog dialog = new HighlightDialog();
                // Refreshes the highlight icon of the settings screen after confirm.
                dialog.onConfirm = new DelayedRunnable(a, 0);
                dialog.show(a.getSupportFragmentManager(), "highlight");
                break;
        }
    }
}
