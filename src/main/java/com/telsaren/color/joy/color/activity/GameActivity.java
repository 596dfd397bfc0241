/*
 * Runs the coloring screen. onCreate finds the views, registers the activity with the AdManager
 * singleton for numbered events, and moves the shared banner views into its ad container. The
 * events then arrive in onResult, one branch per code. A single status integer is saved and
 * restored across recreation, mirrored into viewModel2.state, and drives onResume, the back button
 * and startGame. Once the shared GameCore is ready, startGame attaches it to the DrawView, fits
 * the viewport and builds the palette list. Timed steps are posted as numbered
 * ActivityActionRunnable tasks on three handlers, and onBackPressed or onDestroy undo the
 * registrations made in onCreate.
 */
package com.telsaren.color.joy.color.activity;

import app.ads.AdsController;
import app.ads.BannerAdManager;
import app.core.AnalyticsLogger;
import app.dialog.ActionRunnable;
import app.dialog.TwoButtonDialog;
import tasks.FlushTask;
import app.gameui.ActivityActionRunnable;
import app.gameui.ActivityAnimatorListener;
import gameui.ActivityClickListener;
import app.gameui.GameActivityObserver;
import app.gameui.GameViewModel;
import app.gameui.TextUpdateRunnable;
import app.gameui.ViewFadeRunnable;
import app.palette.GalleryItemAnimator;
import app.palette.PaletteAdapter;
import app.palette.PaletteViewHolder;
import app.share.ShareManager;
import delayed.FadeOutTask;
import app.util.AppUtils;
import app.util2.AppHelper;

import startup.TaskRunnable;

import misc.PaletteScrollRunnable;

import analytics.Analytics;

import outline.CornerOutlineProvider;

import android.content.res.Configuration;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.doodlemobile.helper.DoodleAds;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.color.draw.core.GameCore;
import com.telsaren.color.joy.color.view.DrawView;
import com.telsaren.color.joy.color.view.palette.CenterScrollLayoutManager;
import com.telsaren.color.joy.color.view.palette.ColorPaletteCell;
import com.telsaren.color.joy.ui.widget.activity.BaseSkinActivity;
import com.telsaren.color.joy.ui.widget.general.LoadingCircleProgressView;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkBtn;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkIconBtn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import display.DimenUtils;

import palette.ColorGroup;
import model.TimedEvent;

import paint2.AdManager;
import paint2.ResultCallback;

import board.BoardState;

public class GameActivity extends BaseSkinActivity implements ResultCallback, FlushTask, ViewTreeObserver.OnGlobalLayoutListener {

    public static final int DEFAULT_STATUS = 0;
    /**
     * Posted Runnables carry message code 0, so removeMessages(0) on this handler cancels every
     * pending delayed task on it, which is how the hint timer is stopped and restarted.
     */
    public final Handler hintHandler = new Handler(Looper.getMainLooper());
    /**
     * Refers to the same Handler object as hintHandler, so clearing either one clears both.
     */
    public final Handler handler = hintHandler;
    /** The same views under the names ActivityActionRunnable uses; set in onCreate. */
    public View headerView, hintButton, topPanel, chooseColorTip, chooseColorHint, extraButton;
    /**
     * Holds the two delayed palette actions that startGame posts, at 120 s and 5 s; onDestroy
     * cancels them.
     */
    public final Handler paletteHandler = new Handler(Looper.getMainLooper());
    public DrawView drawView;
    public GameCore gameCore;
    /**
     * Values set in the shown code are -1, 0, 1 and 2. It is saved in onSaveInstanceState, posted
     * to viewModel2.state on every onResume, and status 2 blocks the back button while allowExit
     * is false.
     */
    public int status;
    /**
     * Starts true, so the first onResume with status 0 tries an interstitial. The saved state
     * always stores false, so a recreated instance does not try again.
     */
    public boolean shouldAd = true;
    /**
     * Set in onResume when status is 1, and startGame requires it before attaching the core.
     */
    public boolean hintUsed = false;
    public boolean reuseCore = false;
    public boolean skipDownload = false;

    /**
     * onRestoreInstanceState forces it to true for status 2, so its own onBackPressed call is not
     * swallowed.
     */
    public boolean allowExit = true;
    public boolean hintEnabled = true;
    /**
     * Set by requestHint when no video is ready; the next onResume restarts the hint timer and
     * clears it.
     */
    public boolean hintPending = false;
    /**
     * Saved across recreation. requestHint maps 1 to the "hint" placement and any other value to
     * "pop_hint".
     */
    public int hintGainCount = 1;
    public String picId;
    public View cover;

    public ImageView previewImage;
    public View hintArea;
    public TextView hintText;
    public View header;
    public View badgeContainer;

    public View sideBar;

    public View longClickTarget;
    public RecyclerView paletteList;
    public PaletteAdapter paletteAdapter;
    public ConstraintLayout rootLayout;
    public GameViewModel viewModel2;
    public View backButton;
    public View menuButton;
    public View startButton;
    public View closeButton;
    public View overlayView;
    public LoadingCircleProgressView loadingProgress;
    public View undoButton;

    public View moreButton;
    public View resetButton;
    public View paletteButton;
    public View tipView;
    public View saveButton;
    public View topBar;
    public TextView badgeText;
    public TextView countText;
    public TextView adText;
    public TextView videoAdText;
    public View bottomBar;
    public View wellDoneView;
    public View paletteOverlay;
    public View popBackground;
    public View hintPopBg;
    public LottieAnimationView hintPopAnimation;
    public LottieAnimationView lightAnimation;
    public ConstraintLayout adContainer;
    /**
     * Banner views added through addAdView; onDestroy removes each from adContainer and empties
     * the list.
     */
    public final ArrayList adViews = new ArrayList();
    public View popVideoButton;
    public View popCancelButton;
    public TapShrinkBtn primaryButton;
    public TapShrinkBtn secondaryButton;
    public TapShrinkIconBtn popIconButton;
    public TapShrinkIconBtn hintIconButton;
    /**
     * Set only by onBackPressed. onDestroy reads it to choose between releasing the core and
     * unregistering events.
     */
    public boolean exiting;
    public boolean needsRefresh;
    /**
     * Makes startGame's setup run at most once per activity instance.
     */
    public boolean paletteReady;
    public boolean popEnabled = true;
    /**
     * While true, dispatchTouchEvent swallows every touch before any view sees it.
     */
    public boolean inputLocked = false;
    /**
     * Adapter index of the last focused palette cell. onResult compares the new focus with it to
     * choose which edge to scroll to.
     */
    public int selectedPos;

    /**
     * Alpha is reset to 0 before the animation, so an already visible view blinks out and then
     * fades back in after the delay.
     */
    public static void fadeIn(View view, long delay, long duration) {
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setStartDelay(delay).setDuration(duration).start();
    }

    /**
     * Views that are INVISIBLE or GONE are left alone. After the 500 ms fade, ViewFadeRunnable
     * runs with mode 0.
     */
    public static void fadeOut(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0.0f).setDuration(500L).withEndAction(new ViewFadeRunnable(view, 0)).start();
        }
    }

    /**
     * Scales from 0.85 to 1.03 over 200 ms with full alpha. Callers that want a fade call fadeIn
     * afterwards, which resets alpha to 0.
     */
    public static void popIn(View view, long delay) {
        view.setScaleX(0.85f);
        view.setScaleY(0.85f);
        view.setAlpha(1.0f);
        view.animate().scaleX(1.03f).scaleY(1.03f).setStartDelay(delay).setDuration(200L).withEndAction(new ViewFadeRunnable(view, 1)).start();
    }

    /**
     * Shrinks to 0.8 and fades out in 100 ms; visibility is not changed, so the view still
     * occupies its place.
     */
    public static void popOut(View view, long delay) {
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        view.animate().scaleX(0.8f).scaleY(0.8f).alpha(0.0f).setStartDelay(delay).setDuration(100L).start();
    }

    /**
     * Acts only on INVISIBLE views, which is why onCreate marks the pop widgets INVISIBLE rather
     * than GONE. Any running legacy Animation is cancelled so it cannot fight the alpha fade.
     */
    public static void showView(View view) {
        if (view.getVisibility() == View.INVISIBLE) {
            view.setVisibility(View.VISIBLE);
            if (view.getAnimation() != null) {
                view.getAnimation().cancel();
            }
            view.setAlpha(0.0f);
            view.animate().alpha(1.0f).setDuration(500L).start();
        }
    }

    /**
     * Mirrors the registrations in onCreate. Codes 9, 1, 2, 6, 5, 3 and 8 go through clearEvent,
     * while 7 and 0 are unregistered for this listener only. onBackPressed calls it, and onDestroy
     * calls it only when onBackPressed has not already done so.
     */
    public void unregisterEvents() {
        AdManager.getInstance().clearEvent(9);
        AdManager.getInstance().clearEvent(1);
        AdManager.getInstance().clearEvent(2);
        AdManager.getInstance().clearEvent(6);
        AdManager.getInstance().clearEvent(5);
        AdManager.getInstance().clearEvent(3);
        AdManager.getInstance().clearEvent(8);
        AdManager.getInstance().unregister(7, this);
        AdManager.getInstance().unregister(0, this);
    }

    @Override
    public void onHintTimeout() {
        // postValue hands the value to the main thread, so observers see 1 on a later loop pass
        // rather than inside this call.
        viewModel2.state.postValue(1);
    }

    @Override
    public void onRetryRequested() {
        // The runnable with code 23 becomes the dialog's positive action once showRetryDialog
        // wraps it.
        showRetryDialog(new ActivityActionRunnable(this, 23));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning true marks the event as consumed, so no child view receives it while input is
        // locked.
        if (inputLocked) return true;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onResult(int i, Object obj) {
        if (i == 2) {
            PaletteAdapter paletteAdapter = this.paletteAdapter;
            if (paletteAdapter != null) {
                TimedEvent timedEvent = (TimedEvent) obj;
                // A non-negative value is a group id that the loop below turns into an adapter
                // index; an id that is not found falls back to index 0. Example: groupIds [4, 7,
                // 9] with focus 7 give position 1.
                int position = AdManager.getInstance().focusGroupId;
                ColorGroup colorGroup = timedEvent.group;
                ArrayList arrayList = paletteAdapter.items;
                if (position >= 0) {
                    int size = arrayList.size();
                    int index = 0;
                    int k = 0;
                    while (true) {
                        if (k < size) {
                            if (((ColorGroup) arrayList.get(k)).groupId == position) {
                                position = index;
                                break;
                            } else {
                                index++;
                                k++;
                            }
                        } else {
                            position = 0;
                            break;
                        }
                    }
                } else if (colorGroup != null && arrayList.size() > 0 && ((ColorGroup) arrayList.get(0)).groupId == colorGroup.groupId) {
                    position = 0;
                }
                // A value of 1 when the new focus lies to the right of the previous one; this
                // later selects a right-edge scroll offset.
                int forward = position > selectedPos ? 1 : 0;
                selectedPos = position;
                ColorGroup colorGroup2 = timedEvent.group;
                if (colorGroup2 != null) {
                    PaletteAdapter paletteAdapter2 = this.paletteAdapter;
                    RecyclerView recyclerView = paletteList;
                    ArrayList arrayList2 = paletteAdapter2.items;
                    int count = arrayList2.size();
                    int movedIndex;
                    int k = 0;
                    int index = 0;
                    // Finds the event's group by identity. If it is absent, movedIndex ends equal
                    // to the list size, the size check below fails and nothing moves.
                    while (true) {
                        if (k < count) {
                            if (((ColorGroup) arrayList2.get(k)) == colorGroup2) {
                                movedIndex = index;
                                break;
                            } else {
                                index++;
                                k++;
                            }
                        } else {
                            movedIndex = index;
                            break;
                        }
                    }
                    // Move the group to the end of the palette and highlight its cell
                    if (arrayList2.size() > movedIndex) {
                        // Example: [A, B, C] with A at 0 becomes [B, C, A], and notifyItemMoved(0,
                        // 2) animates it. A focused C at index 2 then becomes index 1 through the
                        // line below.
                        arrayList2.remove(movedIndex);
                        arrayList2.add(colorGroup2);
                        colorGroup2.highlighted = true;
                        paletteAdapter2.notifyItemMoved(movedIndex, arrayList2.size() - 1);
                        // Cells after the moved one shift down, the focused one with them.
                        if (movedIndex < position) selectedPos = --position;
                        // findViewHolderForAdapterPosition returns only bound holders, so
                        // off-screen cells are not updated here. Cells are matched by groupId and
                        // blocked from clicks for one second.
                        for (int pos = 0; pos < paletteAdapter2.items.size(); pos++) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(pos);
                            if (viewHolder instanceof PaletteViewHolder) {
                                PaletteViewHolder paletteViewHolder = (PaletteViewHolder) viewHolder;
                                if (paletteViewHolder.item.groupId == colorGroup2.groupId) {
                                    paletteViewHolder.clickLockUntil = System.currentTimeMillis() + 1000L;
                                    ColorPaletteCell colorPaletteCell = paletteViewHolder.cell;
                                    colorPaletteCell.animating = true;
                                    colorPaletteCell.progress = 100;
                                    colorPaletteCell.updateProgress(1, 1, false);
                                    colorPaletteCell.invalidate();
                                }
                            }
                        }
                        // Event 8 carries the moved group's id to AdManager listeners after the
                        // local reorder.
                        AdManager.getInstance().sendEvent(8, colorGroup2.groupId);
                    }
                }
                // Position follows the move above, so it indexes the list as it is now.
                if (position >= 0) {
                    if (timedEvent.smooth) {
                        paletteList.smoothScrollToPosition(position);
                    } else {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) paletteList.getLayoutManager();
                        if (timedEvent.center) {
                            // The offset is half the screen width, so the focused cell's start
                            // lands at the screen center.
                            linearLayoutManager.scrollToPositionWithOffset(position, DimenUtils.screenWidth / 2);
                        } else {
                            // With an empty list both calls return -1, so any position counts as
                            // off screen and takes the jump path.
                            int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            if (position > findLastVisibleItemPosition || position < findFirstVisibleItemPosition) {
                                // Moving right places the cell 64 dp short of the right edge, and
                                // moving left places it at the left edge. PaletteScrollRunnable
                                // then runs after the jump has been laid out.
                                int offset = forward != 0 ? DimenUtils.screenWidth - DimenUtils.dp(64) : 0;
                                linearLayoutManager.scrollToPositionWithOffset(position, offset);
                                paletteList.post(new PaletteScrollRunnable(this, position, 6));
                            } else {
                                paletteList.smoothScrollToPosition(position);
                            }
                        }
                    }
                }
            }
            // Both fades run for code 2 even when the adapter is still null.
            fadeOut(popBackground);
            fadeOut(paletteOverlay);
        }
        if (i == 7) {
            // Cancels the pending hint timeout before the hint pop is hidden. Action 2 follows
            // after 375 ms when AppHelper.shouldLog is set; otherwise it is still queued, with no
            // delay.
            hintHandler.removeMessages(0);
            hintPopAnimation.setVisibility(View.INVISIBLE);
            mainHandler.postDelayed(new ActivityActionRunnable(this, 2), AppHelper.shouldLog ? 375L : 0L);
        }
        if (i == 6) {
            // Action 3 runs only after the tip has fully faded out.
            tipView.animate().alpha(0.0f).withEndAction(new ActivityActionRunnable(this, 3)).start();
        }
        if (i == 5) {
            tipView.setVisibility(View.VISIBLE);
            tipView.setAlpha(0.0f);
            tipView.animate().alpha(1.0f).start();
        }
        if (i == 3) {
            // Restarts the 25 s hint timeout from now.
            resetHintTimer();
            fadeOut(popCancelButton);
        }
        if (i == 9) {
            // The secondary button is INVISIBLE until showHintPopButtons first reveals it, so the
            // first code 9 runs the full sequence and later ones only fade the capture layer back
            // in.
            if (secondaryButton.getVisibility() == View.INVISIBLE) {
                showHintPopButtons();
            } else {
                hintPopBg.setVisibility(View.VISIBLE);
                fadeIn(hintPopBg, 0L, 330L);
            }
        }
        // Skipped when AppHelper.shouldTrack is set.
        if (i == 1 && !AppHelper.shouldTrack) {
            showView(popBackground);
            showView(paletteOverlay);
        }
        if (i == 0) {
            showLongClickHint();
        }
    }

    public void showAdEntry() {
        // Does anything only at zero hints. A ready video shows the video label; otherwise the ad
        // label shows and action 10 is queued for 5 s later.
        if (AppUtils.getHintCount() == 0) {
            if (DoodleAds.isVideoAdsReady()) {
                videoAdText.setVisibility(View.VISIBLE);
                return;
            }
            adText.setVisibility(View.VISIBLE);
            mainHandler.postDelayed(new ActivityActionRunnable(this, 10), 5000L);
        }
    }

    public void hideHintPop() {
        // Clears both the hint timer and anything queued with code 0 on mainHandler.
        hintHandler.removeMessages(0);
        mainHandler.removeMessages(0);
        if (hintPopAnimation.getVisibility() == View.VISIBLE) {
            // Slides the view fully off the left edge. Example: width 200 and x 50 give
            // translationX -250, putting its left edge at -200.
            hintPopAnimation.animate().translationX(-hintPopAnimation.getWidth() - hintPopAnimation.getX()).setDuration(500L).setListener(new ActivityAnimatorListener(this, 1)).start();
        }

        // Stops Lottie playback at once, while the slide-out view animation keeps running.
        hintPopAnimation.cancelAnimation();
    }

    public void showHintPopButtons() {
        // Timeline: the primary button shrinks away over 170 ms and then runs action 15; the two
        // icon buttons pop in at 170 ms; the secondary button and the capture layer start at 500
        // ms; action 16 runs at 1000 ms. Input is locked here, and this method does not unlock it.
        if (!popEnabled) return;
        inputLocked = true;
        primaryButton.animate().alpha(0.0f).scaleX(0.7f).scaleY(0.7f).setStartDelay(0L).setDuration(170L).withEndAction(new ActivityActionRunnable(this, 15)).start();
        popIconButton.setVisibility(View.VISIBLE);
        hintIconButton.setVisibility(View.VISIBLE);
        popIn(popIconButton, 170L);
        popIn(hintIconButton, 170L);
        fadeIn(popIconButton, 170L, 130L);
        fadeIn(hintIconButton, 170L, 130L);
        secondaryButton.setVisibility(View.VISIBLE);
        popIn(secondaryButton, 500L);
        fadeIn(secondaryButton, 500L, 500L);
        hintPopBg.setVisibility(View.VISIBLE);
        fadeIn(hintPopBg, 500L, 330L);
        mainHandler.postDelayed(new ActivityActionRunnable(this, 16), 1000L);
    }

    public void addAdView(AdManagerAdView adManagerAdView) {
        adViews.add(adManagerAdView);
        // Constraining all four sides to the container centers the banner inside it.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = R.id.ad_container;
        layoutParams.bottomToBottom = R.id.ad_container;
        layoutParams.startToStart = R.id.ad_container;
        layoutParams.endToEnd = R.id.ad_container;
        adContainer.addView(adManagerAdView, layoutParams);
    }

    @Override
    public void onBackPressed() {
        // With status 2, back is ignored until allowExit is true.
        if (status == 2 && !allowExit) {
            return;
        }
        AdsController.instance.reloadPending = true;
        exiting = true;
        // Events are unregistered before finishing, so no further onResult calls reach a closing
        // screen.
        unregisterEvents();
        // Drops this activity's observers of the shared pending result, so none fire into a
        // finished screen.
        ShareManager.getInstance().pendingResult.removeObservers(this);
        finishAfterTransition();
        GameCore gameCore = this.gameCore;
        // logPaintOut is skipped when status is 2.
        if (gameCore != null && status != 2) {
            gameCore.logPaintOut();
        }
        // Action 0 runs 500 ms later through the draw view's handler, after the exit transition
        // has begun.
        this.drawView.postDelayed(new ActivityActionRunnable(this, 0), 500L);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reapplies the margins and biases from DimenUtils after a configuration change.
        updateLayoutMargins();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel2 = new ViewModelProvider(this).get(GameViewModel.class);
        // Registers for codes 2, 6, 5, 7, 3, 9, 1 and 0, which are the codes onResult handles and
        // unregisterEvents later clears.
        AdManager.getInstance().register(2, this);
        AdManager.getInstance().register(6, this);
        AdManager.getInstance().register(5, this);
        AdManager.getInstance().register(7, this);
        AdManager.getInstance().register(3, this);
        AdManager.getInstance().register(9, this);
        AdManager.getInstance().register(1, this);
        AdManager.getInstance().register(0, this);
        setContentView(R.layout.game_activity);
        // getExtras() must be non-null here, or onCreate throws.
        picId = getIntent().getExtras().getString("pic_id");
        reuseCore = getIntent().getExtras().getBoolean("reuse_core");
        skipDownload = getIntent().getExtras().getBoolean("skip_download");
        drawView = (DrawView) findViewById(R.id.draw_view);
        rootLayout = (ConstraintLayout) findViewById(R.id.root_layout);
        menuButton = findViewById(R.id.menu_button);
        closeButton = findViewById(R.id.close);
        undoButton = findViewById(R.id.undo);
        resetButton = findViewById(R.id.reset);
        startButton = findViewById(R.id.start);
        tipView = findViewById(R.id.tip);
        paletteButton = findViewById(R.id.palette);
        saveButton = findViewById(R.id.save);
        moreButton = findViewById(R.id.more);
        wellDoneView = findViewById(R.id.banner);
        sideBar = findViewById(R.id.side_bar);
        cover = findViewById(R.id.cover);
        previewImage = (ImageView) findViewById(R.id.preview_image);
        paletteList = (RecyclerView) findViewById(R.id.list);
        loadingProgress = (LoadingCircleProgressView) findViewById(R.id.loading_progress);
        topBar = findViewById(R.id.title_bar);
        primaryButton = (TapShrinkBtn) findViewById(R.id.btn_first);
        hintIconButton = (TapShrinkIconBtn) findViewById(R.id.btn_hint);
        popIconButton = (TapShrinkIconBtn) findViewById(R.id.btn_pop);
        secondaryButton = (TapShrinkBtn) findViewById(R.id.btn_second);
        backButton = findViewById(R.id.back);
        overlayView = findViewById(R.id.overlay);
        badgeText = (TextView) findViewById(R.id.badge_text);
        countText = (TextView) findViewById(R.id.ads_text);
        adText = (TextView) findViewById(R.id.new_text);
        videoAdText = (TextView) findViewById(R.id.video_text);
        bottomBar = findViewById(R.id.bottom_bar);
        hintPopAnimation = (LottieAnimationView) findViewById(R.id.hint_pop);
        lightAnimation = (LottieAnimationView) findViewById(R.id.light);
        header = findViewById(R.id.header);
        hintArea = findViewById(R.id.hint_area);
        hintText = (TextView) findViewById(R.id.hint_text);
        badgeContainer = findViewById(R.id.ads_area);
        popVideoButton = findViewById(R.id.video_ads);
        popCancelButton = findViewById(R.id.cancel_hint);
        popBackground = findViewById(R.id.hint_pop_bg);
        longClickTarget = findViewById(R.id.tip2);
        paletteOverlay = findViewById(R.id.pic_id);
        adContainer = (ConstraintLayout) findViewById(R.id.ad_container);
        hintPopBg = findViewById(R.id.hint_capture);
        headerView = tipView;
        hintButton = startButton;
        topPanel = header;
        chooseColorTip = popBackground;
        chooseColorHint = paletteOverlay;
        extraButton = hintPopBg;
        if (AppUtils.prefs.getBoolean("show_well_done", false)) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        RecyclerView recyclerView = paletteList;
        // The animator's pending and running lists are filled here before the animator is
        // attached, so it starts with empty queues.
        GalleryItemAnimator itemAnimator = new GalleryItemAnimator(0);
        itemAnimator.pendingRemovals = new ArrayList<>();
        itemAnimator.pendingAdditions = new ArrayList<>();
        itemAnimator.pendingMoves = new ArrayList<>();
        itemAnimator.pendingChanges = new ArrayList<>();
        itemAnimator.additionsList = new ArrayList<>();
        itemAnimator.movesList = new ArrayList<>();
        itemAnimator.changesList = new ArrayList<>();
        itemAnimator.addAnimations = new ArrayList<>();
        itemAnimator.moveAnimations = new ArrayList<>();
        itemAnimator.removeAnimations = new ArrayList<>();
        itemAnimator.changeAnimations = new ArrayList<>();
        recyclerView.setItemAnimator(itemAnimator);
        drawView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Each ActivityClickListener code, from 0 to 15, picks the action for one button.
        backButton.setOnClickListener(new ActivityClickListener(this, 0));
        menuButton.setOnClickListener(new ActivityClickListener(this, 15));
        closeButton.setOnClickListener(new ActivityClickListener(this, 1));
        startButton.setOnClickListener(new ActivityClickListener(this, 2));
        tipView.setOnClickListener(new ActivityClickListener(this, 3));
        paletteButton.setOnClickListener(new ActivityClickListener(this, 4));
        undoButton.setOnClickListener(new ActivityClickListener(this, 5));
        saveButton.setOnClickListener(new ActivityClickListener(this, 6));
        moreButton.setOnClickListener(new ActivityClickListener(this, 7));
        resetButton.setOnClickListener(new ActivityClickListener(this, 8));
        hintPopBg.setOnClickListener(new ActivityClickListener(this, 9));
        BannerAdManager bannerAdManager = BannerAdManager.instance;

        int[] bannerState = bannerAdManager.slotStates;
        AdManagerAdView[] bannerViews = bannerAdManager.bannerViews;
        try {
            if (bannerAdManager.started) {
                int i = 0;
                // A view can have only one parent, so each banner is detached from its previous
                // screen before addAdView attaches it here. A null banner throws, and the catch
                // below swallows it.
                while (i < bannerViews.length) {
                    if (!(bannerViews[i].getParent() == null || !(bannerViews[i].getParent() instanceof ViewGroup))) {
                        ((ViewGroup) bannerViews[i].getParent()).removeView(bannerViews[i]);
                    }
                    i++;
                }
                // Claims the shared banner manager for this activity; onDestroy releases it only
                // while this activity is still the owner.
                bannerAdManager.activity = this;
                bannerAdManager.refreshing = true;
                bannerAdManager.nextRefreshTime = 0L;
                int firstState = bannerState[0];
                int secondState = bannerState[1];
                AdManagerAdView firstView = bannerViews[0];
                if (firstView != null && bannerViews[1] != null) {
                    addAdView(firstView);
                    addAdView(bannerViews[1]);
                }
                // Reload slots that are in state 2
                for (int slot = 0; slot < 2; slot++) {
                    if (bannerState[slot] == 2) {
                        bannerState[slot] = 0;
                        bannerViews[slot].loadAd(bannerAdManager.adRequest);
                    }
                }
                bannerAdManager.refresh();
            }
        } catch (Throwable ignored) {
        }

        // viewModel2 survives recreation, so the old value is cleared before the observer is
        // attached; onRestoreInstanceState sets the restored status afterwards.
        viewModel2.state.setValue(null);
        viewModel2.state.observe(this, new GameActivityObserver(this, 0));
        updateLayoutMargins();
        primaryButton.setBg(R.drawable.primary_bg);
        primaryButton.setTextGradient(true);
        primaryButton.setTitle(30.0f, R.string.continue_text);
        primaryButton.setOnClickListener(new ActivityClickListener(this, 10));
        secondaryButton.setBg(R.drawable.continue_btn_bg);
        secondaryButton.setTitle(36.0f, R.string.done);
        secondaryButton.setTextGradient(false);
        secondaryButton.setOnClickListener(new ActivityClickListener(this, 11));
        popIconButton.setBg(R.drawable.icon_btn_bg);
        popIconButton.setTitle(28.0f, R.string.ads_hint);
        popIconButton.setTextGradient(true);
        popIconButton.setShouldShadow(false);
        popIconButton.setIcon(R.drawable.ads_icon);
        popIconButton.setOnClickListener(new ActivityClickListener(this, 12));
        hintIconButton.setBg(R.drawable.icon_btn_bg);
        hintIconButton.setTitle(28.0f, R.string.use_a_hint);
        hintIconButton.setTextGradient(true);
        hintIconButton.setShouldShadow(false);
        hintIconButton.setIcon(R.drawable.ic_hint_btn);
        hintIconButton.setOnClickListener(new ActivityClickListener(this, 13));
        hintPopAnimation.setAnimation("hint_pop/data.json");
        hintPopAnimation.setImageAssetsFolder("hint_pop/images");
        // The hint pop plays once per start; it begins hidden, as does the light animation.
        hintPopAnimation.setRepeatCount(0);
        hintPopAnimation.setVisibility(View.INVISIBLE);
        lightAnimation.setAnimation("light/data.json");
        lightAnimation.setImageAssetsFolder("light/images");
        lightAnimation.setVisibility(View.GONE);
        hintPopAnimation.setOnClickListener(new ActivityClickListener(this, 14));
        AdsController.instance.liveData.observe(this, new GameActivityObserver(this, 3));
        popVideoButton.setOutlineProvider(new CornerOutlineProvider(1));
        popCancelButton.setOutlineProvider(new CornerOutlineProvider(2));
        popBackground.setOutlineProvider(new CornerOutlineProvider(3));
        longClickTarget.setOutlineProvider(new CornerOutlineProvider(4));
        // These widgets start INVISIBLE so that showView, which only acts on INVISIBLE views, can
        // fade them in later.
        popVideoButton.setVisibility(View.INVISIBLE);
        longClickTarget.setVisibility(View.INVISIBLE);
        popCancelButton.setVisibility(View.INVISIBLE);
        popBackground.setVisibility(View.INVISIBLE);
        paletteOverlay.setVisibility(View.INVISIBLE);
        updateCounter(false);
        hintArea.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        // The start button stays hidden and unclickable until startGame fades it in.
        startButton.setClickable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending code 0 tasks on mainHandler and paletteHandler; hintHandler is
        // cleared in onPause instead.
        mainHandler.removeMessages(0);
        paletteHandler.removeMessages(0);

        BannerAdManager bannerAdManager = BannerAdManager.instance;
        try {
            // A newer GameActivity may already have claimed the banner manager in its own
            // onCreate; in that case it is left alone.
            if (this == bannerAdManager.activity) {
                bannerAdManager.activity = null;
                bannerAdManager.refreshing = false;
                bannerAdManager.loadHandler.removeMessages(0);
            }
        } catch (Throwable ignored) {
        }

        ArrayList arrayList = adViews;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            View view = (View) arrayList.get(i);
            i++;
            adContainer.removeView(view);
        }
        arrayList.clear();
        // After a back press, the shared core is released and a -1 broadcast is sent. Otherwise
        // the screen is being destroyed without exiting, and only the event registrations are
        // dropped.
        if (exiting) {
            GameCore gameCore = this.gameCore;
            if (gameCore != null) {
                AdManager.getInstance().broadcastEvent(-1, false, false, null);
                gameCore.release();
                this.gameCore = null;
            }
        }
        if (!exiting) {
            unregisterEvents();
        }
    }

    @Override
    public void onGlobalLayout() {
        // Runs on every global layout pass of the draw view's tree, including passes caused by
        // updateLayoutMargins.
        drawView.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the hint timeout while the screen is not in the foreground.
        hintHandler.removeMessages(0);
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        status = bundle.getInt("status", 0);
        hintGainCount = bundle.getInt("hint_gain_count", 1);
        shouldAd = bundle.getBoolean("should_ad", false);
        allowExit = bundle.getBoolean("allow_exit", true);
        // The state is pushed before the check below, so a saved -1 still reaches viewModel2 while
        // status falls back to 0.
        viewModel2.state.setValue(status);
        if (viewModel2.state.getValue() == null || ((Integer) viewModel2.state.getValue()).intValue() <= 0) {
            status = 0;
        }
        if (status == 2) {
            // Status 2 forces allowExit on so that the onBackPressed call below is not ignored,
            // and it takes the shared core so onDestroy can release it.
            allowExit = true;
            gameCore = GameCore.instance;
            onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        int i = status;
        // Tries the "into_pic" interstitial once. If it shows, status becomes -1, and the next
        // resume after the ad returns status to 0.
        if (i == 0 && shouldAd) {
            shouldAd = false;
            if (AdsController.instance.showInterstitial(new ActionRunnable(25), "into_pic")) {
                status = -1;
                viewModel2.state.postValue(-1);
            }
        } else if (i == -1) {
            status = 0;
        } else if (i == 1) {
            // Status 1 marks the hint as used, which startGame requires.
            hintUsed = true;
        }
        if (hintPending) {
            resetHintTimer();
            hintPending = false;
        }
        // postValue keeps only the last value posted before the main thread runs, so observers get
        // the final status.
        viewModel2.state.postValue(status);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putInt("status", status);
        bundle.putInt("hint_gain_count", hintGainCount);
        // Always stored as false, so a recreated screen never retries the entry interstitial.
        bundle.putBoolean("should_ad", false);
        bundle.putBoolean("allow_exit", allowExit);
    }

    @Override
    public void onStart() {
        super.onStart();
        GameCore gameCore = this.gameCore;
        if (gameCore != null) {
            // Paired with onStop, which unregisters the core from codes 2, 7 and 4.
            gameCore.registerListeners();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        GameCore gameCore = this.gameCore;
        if (gameCore != null) {
            AdManager.getInstance().unregister(2, gameCore);
            AdManager.getInstance().unregister(7, gameCore);
            AdManager.getInstance().unregister(4, gameCore);
        }
    }

    public boolean paused;
    /** Finish screen: the pop buttons are hidden, the entry is ready, the finish ran once. */
    public boolean buttonsHidden;
    public boolean entryReady;
    public boolean finished;

    public void lockInput() {
        // If input is already locked (showHintPopButtons also locks it), nothing is posted.
        // Otherwise action 4 is queued 800 ms later.
        if (!inputLocked) {
            inputLocked = true;
            mainHandler.postDelayed(new ActivityActionRunnable(this, 4), 800L);
        }
    }


    public void updateCounter(boolean animate) {
        // All four labels are hidden first, so exactly one shows afterwards: the video or ad label
        // at 0, countText for values under 10 (negative values included), and badgeText otherwise.
        int hintCount = AppUtils.getHintCount();
        videoAdText.setVisibility(View.INVISIBLE);
        badgeText.setVisibility(View.INVISIBLE);
        countText.setVisibility(View.INVISIBLE);
        adText.setVisibility(View.INVISIBLE);
        if (hintCount == 0) {
            if (DoodleAds.isVideoAdsReady()) {
                videoAdText.setVisibility(View.VISIBLE);
                return;
            }
            adText.setVisibility(View.VISIBLE);
            showAdEntry();
            return;
        }
        if (hintCount < 10) {
            TextView textView = countText;
            String str = "" + hintCount;
            if (animate) {
                textView.setVisibility(View.VISIBLE);
                textView.animate()
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .withEndAction(new TextUpdateRunnable(textView, str, 0))
                        .start();
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(str);
            }
        } else {
            TextView textView2 = badgeText;
            String str2 = "" + hintCount;
            if (!animate) {
                textView2.setVisibility(View.VISIBLE);
                textView2.setText(str2);
            } else {
                // Example: going from 9 to 12 with animation, badgeText first shows countText's
                // old "9" unless that text is "AD", then scales up and TextUpdateRunnable applies
                // "12".
                if (!countText.getText().equals("AD")) {
                    badgeText.setText(countText.getText());
                }
                textView2.setVisibility(View.VISIBLE);
                textView2.animate()
                        .scaleX(1.2f)
                        .scaleY(1.2f)
                        .withEndAction(new TextUpdateRunnable(textView2, str2, 0))
                        .start();
            }
        }
    }

    public void resetHintTimer() {
        // Clearing code 0 first keeps a single timeout pending. Action 13 runs 25 s after the most
        // recent reset.
        Handler handler = hintHandler;
        handler.removeMessages(0);
        handler.postDelayed(new ActivityActionRunnable(this, 13), 25000L);
    }

    public void updateLayoutMargins() {
        ConstraintLayout.LayoutParams layoutParamsF = (ConstraintLayout.LayoutParams) previewImage.getLayoutParams();
        // The preview image, left area, side bar and header sit above the palette by the bottom
        // inset plus the bar height, and the palette fills that bar. The preview width factor
        // 0.7111111 matches the one startGame uses for the picture scale.
        layoutParamsF.bottomMargin = DimenUtils.bottomInset + DimenUtils.bottomBarHeight;
        layoutParamsF.verticalBias = DimenUtils.layoutBias;
        layoutParamsF.matchConstraintPercentWidth = 0.7111111f;

        ConstraintLayout.LayoutParams layoutParamsF2 = (ConstraintLayout.LayoutParams) paletteList.getLayoutParams();
        layoutParamsF2.bottomMargin = DimenUtils.bottomInset;
        layoutParamsF2.height = DimenUtils.bottomBarHeight;

        ConstraintLayout.LayoutParams layoutParamsF3 = (ConstraintLayout.LayoutParams) findViewById(R.id.leftArea).getLayoutParams();
        layoutParamsF3.bottomMargin = DimenUtils.bottomInset + DimenUtils.bottomBarHeight;
        layoutParamsF3.verticalBias = DimenUtils.leftBias;
        layoutParamsF3.matchConstraintPercentWidth = DimenUtils.ratioLeft;

        ConstraintLayout.LayoutParams layoutParamsF4 = (ConstraintLayout.LayoutParams) findViewById(R.id.side_bar).getLayoutParams();
        layoutParamsF4.bottomMargin = DimenUtils.bottomInset + DimenUtils.bottomBarHeight;
        layoutParamsF4.verticalBias = DimenUtils.rightBias;
        layoutParamsF4.matchConstraintPercentWidth = DimenUtils.ratioRight;

        ((ConstraintLayout.LayoutParams) topBar.getLayoutParams()).topMargin = DimenUtils.topGap;

        ViewGroup.MarginLayoutParams layoutParamsF5 = (ConstraintLayout.LayoutParams) header.getLayoutParams();
        layoutParamsF5.topMargin = DimenUtils.headerTopMargin;
        layoutParamsF5.bottomMargin = DimenUtils.bottomInset + DimenUtils.bottomBarHeight;

        if (status == 2) {
            // Status 2 also queues action 1, 500 ms after the margins are applied.
            mainHandler.postDelayed(new ActivityActionRunnable(this, 1), 500L);
        }
    }

    public void showLongClickHint() {
        // Shown once per install: the preference is set right after the first display, and
        // FadeOutTask runs 10 s later.
        if (!AppUtils.prefs.getBoolean("show_long_click", false)) {
            View view = longClickTarget;
            showView(view);
            view.postDelayed(new FadeOutTask(6, this, view), 10000L);
            AppUtils.prefs.edit().putBoolean("show_long_click", true).apply();
        }
    }

    public void showRetryDialog(Runnable runnable) {
        // The caller's runnable becomes the positive action, wrapped with code 27; the negative
        // action is activity action 24. No dialog is shown once the activity is finishing.
        TaskRunnable yesAction = new TaskRunnable(runnable, 27);
        ActivityActionRunnable noAction = new ActivityActionRunnable(this, 24);
        if (isFinishing()) return;
        TwoButtonDialog dialog = new TwoButtonDialog();
        dialog.positiveAction = yesAction;
        dialog.negativeAction = noAction;
        dialog.show(getSupportFragmentManager(), "retry");
    }


    public void requestHint(int gainCount) {
        hintGainCount = gainCount;
        // Example: a gain count of 1 reports "hint", and 3 reports "pop_hint".
        String str = gainCount == 1 ? "hint" : "pop_hint";
        // With no video ready, the hint timeout stops and hintPending lets onResume restart it.
        // The video button shows, and FadeOutTask runs 2 s later.
        if (!DoodleAds.isVideoAdsReady()) {
            hintPending = true;
            hintHandler.removeMessages(0);
            View view = popVideoButton;
            showView(view);
            view.postDelayed(new FadeOutTask(6, this, view), 2000L);
            return;
        }
        if (Analytics.isEnabled()) {
            AnalyticsLogger logger = AnalyticsLogger.getInstance();
            Map map = Collections.EMPTY_MAP;
            logger.logEvent("video_show", 2, map, true, true, str);
        }
        // The placement is stored before the video starts, so later readers of AppHelper.adPoint
        // see it; an analytics event is logged only when analytics is enabled.
        AppHelper.adPoint = str;
        DoodleAds.showVideoAds();
    }

    public void startGame() {
        // Setup runs only once, only with a ready shared core, and only while hintUsed is true,
        // status is at least 1 and the screen is not exiting. Without a ready core, status 1
        // finishes the screen; other failed checks leave startGame free to be called again.
        if (!paletteReady) {
            GameCore gameCore = GameCore.instance;
            if (gameCore != null && gameCore.ready) {
                if (hintUsed && status >= 1 && !exiting) {
                    this.gameCore = gameCore;
                    gameCore.attachView(drawView, false);
                    this.gameCore.registerListeners();
                    GameCore gameCore2 = this.gameCore;
                    if (gameCore2.ready) {
                        // Fit the picture into the area above the palette
                        BoardState boardState = gameCore2.viewport;
                        // The scale limits are widened to 0–100 on both boards so the clamp calls
                        // below do not cut the computed scale.
                        boardState.minScale = 0.0f;
                        boardState.maxScale = 100.0f;
                        BoardState boardState3 = gameCore2.tempViewport;
                        boardState3.minScale = 0.0f;
                        boardState3.maxScale = 100.0f;

                        float fitSize = boardState.fitSize;
                        // Example: fitSize 900 and baseSize 1000 give scale 0.64, matching the
                        // 0.7111111 width share of the preview image.
                        float scale = fitSize / boardState.baseSize * 0.7111111f;
                        float layoutBias = DimenUtils.layoutBias;
                        // Continuing with viewHeight 1600: 900×0.64 = 576, so (1600 − 576) × (0.4
                        // − 0.5) = −102.4 for a bias of 0.4, which lifts the picture. A bias above
                        // 0.5 moves it down.
                        float pivotY = (boardState.viewHeight - fitSize * scale) * (layoutBias - 0.5f);

                        // The temporary board starts as a copy with the identity transform, is
                        // shifted, clamped, scaled about its pivot and clamped again; only its
                        // final translation and scale go to setViewport.
                        boardState3.copyFrom(boardState);
                        boardState3.translateX = 0.0f;
                        boardState3.translateY = 0.0f;
                        boardState3.scale = 1.0f;
                        boardState3.translate(0.0f, pivotY);
                        boardState3.clamp();
                        PointF pp3 = boardState3.pivot;
                        boardState3.scaleAround(scale, pp3.x, pp3.y);
                        boardState3.clamp();

                        gameCore2.setViewport(boardState3.translateX, boardState3.translateY, boardState3.scale);
                    }
                    cover.animate().alpha(0.0f).setDuration(200L).withEndAction(new ActivityActionRunnable(this, 5)).start();
                    startButton.setVisibility(View.VISIBLE);
                    startButton.setAlpha(0.0f);
                    startButton.animate().alpha(1.0f).setDuration(200L);
                    ArrayList arrayList = this.gameCore.pixelData.groups;
                    PaletteAdapter paletteAdapter = new PaletteAdapter();
                    // The adapter gets a copy of the groups, so onResult's moves reorder the
                    // palette without touching pixelData.groups.
                    paletteAdapter.items = new ArrayList(arrayList);
                    this.paletteAdapter = paletteAdapter;
                    CenterScrollLayoutManager centerScrollLayoutManager = new CenterScrollLayoutManager(this);
                    centerScrollLayoutManager.scrollSpeed = 10.0f;
                    centerScrollLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    paletteList.setLayoutManager(centerScrollLayoutManager);
                    paletteList.setAdapter(this.paletteAdapter);
                    paletteReady = true;
                    // Starts the 25 s hint timeout together with the two palette timers: action 7
                    // after 5 s and action 6 after 120 s.
                    resetHintTimer();
                    Handler handler = paletteHandler;
                    handler.postDelayed(new ActivityActionRunnable(this, 6), 120000L);
                    handler.postDelayed(new ActivityActionRunnable(this, 7), 5000L);
                    return;
                }
            } else if (status == 1) {
                finish();
            }
        }
    }

}
