/*
 * Reacts to LiveData changes on the game screen, and the source id given at construction decides
 * what each value means. Source 0 receives the integer screen state and drives loading, start and
 * finish; while loading, it registers sources 1 and 2 to follow the picture download's result and
 * its progress. Source 1 opens the drawing session on success or offers a retry, and source 2
 * updates the progress bar. Any other source treats the value as a watched reward video and grants
 * hints. All branches work on the shared GameActivity and the ShareManager instance.
 */
package app.gameui;

import analytics.Analytics;

import startup.TaskRunnable;

import android.view.View;

import androidx.lifecycle.Observer;

import com.doodlemobile.doodle_bi.DoodleBI;
import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;

import java.util.HashMap;

import app.util2.AppHelper;
import app.share.ShareManager;
import app.pick.PickResult;
import app.util.AppUtils;
import app.ads.AdsController;
import state.AppState;

public final class GameActivityObserver implements Observer {
    /**
     * Decides how onChanged casts and handles the value, so it must match the LiveData being
     * observed.
     */
    public final int sourceId;
    public final GameActivity activity;

    public GameActivityObserver(GameActivity activity, int sourceId) {
        this.sourceId = sourceId;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        GameActivity act = activity;
        switch (sourceId) {
            case 0:
                Integer s = (Integer) value;
                if (s != null) {
                    act.status = s;
                    // -1 only records the status; states 0 and 2 each act once, guarded by the
                    // paused and finished flags.
                    if (s == -1) {
                    } else if (s == 0) {
                        // The paused flag makes loading run only once, even if state 0 is
                        // delivered again.
                        if (!act.paused) {
                            act.paused = true;
                            AppHelper.loadThumbnail(act, act.previewImage, act.picId, false, true);
                            // Id 22 starts the game after 350 ms unless the activity is exiting by
                            // then.
                            act.drawView.postDelayed(new ActivityActionRunnable(act, 22), 350);
                            act.hashCode();
                            act.cover.setVisibility(View.VISIBLE);
                            // The busy flag is read and then cleared, so this load consumes any
                            // pending busy state.
                            boolean isBusy = (Boolean) ShareManager.getInstance().isBusy.getValue();
                            ShareManager.getInstance().isBusy.setValue(false);
                            // A fresh download is tracked with real progress and observers 1 and
                            // 2. When downloading is skipped or ShareManager was busy, the session
                            // opens at once and progress is simulated.
                            if (!act.skipDownload && !isBusy) {
                                act.loadingProgress.startRealProgress();
                                ShareManager.getInstance().pendingResult.observe(act, new GameActivityObserver(act, 1));
                                ShareManager.getInstance().progress.observe(act, new GameActivityObserver(act, 2));
                            } else {
                                act.hashCode();
                                GameCore.openSession(act.picId, act, act.reuseCore);
                                act.loadingProgress.fakeProgress();
                            }
                        }
                    } else if (s == 1) {
                        act.startGame();
                    } else if (s == 2 && !act.finished) {
                        act.finished = true;
                        final GameActivity gameActivity = act;
                        if (gameActivity.cover.getParent() != null) {
                            gameActivity.cover.setVisibility(View.INVISIBLE);
                        }
                        GameCore gameCore = gameActivity.gameCore;
                        if (gameCore != null) {
                            ActivityActionRunnable outerRunnable = new ActivityActionRunnable(gameActivity, 14);
                            if (gameCore.ready) {
                                // The finish animation receives runnable 14 wrapped in
                                // TaskRunnable 29. The analytics events are logged only when the
                                // core was ready.
                                gameCore.controller.playFinishAnimation(gameCore, true, new TaskRunnable(outerRunnable, 29));
                                String pic_id = gameCore.sessionKey;
                                HashMap<String, String> eventData = new HashMap<String, String>();
                                eventData.put("pic_id", pic_id);
                                Analytics.logEvent("finish_pic", eventData);

                                HashMap<String, Object> completeEventData = new HashMap<>();
                                PickResult pickResult = AppState.pick;
                                if (pickResult != null) {
                                    AppHelper.putPaintFields(completeEventData, pickResult);
                                }
                                DoodleBI.getInstance().logEvent("paint_complete", completeEventData);

                                DoodleBI.getInstance().logLevelClear();
                            }
                        }
                        // Drops any pending messages with what 0 on the activity's handler once
                        // finishing starts.
                        gameActivity.handler.removeMessages(0);
                    }
                }
                break;
            case 1:
                Boolean success = (Boolean) value;
                if (success != null) {
                    // The null check also ignores the null posted at the end of this branch.
                    if (success) {
                        act.loadingProgress.setProgress(1, 1);
                        String currentPath = ShareManager.getInstance().currentPath;
                        // A result for a picture other than the current picId only leaves the
                        // progress at full and opens no session.
                        if (currentPath.equals(act.picId)) {
                            act.hashCode();
                            GameCore.openSession(act.picId, act, act.reuseCore);
                        } else {
                            act.hashCode();
                        }
                    } else {
                        act.hashCode();
                        act.loadingProgress.stopRealProgress();
                        // The retry runs id 17, which restarts the progress and the export.
                        act.showRetryDialog(new ActivityActionRunnable(act, 17));
                    }
                    // Resetting to null stops the same result from being handled again.
                    ShareManager.getInstance().pendingResult.postValue(null);
                }
                break;
            case 2:
                String progress = (String) value;
                act.getClass();
                // The value has the form current:total; for example, "3:10" shows 3 of 10.
                String[] parts = progress.split(":");
                int current = Integer.parseInt(parts[0]);
                int total = Integer.parseInt(parts[1]);
                act.loadingProgress.setProgress(current, total);
                break;
            default:
                Boolean watched = (Boolean) value;
                if (watched != null && watched) {
                    act.hintText.setText("+" + act.hintGainCount);
                    View hintAreaVal = act.hintArea;
                    // A centre pivot makes the pop-in grow from the middle: scale goes from 0.5 to
                    // 1 and alpha from 0 to 1 over 300 ms. Id 12 then continues to the flight to
                    // the hint button.
                    hintAreaVal.setPivotX(hintAreaVal.getWidth() * 0.5F);
                    hintAreaVal = act.hintArea;
                    hintAreaVal.setPivotY(hintAreaVal.getHeight() * 0.5F);
                    act.hintArea.setVisibility(View.VISIBLE);
                    act.hintArea.setScaleX(0.5F);
                    act.hintArea.setScaleY(0.5F);
                    act.hintArea.setAlpha(0.0F);
                    act.hintArea.setTranslationX(0.0F);
                    act.hintArea.setTranslationY(0.0F);
                    act.hintArea.animate().scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setDuration(300).withEndAction(new ActivityActionRunnable(act, 12)).start();
                    // The new total is the stored count plus the gain, floored at 0; 3 stored and
                    // 2 gained saves 5.
                    int count = AppUtils.getHintCount() + act.hintGainCount;
                    if (count < 0) {
                        count = 0;
                    }
                    AppUtils.prefs.edit().putInt("hint_count", count).apply();
                    AdsController.instance.liveData.postValue(null);

                    int collectAmount = act.hintGainCount;
                    HashMap<String, Object> collectEventData = new HashMap<>();
                    PickResult collectPickResult = AppState.pick;
                    if (collectPickResult != null) {
                        AppHelper.putPaintFields(collectEventData, collectPickResult);
                    }
                    collectEventData.put("collect_amount", collectAmount);
                    // A gain of 1 counts as a single hint video, and any other amount, such as 2,
                    // counts as a double.
                    String attribution = collectAmount == 1 ? "hint_video" : "double_hint_video";
                    collectEventData.put("collect_attribution", attribution);
                    DoodleBI.getInstance().logEvent("hint_collect", collectEventData);
                }
                break;
        }
    }
}
