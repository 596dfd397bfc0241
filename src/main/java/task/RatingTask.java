/*
 * Holds no state. show opens a RatingDialog tagged "rating" on the given activity's fragment
 * manager, and skips it when the activity is finishing.
 */
package task;

import androidx.fragment.app.FragmentActivity;

import app.dialog.RatingDialog;

/**
 * Queued in TaskQueue.tasks once the second picture is finished; the screen that drains the queue
 * calls show with itself.
 */
public final class RatingTask {
    public final void show(FragmentActivity activity) {
        if (!activity.isFinishing()) {
            new RatingDialog().show(activity.getSupportFragmentManager(), "rating");
        }
    }
}
