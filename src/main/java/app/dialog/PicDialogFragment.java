/*
 * Shows one picture's thumbnail and progress with buttons to close, continue, delete, restart,
 * save and share, and opens a GameCore session for that picture. onViewCreated binds each button
 * to a DialogClickListener code and hides buttons according to whether resultInfo is finished. It
 * then calls GameCore.openSession with this fragment as the FlushTask callback, and onLoaded later
 * takes GameCore.instance. The busy flag, shared with the listener, stops a second action once one
 * has begun. saveOnExit decides whether onDestroy releases the core or leaves it for GameActivity
 * to reuse.
 */
package app.dialog;

import app.game.tasks.FlushTask;
import paint2.AdManager;
import entity.PicItem;
import model.PicProgress;
import app.pick.PickResult;
import app.share.ShareManager;
import state.AppState;
import app.task.TaskRunnable;
import app.util2.AppHelper;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;
import com.telsaren.color.joy.color.view.DrawView;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkBtn;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkIconBtn;

public class PicDialogFragment extends DialogBase implements FlushTask {

    /**
     * Set to true by openGame and the guarded buttons before they act; while true, both do
     * nothing.
     */
    public boolean busy = false;

    public ImageView picView;

    /**
     * Read without a null check in onViewCreated, so it must be set before the view is created;
     * only openGame accepts null here.
     */
    public PicProgress resultInfo;

    public TapShrinkBtn closeBtn;
    public TapShrinkBtn continueBtn;
    public TapShrinkBtn deleteBtn;
    public TapShrinkBtn restartBtn;

    public TapShrinkIconBtn saveBtn;
    public TapShrinkIconBtn shareBtn;

    public View overlay;

    public DrawView drawView;

    /**
     * Its picKey names the picture for the thumbnail, the GameCore session, the game intent and
     * save or share.
     */
    public PicItem picInfo;

    /**
     * Null until onLoaded runs; onDestroy releases it and sets it back to null when saveOnExit is
     * true.
     */
    public GameCore gameCore;

    public boolean saveOnExit = true;

    @Override
    public final void onLoadFailed() {

    }

    /**
     * Takes the global GameCore.instance rather than any value passed in, then posts TaskRunnable
     * code 4 with that core after 100 ms.
     */
    @Override
    public final void onLoaded() {
        this.gameCore = GameCore.instance;
        handler
                .postDelayed(new TaskRunnable(4, this, this.gameCore), 100L);
    }

    /**
     * Clears GameCore's callbackRef and drops pending what=0 messages on both handlers, so queued
     * work no longer reaches this dialog. It then posts DialogTask code 0 on drawView after 500
     * ms; the state-loss variant avoids throwing after the state is saved.
     */
    @Override
    public final void dismiss() {
        super.dismissAllowingStateLoss();
        GameCore.instance.callbackRef = null;
        GameCore.mainHandler
                .removeMessages(0);
        handler.removeMessages(0);
        drawView.postDelayed(new DialogTask(this, 0), 500);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_pic_dialog;
    }

    /**
     * Proceeds only for an unfinished picture, a null resultInfo, or a screenshot request, and
     * only when not busy; a finished picture with screenshot false returns at once.
     */
    public final void openGame(boolean screenshot) {
        if (resultInfo == null || !resultInfo.isFinish || screenshot) {
            if (!busy) {
                busy = true;
                rootView.postDelayed(
                        new DialogTask(this, 10),
                        500L);
                // Draws the core's pixels at once, before the game screen is started.
                GameCore core = gameCore;
                if (core != null) {
                    core.renderPixels();
                }

                if (getContext() != null) {
                    GameCore.instance.callbackRef = null;
                    GameCore.mainHandler
                            .removeMessages(0);
                    Intent intent = new Intent(getContext(), GameActivity.class);
                    intent.putExtra("pic_id", picInfo.picKey);
                    // With screenshot true the export starts and the intent carries only pic_id;
                    // otherwise it asks GameActivity to reuse the open core and skip the download.
                    if (screenshot) {
                        ShareManager.getInstance().startExport(picInfo.picKey);
                    } else {
                        intent.putExtra("reuse_core", true);
                        intent.putExtra("skip_download", true);
                    }
                    getContext().startActivity(intent);
                    // The shared pick result's restart flag mirrors the screenshot argument.
                    PickResult pickResult = AppState.pick;
                    if (pickResult != null) {
                        pickResult.restart = screenshot;
                    }
                    AppHelper.logPaintStart();
                    dismiss();
                }
            }
        }
    }

    /**
     * Cancelling by back or an outside tap goes through dismiss, so its GameCore cleanup runs as
     * well.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        dismiss();
    }

    /**
     * Calls AdManager select with -1 and releases the core only when saveOnExit is true; the
     * continue button clears that flag before opening the game.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        GameCore core = gameCore;
        if (core != null && saveOnExit) {
            AdManager.getInstance().select(-1, false, false, null);
            core.release();
            gameCore = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // skipInit comes from DialogBase; when it is set, no views are bound, no listeners
        // attached and no session opened.
        if (skipInit) {
            return;
        }
        drawView = (DrawView) rootView
                .findViewById(R.id.view_pic);
        picView = (ImageView) rootView
                .findViewById(R.id.next_pic);
        closeBtn = (TapShrinkBtn) rootView
                .findViewById(R.id.close_button);
        closeBtn.setBg(R.mipmap.dialog_close);
        closeBtn.setShouldShadow(false);
        // Listener codes are 0 close, 1 continue, 2 delete, 3 restart, 4 save and 5 share; the
        // overlay's 6 falls to the listener's default replay branch.
        closeBtn.setOnClickListener(new DialogClickListener(this, 0));
        continueBtn = (TapShrinkBtn) rootView
                .findViewById(R.id.continue_button);
        continueBtn.setBg(R.drawable.orange_btn_bg_6dp_dialog);
        continueBtn.setTitle(36.0F, R.string.btn_continue);
        continueBtn.setTextGradient(false);
        continueBtn.setOnClickListener(new DialogClickListener(this, 1));
        deleteBtn = (TapShrinkBtn) rootView
                .findViewById(R.id.delete_button);
        deleteBtn.setBg(R.drawable.delete_button_bg);
        deleteBtn.setShouldShadow(false);
        deleteBtn.setOnClickListener(new DialogClickListener(this, 2));
        restartBtn = (TapShrinkBtn) rootView
                .findViewById(R.id.restart_button);
        restartBtn.setBg(R.drawable.restart_button_bg);
        restartBtn.setShouldShadow(false);
        restartBtn.setOnClickListener(new DialogClickListener(this, 3));
        saveBtn = (TapShrinkIconBtn) rootView
                .findViewById(R.id.save_button);
        saveBtn.setBg(R.drawable.orange_btn_bg_6dp_dialog);
        saveBtn.setTitle(28.0F, R.string.save_button);
        saveBtn.setTextGradient(false);
        saveBtn.setIcon(R.drawable.icon_save);
        saveBtn.setOnClickListener(new DialogClickListener(this, 4));
        shareBtn = (TapShrinkIconBtn) rootView
                .findViewById(R.id.share_btn);
        shareBtn.setBg(R.drawable.orange_btn_bg_6dp_dialog);
        shareBtn.setTitle(28.0F, R.string.share_button);
        shareBtn.setTextGradient(false);
        shareBtn.setIcon(R.drawable.icon_share_share);
        shareBtn.setOnClickListener(new DialogClickListener(this, 5));
        overlay = rootView
                .findViewById(R.id.overlay);
        overlay.setOnClickListener(new DialogClickListener(this, 6));
        // A finished picture hides continue, while an unfinished one hides save and share;
        // INVISIBLE keeps their layout space.
        if (resultInfo.isFinish) {
            continueBtn.setVisibility(View.INVISIBLE);
        } else {
            saveBtn.setVisibility(View.INVISIBLE);
            shareBtn.setVisibility(View.INVISIBLE);
        }
        AppHelper.loadThumbnail(getContext(), picView, picInfo.picKey, false, false);
        // Passes this fragment as the session callback, which leads to onLoaded or onLoadFailed.
        GameCore.openSession(picInfo.picKey, this, true);
        // Finished pictures hide the title, and unfinished ones show the text from
        // PicProgress.progressText.
        if (resultInfo.isFinish) {
            rootView.findViewById(R.id.title).setVisibility(View.INVISIBLE);
        } else {
            TextView percentText = (TextView) rootView
                    .findViewById(R.id.percent_text);
            percentText.setText(PicProgress.progressText(resultInfo));
        }
    }
}
