/*
 * Runs one of many deferred steps on the game screen, chosen by an integer id fixed at
 * construction, so one class can be posted to handlers, animators and views. Several ids chain
 * into each other: 12 posts 21 after 400 ms, 13 posts 18 after 10 s, and 14 posts 19 and 20. Ids
 * 13 and 21 hand off to ActivityAnimatorListener when their animations end. Every step reads and
 * writes fields of the shared GameActivity and its GameCore rather than keeping state of its own,
 * and any id outside 0 to 23 falls through to onBackPressed.
 */
package app.gameui;

import app.palette.AnimEndListener;

import app.dialog.ActionRunnable;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;


import com.doodlemobile.helper.DoodleAds;
import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;

import app.util.AppUtils;
import app.util2.AppHelper;
import app.game.tasks.GameCoreWorkTask;
import app.share.ShareManager;
import paint2.AdManager;
import app.transition.PostingHolder;
import app.transition.ZoomUpdateListener;
import display.DimenUtils;

public final class ActivityActionRunnable implements Runnable {
    /**
     * Selects the branch of run() and never changes after construction.
     */
    public final int actionId;
    /**
     * Activity whose views, flags and GameCore each branch reads and changes.
     */
    public final GameActivity activity;

    public ActivityActionRunnable(GameActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                GameActivity gameActivity = activity;

                GameCore gameCore = gameActivity.gameCore;
                // Ad state is reset before the core is released, and the field is cleared
                // afterwards, so a second run of id 0 finds null and does nothing.
                if (gameCore != null) {
                    AdManager.getInstance().setState(-1, false, false, null);
                    gameCore.release();
                    gameActivity.gameCore = null;
                }
                break;
            }
            case 1: {
                GameCore core = activity.gameCore;
                if (core != null) {
                    core.centerView(new ActionRunnable(25));
                }
                break;
            }
            case 2:
                activity.viewModel2.state.setValue(2);
                break;
            case 3:
                activity.headerView.setVisibility(View.INVISIBLE);
                break;
            case 4:
                activity.inputLocked = false;
                break;
            case 5: {
                GameActivity gameActivity6 = activity;
                // The cover is removed only once, because after removal getParent() is null and
                // later runs skip. It also waits until the core reports ready and the activity is
                // not exiting.
                if (!gameActivity6.exiting && gameActivity6.cover != null && gameActivity6.cover.getParent() != null && gameActivity6.gameCore != null && gameActivity6.gameCore.ready) {
                    ((ViewGroup)gameActivity6.cover.getParent()).removeView(gameActivity6.cover);
                    gameActivity6.previewImage.setImageDrawable(null);
                    gameActivity6.hintButton.setClickable(true);
                    GameCore core3 = gameActivity6.gameCore;
                    if (core3.ready) {
                        // Hides the highlight and outline, drops the selection with -2, copies the
                        // start viewport into the pending fields and animates to it over 600 ms,
                        // after which GameCoreWorkTask 6 runs.
                        core3.renderer.highlightPaint.setAlpha(0);
                        core3.renderer.outlinePaint.setAlpha(0);
                        core3.selectedIndex = -2;
                        core3.pendingScale = core3.startX;
                        core3.unusedOffset = core3.startY;
                        core3.threshold = core3.startScale;
                        core3.animateViewport(core3.pendingScale, core3.unusedOffset, core3.threshold, 600L, new GameCoreWorkTask(core3, 6), new DecelerateInterpolator());
                    }
                }
                break;
            }
            case 6: {
                activity.showLongClickHint();
                break;
            }
            case 7: {
                GameActivity gameActivity8 = activity;
                gameActivity8.getClass();
                // The choose_color_show preference makes the tip one-time, because it is set right
                // after showing and later runs skip; nothing shows while AppHelper.shouldTrack is
                // true.
                if (!AppUtils.prefs.getBoolean("choose_color_show", false) && !AppHelper.shouldTrack) {
                    GameActivity.showView(gameActivity8.chooseColorTip);
                    GameActivity.showView(gameActivity8.chooseColorHint);
                    AppUtils.prefs.edit().putBoolean("choose_color_show", true).apply();
                    break;
                }
                break;
            }
            case 8: {
                GameActivity gameActivity9 = activity;
                gameActivity9.primaryButton.setVisibility(View.VISIBLE);
                break;
            }
            case 9: {
                GameActivity gameActivity10 = activity;
                gameActivity10.popIconButton.setVisibility(View.INVISIBLE);
                gameActivity10.hintIconButton.setVisibility(View.INVISIBLE);
                gameActivity10.secondaryButton.setVisibility(View.INVISIBLE);
                gameActivity10.extraButton.setVisibility(View.INVISIBLE);
                // Id 9 hides the four action buttons and marks them hidden, id 16 clears the same
                // flag, and both unlock input.
                gameActivity10.buttonsHidden = true;
                gameActivity10.inputLocked = false;
                break;
            }
            case 10: {
                activity.showAdEntry();
                break;
            }
            case 11:
                activity.entryReady = true;
                break;
            case 12: {
                GameActivity gameActivity3 = activity;
                // Restores full scale after the pop-in started by GameActivityObserver; 400 ms
                // later id 21 flies the hint area to the hint button.
                gameActivity3.hintArea.setScaleX(1.0F);
                gameActivity3.hintArea.setScaleY(1.0F);
                gameActivity3.mainHandler.postDelayed(new ActivityActionRunnable(gameActivity3, 21), 400L);
                break;
            }
            case 13: {
                GameActivity gameActivity2 = activity;
                // Shows the hint pop only while the view-model state is unset or 1 and a video ad
                // is ready.
                if ((gameActivity2.viewModel2.state.getValue() == null || ((Integer)gameActivity2.viewModel2.state.getValue()).intValue() == 1) && DoodleAds.isVideoAdsReady()) {
                    gameActivity2.hintPopAnimation.setVisibility(View.VISIBLE);
                    gameActivity2.hintPopAnimation.setProgress(0.0F);
                    gameActivity2.hintPopAnimation.playAnimation();
                    View popView = gameActivity2.hintPopAnimation;
                    // Offsetting by minus width minus x puts the view's right edge at the window's
                    // left edge: width 200 and x 40 give -240, so the view spans -200 to 0. It
                    // then slides to 0 over 500 ms with overshoot, and listener 0 resets the
                    // translation at the end.
                    popView.setTranslationX(-popView.getWidth() - gameActivity2.hintPopAnimation.getX());
                    gameActivity2.hintPopAnimation.animate().translationX(0.0F).setDuration((long)500).setInterpolator(new OvershootInterpolator(1.0F)).setListener(new ActivityAnimatorListener(gameActivity2, 0)).start();
                    // Id 18 hides the pop and resets the hint timer after 10 seconds.
                    gameActivity2.mainHandler.postDelayed(new ActivityActionRunnable(gameActivity2, 18), 10000L);
                }
                break;
            }
            case 14: {
                GameActivity gameActivity = activity;
                // Finish sequence: after recentering, the light animation (id 19) starts at 1260
                // ms and the fill animation (id 20) at 3500 ms, while the panels leave and the
                // finish controls fade in on the delays below.
                gameActivity.gameCore.centerView(new ActionRunnable(25));
                Handler handler = gameActivity.mainHandler;
                handler.postDelayed(new ActivityActionRunnable(gameActivity, 19), 1260L);
                handler.postDelayed(new ActivityActionRunnable(gameActivity, 20), 3500L);
                ViewPropertyAnimator animator = gameActivity.rootLayout.animate();
                // Pushes the root layout down by its height plus 30 dp, so it ends below its own
                // bottom, starting after 500 ms.
                animator.translationY(gameActivity.rootLayout.getHeight()+ DimenUtils.dp(30)).setStartDelay((long)500).setDuration((long)500).start();
                // Moving up by height plus y plus the status bar height takes the top panel fully
                // above the screen. The hint button moves by the same amount without the status
                // bar part.
                gameActivity.topPanel.animate().translationY(-gameActivity.topPanel.getHeight()-gameActivity.topPanel.getY()-DimenUtils.statusBarHeight).setStartDelay((long)500).setDuration(500L).start();
                gameActivity.hintButton.animate().translationY(-gameActivity.topPanel.getHeight()-gameActivity.topPanel.getY()).setStartDelay((long)500).setDuration(500L).start();
                gameActivity.headerView.animate().alpha(0.0F).setStartDelay((long)500).start();
                // The bottom bar appears at once, the side bar fades in from 1000 ms, the top bar
                // from 3200 ms and the primary button from 3300 ms.
                gameActivity.bottomBar.setVisibility(View.VISIBLE);
                gameActivity.sideBar.setAlpha(0.0F);
                gameActivity.sideBar.animate().alpha(1.0F).setStartDelay((long)1000).setDuration((long)700).start();
                gameActivity.topBar.setAlpha(0.0F);
                gameActivity.topBar.animate().alpha(1.0F).setStartDelay((long)3200).setDuration((long)430).start();
                gameActivity.primaryButton.setAlpha(0.0F);
                gameActivity.primaryButton.animate().alpha(1.0F).setStartDelay((long)3300).setDuration((long)430).start();
                break;
            }
            case 15: {
                GameActivity gameActivity8 = activity;
                gameActivity8.primaryButton.setVisibility(View.INVISIBLE);
                break;
            }
            case 16: {
                GameActivity gameActivity7 = activity;
                gameActivity7.buttonsHidden = false;
                gameActivity7.inputLocked = false;
                break;
            }
            case 17: {
                GameActivity gameActivity4 = activity;
                gameActivity4.getClass();
                // Retry path from the failed-download dialog: restarts real progress and requests
                // the export again for the same picId.
                gameActivity4.loadingProgress.startRealProgress();
                ShareManager.getInstance().startExport(gameActivity4.picId);
                break;
            }
            case 18: {
                GameActivity gameActivity8 = activity;
                gameActivity8.hideHintPop();
                gameActivity8.resetHintTimer();
                break;
            }
            case 19: {
                GameActivity gameActivity13 = activity;
                gameActivity13.lightAnimation.setVisibility(View.VISIBLE);
                gameActivity13.lightAnimation.playAnimation();
                break;
            }
            case 20: {
                GameCore core = activity.gameCore;
                if (core != null) {
                    core.startFillAnimation();
                }
                break;
            }
            case 21: {
                // Moves and scales the hint area onto the hint button
                GameActivity gameActivity7 = activity;
                // Both the target and the hint area are measured in window coordinates, so their
                // positions compare directly.
                View hintAreaVal = gameActivity7.hintArea;
                View targetView = gameActivity7.hintButton;
                PostingHolder holder = new PostingHolder();
                holder.duration = 600L;
                holder.listener = new AnimEndListener(holder, 1);
                holder.targetView = hintAreaVal;
                // The target rectangle is the hint button's bounds in window coordinates.
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int width = targetView.getWidth();
                int height = targetView.getHeight();
                Rect rect = new Rect(left, top, width + left, height + top);
                // When the flight ends, ActivityAnimatorListener id 2 calls updateCounter(true);
                // the flight lasts 500 ms.
                holder.listener = new ActivityAnimatorListener(gameActivity7, 2);
                holder.flyToTarget = true;
                holder.duration = 500L;
                hintAreaVal.setVisibility(View.VISIBLE);
                int[] location2 = new int[2];
                hintAreaVal.getLocationInWindow(location2);
                int left2 = (int) (location2[0] + hintAreaVal.getTranslationX());
                int top2 = (int) (location2[1] + hintAreaVal.getTranslationY());
                float[] scale = new float[1];
                scale[0] = 1.0F;
                // Uniform scale that matches the button's width: a 60 px button and a 300 px hint
                // area give 0.2. A zero width leaves the scale at 1 and avoids dividing by zero.
                if (hintAreaVal.getWidth() != 0) {
                    scale[0] = (rect.width() * 1.0F) / hintAreaVal.getWidth();
                }
                // These offsets move the area's top-left corner onto the button's: a button left
                // of 900 and an area left of 400 give 500.
                float transX = rect.left - left2;
                float transY = rect.top - top2;
                // The pivot sits at the top-left, so scaling keeps that corner fixed and the
                // offsets land it exactly on the button.
                hintAreaVal.setPivotX(0.0F);
                hintAreaVal.setPivotY(0.0F);
                ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
                anim.addUpdateListener(new ZoomUpdateListener(holder, scale, transX, transY));
                anim.addListener(holder.listener);
                anim.setDuration(holder.duration);
                anim.start();
                break;
            }
            case 22: {
                GameActivity gameActivity22 = activity;
                // This step runs 350 ms after state 0 is handled, so it does nothing if the
                // activity has begun exiting in the meantime.
                if (!gameActivity22.exiting) {
                    gameActivity22.hintUsed = true;
                    gameActivity22.startGame();
                }
                break;
            }
            case 23: {
                GameActivity gameActivity23 = activity;
                gameActivity23.hashCode();
                // Opens the drawing session directly, the same call used when no download is
                // needed.
                GameCore.openSession(gameActivity23.picId, gameActivity23, gameActivity23.reuseCore);
                break;
            }
            default: {
                // Any id not handled above closes the screen through onBackPressed.
                activity.onBackPressed();
                break;
            }
        }
    }
}
