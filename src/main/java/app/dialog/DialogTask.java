/*
 * Packs several deferred jobs for a PicDialogFragment into one Runnable, chosen by kind. Many
 * kinds only clear the fragment's busy flag. Kind 4 acts as a guarded open: when the fragment is
 * not busy, it sets busy and schedules kind 6 to clear it after 1000 ms. It then queues a log
 * event on ShareManager's executor, passing a kind 7 task that clears busy and calls
 * openGame(true). Kind 0 releases the GameCore when saveOnExit is set, kind 2 logs and dismisses,
 * and kind 8 hides the picture view.
 */
package app.dialog;

import android.view.View;

import com.telsaren.color.joy.color.draw.core.GameCore;

import app.share.ShareManager;
import app.tasks2.LogEventTask;
import paint2.AdManager;

public final class DialogTask implements Runnable {
    public final int kind;
    public final PicDialogFragment dialog;

    public DialogTask(PicDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PicDialogFragment picDialogFragment = dialog;
                GameCore gameCore = picDialogFragment.gameCore;
                // The core is released only when one exists and saveOnExit is set. Nulling the
                // field afterwards stops a later run from releasing the same core twice.
                if (gameCore != null && picDialogFragment.saveOnExit) {
                    AdManager.getInstance().select(-1, false, false, null);
                    gameCore.release();
                    picDialogFragment.gameCore = null;
                    return;
                }
                return;
            case 1:
                dialog.busy = false;
                return;
            case 2:
                PicDialogFragment p = dialog;
                String picId = p.picInfo.picKey;
                // Logs event code 15 with the picture key on the executor and dismisses right
                // away, without waiting for the log task to finish.
                ShareManager.executor.execute(new LogEventTask(15, picId, null));
                p.dismiss();
                return;
            case 3:
                dialog.busy = false;
                return;
            case 4:
                final PicDialogFragment pdf = dialog;
                if (!pdf.busy) {
                    // The 1000 ms reset clears busy even if the kind 7 task never runs, so
                    // repeated kind 4 runs are blocked for about one second.
                    pdf.handler.postDelayed(new DialogTask(pdf, 6), 1000);
                    pdf.busy = true;

                    String picId1 = pdf.picInfo.picKey;
                    DialogTask task = new DialogTask(pdf, 7);
                    ShareManager.executor.execute(new LogEventTask(15, picId1, task));
                }
                return;
            case 5:
                dialog.busy = false;
                return;
            case 6:
                dialog.busy = false;
                return;
            case 7:
                PicDialogFragment fragment = dialog;
                fragment.busy = false;
                fragment.openGame(true);
                return;
            case 8:
                // Invisible, so the view keeps its layout space.
                dialog.picView.setVisibility(View.INVISIBLE);
                return;
            case 9:
                dialog.busy = false;
                return;
            default:
                dialog.busy = false;
                return;
        }
    }
}
