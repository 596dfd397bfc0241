/*
 * Handles clicks on PicDialogFragment's buttons, with the action picked by an integer code fixed
 * at construction. Each branch works through the dialog's public fields: close, continue into the
 * game, delete, restart, save, share, or a replay of the fill for any other code. The delete,
 * restart, save and share branches check and then set the dialog's busy flag. Each of them also
 * posts a DialogTask on the dialog's handler with a delay before starting its work.
 */
package app.dialog;

import android.view.View;

import app.share.ShareManager;
import app.util2.AppHelper;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.color.draw.core.GameCore;

public final class DialogClickListener implements View.OnClickListener {

    public final PicDialogFragment dialog;

    public final int action;

    public DialogClickListener(PicDialogFragment fragment, int type) {
        super();
        this.action = type;
        this.dialog = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Reached by the overlay, which uses code 6. With a loaded core it calls renderPixels
            // while an animation runs and startFillAnimation otherwise. Without a core, nothing
            // happens and nothing is logged.
            default: {
                GameCore core = dialog.gameCore;
                if (core != null) {
                    if (core.animating) {
                        core.renderPixels();
                    } else {
                        core.startFillAnimation();
                    }
                    AppHelper.logFinishInteraction("replay_dialog");
                    return;
                }
                break;
            }
            case 1: {
                // Clearing saveOnExit keeps onDestroy from releasing the GameCore, which
                // openGame(false) asks GameActivity to reuse through the reuse_core extra.
                dialog.saveOnExit = false;
                dialog.openGame(false);
                break;
            }
            case 0: {
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 2: {
                // busy is shared with the other guarded buttons and with openGame, so while any of
                // them has set it, further taps here are ignored.
                if (dialog.busy) {
                    return;
                }
                dialog.handler.postDelayed(new DialogTask(dialog, 1), 1000L);
                dialog.busy = true;
                // The confirm dialog receives DialogTask code 2 and ActionRunnable code 0, which
                // does nothing; its labels come from string resources.
                ConfirmDialog.show(dialog.getActivity(), new DialogTask(dialog, 2), new ActionRunnable(0), dialog.getResources().getString(R.string.delete_confirm_message), dialog.getResources().getString(R.string.cancel), dialog.getResources().getString(R.string.delete));
                AppHelper.logFinishInteraction("delete");
                return;
            }
            case 3: {
                if (dialog.busy) {
                    return;
                }
                // Restart posts its task after 100 ms, where delete, save and share wait 1000 ms.
                dialog.handler.postDelayed(new DialogTask(dialog, 3), 100L);
                dialog.busy = true;
                ConfirmDialog.show(dialog.getActivity(), new DialogTask(dialog, 4), new ActionRunnable(0), dialog.getResources().getString(R.string.restart_confirm_message), dialog.getResources().getString(R.string.cancel), dialog.getResources().getString(R.string.restart));
                AppHelper.logFinishInteraction("restart");
                return;
            }
            case 4: {
                if (dialog.busy) {
                    return;
                }
                dialog.handler.postDelayed(new DialogTask(dialog, 9), 1000L);
                dialog.busy = true;
                // Reads picKey from picInfo, so picInfo must already be set when the button is
                // tapped.
                ShareManager.saveWithPermission(dialog.getActivity(), dialog.picInfo.picKey);
                AppHelper.logFinishInteraction("save_dialog");
                return;
            }
            case 5: {
                if (dialog.busy) {
                    return;
                }
                dialog.handler.postDelayed(new DialogTask(dialog, 5), 1000L);
                dialog.busy = true;
                ShareManager.share(dialog.getActivity(), dialog.picInfo.picKey);
                AppHelper.logFinishInteraction("share_dialog");
                break;
            }
        }
    }


}
