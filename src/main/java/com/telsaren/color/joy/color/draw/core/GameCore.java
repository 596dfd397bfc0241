/*
 * Runs a color-by-region painting board as one shared object: it loads a session on a loader
 * thread, holds the viewport and pixel buffers, and turns screen touches into region hits, color
 * selection and animated fills. openSession chooses between reusing the loaded session and
 * starting fresh through startLoading, which releases old state before starting a loader; onReady
 * then sets ready and notifies the weakly held FlushTask. Nearly every public method returns at
 * once while ready is false, so calls made during loading are dropped. Touches go through
 * submitHitTest to the executor, then findItemAt, which intersects per-column and per-row key
 * sets, picks the nearest region and either posts a fill or changes the selection. Fills are
 * queued on pixelData.pendingFills for the paint worker that ensureWorkerRunning starts; stopAll
 * and release shut down threads, executors, animators and buffers in a fixed order.
 */
package com.telsaren.color.joy.color.draw.core;

import control.FillController;

import analytics.Analytics;

import app.dialog.ActionRunnable;

import anim.AnimatorEndListener;

import collection.TabObserver;

import startup.GameCoreTask;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import anim.PaintFadeListener;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;
import com.telsaren.color.joy.color.view.DrawView;

import app.tasks2.LogEventTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import display.DimenUtils;

import paint2.ResultCallback;
import paint2.AdManager;

import app.game.tasks.DelayedDrawTask;
import app.game.tasks.GameAnimationListener;
import app.game.tasks.GameCoreWorkTask;
import app.game.tasks.CanvasRefreshTask;
import app.game.tasks.TimestampTask;
import app.game.tasks.PaintThreadRunnable;
import app.game.tasks.PaintThreadState;
import app.game.tasks.FlushTask;

import app.render.CanvasRenderer;

import replay.ReplayRenderer;

import paint.PaintRenderer;

import board.BoardState;

import buffer.FrameBuffers;

import palette.ColorSwatch;
import palette.TimedEvent;

import hashing.IntHash;

import app.util2.AppHelper;

import app.pick.PickResult;

import state.AppState;

import sound.SoundUtils;

/**
 * Receives AdManager results through ResultCallback and process lifecycle events through
 * LifecycleEventObserver; the constructor subscribes to the latter.
 */
public class GameCore implements ResultCallback, LifecycleEventObserver {

    /**
     * The constructor is private, so this is the only instance, and building it subscribes to the
     * process lifecycle as soon as the class loads.
     */
    public static final GameCore instance = new GameCore();
    /**
     * Runnables posted through post or postDelayed carry message code 0, so the removeMessages(0)
     * calls here also drop pending runnables such as the fillNext chain.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // ── Resource state ─────────────────────────────────────────────
    public boolean ready;
    /**
     * Set by release and cleared by startLoading; onReady ignores callbacks while it is true.
     */
    public boolean destroyed;
    /**
     * Position in the list that fillNext walks; startFillAnimation resets it to zero.
     */
    public int listIndex;
    /**
     * Key of the session now loaded; openSession compares the requested key against it to decide
     * whether to reuse the session.
     */
    public String sessionKey;
    /**
     * Clock time taken when a fresh session starts; onReady rejects any load whose sessionId
     * differs, so a load from an older session cannot mark a newer one ready.
     */
    public long serial;

    // ── Threads & synchronizers ─────────────────────────────────────
    public Thread workerThread;
    public Thread loaderThread;         // started by startLoading()
    /**
     * Runs hit tests off the calling thread; stopAll shuts it down and submitHitTest builds a new
     * pool once it has terminated.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(2);
    // region keys per column and per row
    public final TabObserver[] xBuckets = new TabObserver[2048];
    /**
     * findItemAt skips any column or row outside 0..length-1 instead of indexing it.
     */
    public final TabObserver[] yBuckets = new TabObserver[2732];

    // ── State flags ────────────────────────────────────────────
    public boolean animating;
    public boolean awaitingTap = true;          // cleared after the first tap that hits a region
    public boolean resumed;
    public boolean stopped;
    public boolean restored;
    /**
     * Set on each hit test and on each selection result from AdManager.
     */
    public boolean needsRedraw = true;
    /** Board gestures: one in progress, the view moved, the first gesture already reported. */
    public boolean gestureActive;
    public boolean viewMoved;
    public boolean gestureLogged;
    public long lastHitTime;             // time of the last tap that hit a region
    /**
     * Non-null while a worker state exists; ensureWorkerRunning returns early while it is set, and
     * stopWorker sets it back to null.
     */
    public PaintThreadState paintTask;

    // ── Core references ────────────────────────────────────────────
    public PaintRenderer renderer;
    /**
     * Live transform used by hit tests, applyViewport and animateViewport.
     */
    public BoardState viewport;
    /**
     * Scratch transform: centerView builds its target here, then animates viewport toward it.
     */
    public BoardState tempViewport;
    public CanvasRenderer renderState;
    public FrameBuffers pixelData;
    // ── Animation state ────────────────────────────────────────────
    public ValueAnimator transformAnimator;
    public ValueAnimator highlightAnimator;
    public ValueAnimator spreadAnimator;
    // ── Runtime config ────────────────────────────────────────────
    public volatile int selectedIndex;
    /**
     * Weak, so the loading listener can be collected; onReady checks both the reference and its
     * target before use.
     */
    public WeakReference callbackRef;
    public DrawView drawView;
    /**
     * Milliseconds between fillNext steps; startFillAnimation recomputes it from the number of
     * regions.
     */
    public long stepDelay = 16L;
    public float pendingScale;
    public float pendingFocus;
    public FillController controller;

    public float threshold = 0.9F;
    public boolean dirty;
    /**
     * Set by attachView from the screen width; startFill divides by it when sizing fill durations.
     */
    public float baseScale = 0.0F;
    /** The same state under DrawView's names; written together with ready, viewport, tempViewport, pixelData, restored. */
    public static final GameCore current = instance;
    public boolean initialized;
    public boolean staticView;
    public BoardState boardState;
    public BoardState targetState;
    public FrameBuffers frameBuffers;
    /** Intro-zoom target that DrawView computes: translation x, y and scale. */
    public float startX;
    public float startY;
    public float startScale = 0.9F;
    /** Intro-zoom y as ActivityActionRunnable reads it, next to pendingScale and threshold. */
    public float unusedOffset;

    /**
     * Asks the pool to finish queued work, waits up to 60 seconds and forces shutdown on timeout;
     * null is accepted. An interrupted wait returns without shutdownNow, and the caller's thread
     * is blocked for the whole wait.
     */
    public static void shutdownExecutor(ExecutorService exec) {
        if (exec == null) return;
        exec.shutdown();
        try {
            if (!exec.awaitTermination(60, TimeUnit.SECONDS)) {
                exec.shutdownNow();
            }
        } catch (InterruptedException e) {
            // Intentionally ignored
        }
    }

    /**
     * Every bucket gets an empty set up front, so findItemAt and release can use any slot without
     * null checks.
     */
    private GameCore() {
        // Initialize spatial buckets
        for (int i = 0; i < xBuckets.length; i++) xBuckets[i] = new TabObserver();
        for (int i = 0; i < yBuckets.length; i++) yBuckets[i] = new TabObserver();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);  // lifecycle observer
    }
    /**
     * Three outcomes. Same key, fromCanvas and not destroyed: if already ready, onReady runs at
     * once with the current serial, which passes its check; if a loader is still alive, nothing
     * happens and that loader's result is awaited; otherwise loading restarts under the same
     * serial. Any other case is a fresh session with a new serial.
     */
    public static void openSession(final String key, final FlushTask task, boolean fromCanvas) {
        // Register listener
        instance.callbackRef = new WeakReference<FlushTask>(task);
        instance.animating = false;
        final boolean isNewSession = !key.equals(instance.sessionKey);
        if (fromCanvas && key.equals(instance.sessionKey) && !instance.destroyed) {
            // Notify listener immediately if already ready
            if (instance.ready) {
                instance.onReady(instance.serial);
            } else {
                // If loading is in progress and already running, do nothing
                if (instance.loaderThread != null && instance.loaderThread.isAlive()) {
                    return;
                }
                instance.startLoading();
            }
        } else {
            // Fresh session: generate serial and start loading
            instance.serial = System.currentTimeMillis();
            instance.sessionKey = key;
            instance.startLoading();
        }
    }



    // ── View attachment & pixel initialization ─────────────────────

    /** Bind this GameCore to a DrawView and configure initial state for canvas editing. */
    public final void attachView(DrawView view, boolean restoredData) {
        this.restored = restoredData;
        this.staticView = restoredData;
        if (restored) {
            view.touchEnabled = false;

        }
        // The view gets its core reference before this object stores the view.
        view.setCore(this);
        this.drawView = view;
        baseScale = (float)  DimenUtils.screenWidth / 2500.0F * 3.0F;
        // Before loading finishes this stores a worker state without a thread, and later calls
        // return at the paintTask check until stopWorker clears it.
        ensureWorkerRunning();
    }

    /** Redraw all colored regions from scratch. */
    public final void renderPixels() {
        if (!ready) { return; }
        stopAll();
        for (Object item : pixelData.regions) {
            ColorSwatch sw = (ColorSwatch) item;
            if (sw.sequenced) {
                renderer.drawRegion(sw, pixelData.pixelBuffer, pixelData.maskBuffer);
            }
        }
        ((Buffer) pixelData.pixelBuffer).rewind();
        pixelData.bitmap.copyPixelsFromBuffer(pixelData.pixelBuffer);
        animating = false;
    }

    /**
     * The radius reaches from the touch point to the farthest corner of the region's bounds, so a
     * circle centered there covers the whole box. For bounds 0,0,100,50 and a touch at (20,10),
     * the farthest corner is (100,50) and the radius is hypot(80,40) ≈ 89.4.
     */
    public final void startFill(ColorSwatch region, int cx, int cy) {
        if (!ready) { return; }
        RectF bounds = region.bounds;
        double d1 = Math.hypot(cx - bounds.left, cy - bounds.top);
        double d2 = Math.hypot(cx - bounds.right, cy - bounds.top);
        double d3 = Math.hypot(cx - bounds.left, cy - bounds.bottom);
        double d4 = Math.hypot(cx - bounds.right, cy - bounds.bottom);
        float radius = (float) Math.max(Math.max(d1, d2), Math.max(d3, d4));

        // duration grows with the radius, clamped to 375..1000 ms
        float scale = viewport.scale;
        // Example: radius 89.4, scale 1 and baseScale 1.296 give 69, which is raised to 375 ms;
        // radius 2000 at scale 1 gives 1543, which is cut to 1000.
        long target = (long) (radius * scale / baseScale);
        long duration = Math.max(Math.min(target, 1000L), 375L);

        // Clearing every tile flag makes the whole region count as not yet drawn for this fill.
        Arrays.fill(region.tileDone, false);
        region.filling = true;
        region.fillStart = System.currentTimeMillis();
        region.fillDuration = duration;
        region.fillProgress = 0.0F;
        // Adds happen under the list's own monitor because fills come from more than one thread.
        synchronized (pixelData.pendingFills) {
            TimedEvent event = new TimedEvent();
            event.region = region;
            event.x = cx;
            event.y = cy;
            event.radius = radius;
            event.swatch = region;
            event.centerX = cx;
            event.centerY = cy;
            pixelData.pendingFills.add(event);
        }
        ensureWorkerRunning();
    }


    /** Create PaintThreadState and worker thread if not already active. */
    public final synchronized void ensureWorkerRunning() {
        if (paintTask != null) {
            return;
        }
        PaintThreadState bc =new PaintThreadState();
        bc.core=this;
        bc.events=new ArrayList<>();
        bc.selectionChanged=false;
        bc.waiting=false;
        bc.cancelled=false;
        paintTask=bc;

        Thread thread = (Thread) bc.thread;
        if (thread == null || !thread.isAlive()) {
            if (!ready) { return; }
            bc.thread = new Thread(new PaintThreadRunnable(bc, 0));
            ((Thread) bc.thread).start();
        }
    }

    /**
     * Replays the stored fill order. The region list is copied so that later edits to fillOrder do
     * not change the walk, and animating is set before the first step because fillNext stops as
     * soon as it is false.
     */
    public final void startFillAnimation() {
        if (!ready) { return; }
        mainHandler.removeMessages(0);
        clearPending();
        // renderState is replaced by a ReplayRenderer built from the current one.
        renderState = new ReplayRenderer(renderState,1);
        ArrayList shallowCopy = new ArrayList<ColorSwatch>(pixelData.fillOrder);
        animating = true;
        listIndex = 0;
        if (pixelData.fillOrder.size() > 0) {
            // Integer steps: 500 regions give 20000/500 = 40, capped to 16 ms; 2000 give 10 ms;
            // 30000 give 0, raised to 1 ms.
            stepDelay = (long) Math.max(1, Math.min(16, 20000 / pixelData.fillOrder.size()));
        } else {
            stepDelay = 16L;
        }


        Paint initPaint = renderer.revealPaint;


        ArrayList initList = new ArrayList<Object>();
        initList.add(initPaint);


        ActionRunnable onStart =new  ActionRunnable(26);
        CanvasRefreshTask onEnd =new  CanvasRefreshTask(this, shallowCopy, 1);
        // A 500 ms linear reveal on revealPaint. runAnimation hands its fifth argument to
        // AnimatorEndListener first and its fourth second, so these runnables keep their positions
        // as written.
        spreadAnimator =runAnimation(initList,500,false,onStart,onEnd);
        ensureWorkerRunning();
    }


    /** Stop all background tasks and animations. */
    public final void stopAll() {
        shutdownExecutor(executor);
        if (renderState != null) {
            shutdownExecutor(renderState.secondaryExecutor);
            shutdownExecutor(renderState.primaryExecutor);
        }
        mainHandler.removeMessages(0);
        if (renderState != null) {
            renderState.handler.removeMessages(0);
        }
        if (workerThread != null && workerThread.isAlive()) {
            workerThread.interrupt();
            try {
                workerThread.join();
            } catch (InterruptedException e) {
                // Intentionally ignored
            }
            workerThread = null;
        }
        // Waits for the paint worker so that callers such as renderPixels can write the buffers
        // right after this returns.
        stopWorker(true);
        clearPending();
        // Cancel animations
        if (transformAnimator != null) {
            transformAnimator.cancel();
            transformAnimator = null;
        }
        if (highlightAnimator != null) {
            highlightAnimator.cancel();
            highlightAnimator = null;
        }
        if (spreadAnimator != null) {
            spreadAnimator.cancel();
            spreadAnimator = null;
        }
    }

    /** Stop paint worker thread. */
    public final synchronized void stopWorker(boolean wait) {
        if (paintTask != null) {
            Thread thread = (Thread) paintTask.thread;
            if (thread != null && thread.isAlive()) {
                // The cancel flag is set before the interrupt so the worker can see it when the
                // interrupt wakes it.
                paintTask.cancelled=true;
                ((Thread) paintTask.thread).interrupt();
                if (wait) {
                    try {
                        ((Thread) paintTask.thread).join();
                    } catch (InterruptedException e) { }
                }
            }
            paintTask = null;
        }
    }

    /** Clear paint queue and animator. */
    public final void clearPending() {
        animating = false;
        mainHandler.removeMessages(0);
        if (pixelData != null) pixelData.pendingFills.clear();
        if (spreadAnimator != null) spreadAnimator.cancel();
    }



    /** Handle results from AdManager broadcasts. */
    @Override
    public final void onResult(int resultType, Object data) {
        if (!ready) { return; }
        if (resultType == 2) {
            int freeIndex = AdManager.getInstance().currentIndex;
            if (freeIndex >= 0 && freeIndex < pixelData.regions.size()) {
                selectItem(freeIndex);
            } else if (freeIndex == -1) {
                selectItem(freeIndex);
            }
            needsRedraw = true;
        }

        if (resultType == 4) {
            postRedraw();
        }
    }

    /** Run a linear animator over the given values, then run callbacks. */
    public final ValueAnimator runAnimation(final ArrayList values, long duration, final boolean reverse, final Runnable onEnd, final Runnable onStart) {
        ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 1.0F });
        animator.addUpdateListener(new PaintFadeListener(this, reverse, values));
        animator.addListener(new AnimatorEndListener(2, onStart, onEnd));
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator;
    }

    /**
     * Touch is disabled for the move, and the scale limits are widened so clampBounds and zoom do
     * not cut the target short.
     */
    public final void centerView(Runnable onComplete) {
        if (!ready) { return; }
        drawView.touchEnabled = false;
        viewport.minScale = 0.0F;
        viewport.maxScale = 100.0F;
        tempViewport.minScale = 0.0F;
        tempViewport.maxScale = 100.0F;
        float scale = DimenUtils.fitScale * 1.02F;
        scale = (float)viewport.viewWidth / (float)viewport.fitWidth * scale;
        // The vertical offset places the fitted image by verticalBias: 0.5 centers it; with 0.4,
        // viewHeight 2000, viewWidth 1000 and scale 1.2 it is (−0.1) × (2000 − 1200) = −80, moving
        // the image up 80 pixels.
        float offsetY = (DimenUtils.verticalBias - 0.5F) * ( this.viewport.viewHeight - (float)viewport.viewWidth * scale);
        // The target starts as an identity copy of the viewport, then is translated, clamped,
        // zoomed about its pivot and clamped again, and the animation runs 800 ms toward it.
        tempViewport.copyFrom(viewport);
        tempViewport.translateX = 0.0F;
        tempViewport.translateY = 0.0F;
        tempViewport.scale = 1.0F;
        tempViewport.translate(0.0F, offsetY);
        tempViewport.clampBounds();
        tempViewport.zoom(scale, tempViewport.pivot.x, tempViewport.pivot.y);
        tempViewport.clampBounds();
        animateViewport(tempViewport.translateX, tempViewport.translateY, tempViewport.scale, 800L, new LogEventTask(12,this,onComplete), null);
    }


    /**
     * The index wraps by the number of colors: 17 with 12 colors becomes 5. The colors list must
     * be non-empty even though the check above is on regions.
     */
    public final void selectItem(int index) {
        if (!ready) { return; }
        ArrayList swatches = pixelData.regions;
        if (swatches.size() == 0) return;
        index = index % pixelData.colors.size();
        // Only the first selection after loading, while selectedIndex is still -2, runs the 200 ms
        // reversed fade of the highlight and bitmap paints.
        boolean deselect = selectedIndex == -2;
        if (index != selectedIndex || deselect) {
            if (deselect) {
                if (highlightAnimator != null) highlightAnimator.cancel();
                ArrayList values = new ArrayList();
                if (deselect) {
                    values.add(renderer.highlightPaint);
                }
                values.add(renderer.bitmapPaint);
                if (ready && drawView != null) {
                    drawView.invalidate();
                }
                GameCoreWorkTask onEnd =new  GameCoreWorkTask(this, 3);
                GameCoreWorkTask onStart = new GameCoreWorkTask(this,4);
                highlightAnimator =runAnimation(values,200,true,onEnd,onStart);
            }
            // ensureWorkerRunning assigns paintTask before any early return, so paintTask is
            // non-null when the flag below is set.
            ensureWorkerRunning();
            synchronized (this) {
                selectedIndex = index;
                if (selectedIndex >= 0) {
                    paintTask.selectionChanged=true;
                }
            }
        }
    }

    /** Detect tap or press hit on regions, trigger selection or selectItem. */
    public final void findItemAt(int cx, int cy, int width, boolean tapOnly) {
        if (!ready) { return; }
        if (AdManager.getInstance().currentIndex == -1 && awaitingTap && tapOnly) {

            AdManager.getInstance().setPromptState(1);
            return;
        }
        long startTime = System.currentTimeMillis();
        final TabObserver xSet = new TabObserver();
        final TabObserver ySet = new TabObserver();
        int radius = width / 2;
        // For width 24 the radius is 12, so 25 columns and 25 rows around the point are merged.
        for (int dx = -radius; dx <= radius; dx++) {
            if (cx + dx >= 0 && cx + dx < xBuckets.length) {
                xSet.addAll(xBuckets[cx + dx]);
            }
            if (cy + dx >= 0 && cy + dx < yBuckets.length) {
                ySet.addAll(yBuckets[cy + dx]);
            }
        }
        // Key 0 lives outside the table under hasZeroKey, so it is intersected on its own.
        if (xSet.hasZeroKey && !ySet.contains(0)) {
            xSet.hasZeroKey = false;
        }
        {
            int[] xKeys = xSet.keys;
            int mask = xSet.mask;

            // Open-addressing table with linear probing over slots 0..mask. A removal shifts later
            // keys back so probe chains stay unbroken and contains still finds them; continue scan
            // skips i++ because a shifted key may now sit in slot i.
            scan:
            for (int i = 0; i <= mask;) {
                int k = xKeys[i];
                if (k != 0 && !ySet.contains(k)) {
                    // inline remove-with-backward-shift on xSet; slot i is checked again afterwards
                    int j = i;
                    int shift = 0;
                    while (true) {
                        shift++;
                        int next = (j + shift) & mask;
                        int nk = xKeys[next];
                        if (nk == 0) {
                            xKeys[j] = 0;
                            --xSet.size;
                            continue scan;
                        }
                        int ideal = IntHash.mix(nk) & mask;
                        // offIdeal is how far the key at next sits from its home slot. It may move
                        // back to j only when that distance is at least shift. With mask 7 and j
                        // at 2: a key at 3 whose home is 3 stays put, while a key at 4 whose home
                        // is 2 moves into 2 and j becomes 4.
                        int offIdeal = (next - ideal) & mask;
                        if (offIdeal >= shift) {
                            xKeys[j] = nk;
                            shift = 0;
                            j = next;
                        }
                    }
                }
                i++;
            }
        }
        startTime = System.currentTimeMillis();
        int[] candidateIds = xSet.toArray();

        ColorSwatch bestCandidate = null;
        // 4096 is the no-hit value: a candidate with no pixel in range keeps 4096, which is not
        // below it, so it is never chosen.
        double bestDistance = 4096.0;

        for (int encodedIndex : candidateIds) {
            // Keys are stored as -2 − index: key -2 is region 0 and -7 is region 5; keys of -1 or
            // above decode to negative indexes and are skipped.
            int index = -2 - encodedIndex;
            if (index < 0 || index >= pixelData.regions.size()) continue;

            ColorSwatch ci = (ColorSwatch) pixelData.regions.get(index);
            // Taps consider only regions of the selected color; other touches consider all colors.
            // Regions already filling or completed are always skipped.
            if (ci.filling || ci.completed || (ci.colorIndex != selectedIndex && tapOnly)) continue;

            double bestForThisCandidate = 4096.0;
            if (ready) {
                final int canvasWidth = viewport.getImageWidth();

                // Offsets are tried row by row for each dx from 0 to radius−1, with four mirrored
                // points per pair, and the first hit ends the search. The recorded distance is
                // therefore the first hit in this order, not always the smallest.
                outer:
                for (int dx = 0; dx < radius; dx++) {
                    int xA = cx + dx;
                    int xB = cx - dx;

                    for (int dyi = 0; dyi < radius; dyi++) {
                        int yPlus  = cy + dyi;
                        int yMinus = cy - dyi;

                        // base pixel indices for +dy and -dy rows
                        int basePlus  = yPlus  * canvasWidth;
                        int baseMinus = yMinus * canvasWidth;

                        // evaluate 4 symmetric points in order: (xA,yPlus), (xB,yPlus), (xA,yMinus), (xB,yMinus)
                        int p1 = basePlus  + xA;
                        int p2 = basePlus  + xB;
                        int p3 = baseMinus + xA;
                        int p4 = baseMinus + xB;

                        // runs holds pairs of [start, length]
                        for (int ei = 0; ei + 1 < ci.runs.length; ei += 2) {
                            int s0 = ci.runs[ei], len = ci.runs[ei + 1];

                            boolean hit =
                                    (p1 >= s0 && p1 < s0 + len) ||
                                            (p2 >= s0 && p2 < s0 + len) ||
                                            (p3 >= s0 && p3 < s0 + len) ||
                                            (p4 >= s0 && p4 < s0 + len);

                            if (hit) {
                                double dist = Math.hypot(dx, dyi);
                                if (dist < bestForThisCandidate) bestForThisCandidate = dist;
                                break outer; // stop searching once we got a hit for this candidate
                            }
                        }
                    }
                }
            }

            if (bestForThisCandidate < bestDistance) {
                bestDistance  = bestForThisCandidate;
                bestCandidate = ci;
            }
        }



        startTime = System.currentTimeMillis();
        ColorSwatch candidate = bestCandidate;
        // A hit tap posts the fill to the main thread, marks that a region has been hit, records
        // the time and posts a TimestampTask two seconds later with that same time.
        if (candidate != null && tapOnly) {
            mainHandler.post(new GameCoreTask(this, candidate, cx, cy));
            awaitingTap = false;
            lastHitTime = System.currentTimeMillis();
           mainHandler.postDelayed(new TimestampTask(this,lastHitTime,1),2000L);
        } else if (candidate != null) {
            AdManager.getInstance().setPromptState(0);
            AdManager.getInstance().selectColor(candidate.colorIndex, false, false, null);
            if (candidate.colorIndex != selectedIndex) {
                controller.onColorChanged(this);

        }
    }}

    /** Smoothly animate viewport to target transform over given duration. */
    public final void animateViewport(
            final float targetTx,
            final float targetTy,
            final float targetZoom,
            final long durationMs,
            final Runnable onEnd,
            final DecelerateInterpolator interpolator)
    {
        if (!ready) { return; }
        final BoardState vt = this.viewport;
        final float startTx   = vt.translateX;
        final float startTy   = vt.translateY;
        final float startZoom = vt.scale;
        if (transformAnimator != null) transformAnimator.cancel();
        transformAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        if (interpolator == null) {
            if (targetZoom > startZoom) transformAnimator.setInterpolator(new AccelerateInterpolator());
            else if (targetZoom < startZoom) transformAnimator.setInterpolator(new DecelerateInterpolator(2.0F));
            else transformAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        } else {
            transformAnimator.setInterpolator(interpolator);
        }
        transformAnimator.setDuration(durationMs);
        transformAnimator.addUpdateListener( new GameAnimationListener(this,startTx,targetTx,startTy,targetTy,startZoom,targetZoom));
        transformAnimator.addListener(new AnimatorEndListener(this, onEnd));
        transformAnimator.start();
    }

    /**
     * Release the current state, reset flags and start the loader thread.
     */
    public final void startLoading() {
        // Wait for a running loader thread to finish
        if (loaderThread != null && loaderThread.isAlive()) {
            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                // ignore
            }
        }

        release();
            selectedIndex = -2;
            destroyed = false;
            resumed   = false;
            stopped   = false;
            awaitingTap = true;
            gestureLogged = false;
            if (SoundUtils.soundPool == null) {
                SoundUtils.soundPool = new SoundPool.Builder().setMaxStreams(1).build();
                SoundUtils.soundId = SoundUtils.soundPool.load(CBApp.context, R.raw.fill_sound, 1);
            }
            loaderThread = new Thread(new GameCoreWorkTask(this, 0));
            loaderThread.start();

            return;

    }


    /** Called when the process lifecycle state changes. */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (resumed && !animating && ready && controller != null) {
                logPaintOut();
            }
            stopWorker(false);
        }
    }

    /** Submit canvas touch for hit detection and selection. */
    public final void submitHitTest(float x, float y, boolean tapOnly) {
        if (!ready) { return; }
        needsRedraw = true;
        // Map screen coords to canvas coords
        float ix1 = (x - viewport.translateX - (viewport.viewWidth - viewport.fitWidth) / 2.0F * viewport.scale) / viewport.fitWidth * viewport.getImageWidth();
        float iy1 = (y - viewport.translateY - (viewport.viewHeight - viewport.fitHeight) / 2.0F * viewport.scale) / viewport.fitHeight * viewport.getImageHeight();
        float tolerance = Math.max(1.0F, viewport.scale);
        int ix = (int) (ix1 / viewport.scale);
        int iy = (int) (iy1 / viewport.scale);

        // Compute touch radius
        int touchPx = DimenUtils.dpToPx(24);
        float radiusF = touchPx;
        // Taps use half the 24 dp radius unless largeTouchArea is set. Zoom above 1 shrinks the
        // radius in image pixels: 36 px over fitWidth 1080, source width 2048 and scale 2 gives
        // 34.
        if (tapOnly && !Analytics.largeTouchArea) radiusF = touchPx / 2;
        int touchRadius = (int) (radiusF / viewport.fitWidth * viewport.getSourceWidth() / tolerance);
        // stopAll terminates the executor, so a new pool is built here once it has terminated.
        if (executor.isTerminated()) executor = Executors.newFixedThreadPool(2);
        executor.execute(new DelayedDrawTask(this, ix, iy, touchRadius, tapOnly));
    }

    /** Callback invoked when data is ready. */
    public final void onReady(long sessionId) {
        if (destroyed) return;
        if (callbackRef != null && callbackRef.get() != null) {
            if (sessionId != serial) {
               FlushTask listener = (FlushTask) callbackRef.get();
               listener.onLoadFailed();
                return;
            }
            ready = true;
            initialized = true;
            ((FlushTask) this.callbackRef.get()).onLoaded();
        }
        registerListeners();

    }

    /** Fully tear down resources and animations. */
    public final void release() {
        ready = false;
        initialized = false;
        destroyed = true;
        stopAll();
        renderer   = null;

        if (viewport   != null) { BoardState.recycleLayer(viewport.baseLayer); BoardState.recycleLayer(viewport.overlayLayer); }
        viewport   = null;
        boardState = null;

        if (pixelData != null) {
            if (pixelData.bitmap != null) { pixelData.bitmap.recycle(); pixelData.bitmap = null; }
            if (pixelData.lineBitmap != null) { pixelData.lineBitmap.recycle(); pixelData.lineBitmap = null; }
            if (pixelData.layers != null) pixelData.layers.clear();
            if (pixelData.regions != null) pixelData.regions.clear();
            pixelData.pixelBuffer = null;
            pixelData.maskBuffer = null;
            pixelData.layers = null;
            pixelData.regions = null;
            pixelData.source = null;
        }
        pixelData = null;
        frameBuffers = null;
        for (TabObserver xb : xBuckets) { xb.size = 0; xb.hasZeroKey = false; Arrays.fill(xb.keys, 0); }
        for (TabObserver xb : yBuckets) { xb.size = 0; xb.hasZeroKey = false; Arrays.fill(xb.keys, 0); }

        renderState    = null;
        drawView = null;
        controller  = null;
        System.gc();
    }

    /** Register for events 2, 7 and 4. */
    public final void registerListeners() {
        AdManager.getInstance().register(2,  this);
        AdManager.getInstance().register(7,  this);
        AdManager.getInstance().register(4,  this);
    }

    /** Set the viewport transform and apply it. */
    public final void setViewport(float a, float b, float c) {
        if (!ready) { return; }
       BoardState bs = viewport;
        bs.translateX = a;
        bs.translateY = b;
        bs.scale = c;
        applyViewport(0);
    }
    /** Apply viewport changes to renderer with correct scaling. */
    public final void applyViewport(int threadId) {
        if (!ready) { return; }
        CanvasRenderer renderState = this.renderState;
        BoardState viewport = this.viewport;
        PaintRenderer renderer = this.renderer;

        renderState.matrix.reset();
        renderState.matrix.preTranslate(viewport.translateX, viewport.translateY);
        renderState.matrix.preScale(viewport.scale, viewport.scale);

        RectF rect = renderState.visibleRect;
        rect.left   =  -(viewport.translateX/ viewport.scale);
        rect.top    = -(viewport.translateY / viewport.scale);
        rect.right  = rect.left + viewport.viewWidth  / viewport.scale;
        rect.bottom = rect.top + viewport.viewHeight / viewport.scale;

        // Layers are updated under the renderState lock.
        synchronized (renderState) {
            viewport.updateLayer(viewport.baseLayer);
            viewport.updateLayer(viewport.overlayLayer);
        }
        renderState.postPending=true;

        // Above 1.5× zoom, filtering and antialiasing are turned off so enlarged pixels stay
        // sharp.
        if (viewport.scale > 1.5F) {
            renderer.bitmapPaint.setAntiAlias(false);
            renderer.bitmapPaint.setFilterBitmap(false);
        } else {
            renderer.bitmapPaint.setAntiAlias(true);
            renderer.bitmapPaint.setFilterBitmap(true);
        }

        if (threadId == 2) {
            renderState.pendingUpdate=true;
        }

        viewport.clampBounds();
    }



    /**
     * Unlike renderPixels, this skips the ready check and draws every region, not only those
     * flagged sequenced; passing true replaces the renderer first.
     */
    public final void rebuildPixels(boolean reinitRenderer) {
        stopAll();
        if (reinitRenderer) renderer = new PaintRenderer();
        for (Object item : pixelData.regions) renderer.drawRegion((ColorSwatch) item, pixelData.pixelBuffer, pixelData.maskBuffer);
        ((Buffer) pixelData.pixelBuffer).rewind(); pixelData.bitmap.copyPixelsFromBuffer(pixelData.pixelBuffer);
    }



    /** Delay-fill next swatch in list. */
    public final void fillNext(final ArrayList swatches) {
        if (listIndex >= swatches.size() || !animating) {
            mainHandler.postDelayed(new GameCoreWorkTask(this,1), 1000L);
            return;
        }
        ColorSwatch ci = (ColorSwatch) swatches.get(listIndex);
        int w = (int) (ci.bounds.width() / 2.0F + ci.bounds.left);
        int h = (int) (ci.bounds.height() / 2.0F + ci.bounds.top);
        startFill(ci, w, h);
        listIndex++;
        // Checked again so that no further step is posted once animating has been cleared.
        if (!animating) return;
        mainHandler.postDelayed(new CanvasRefreshTask(this,swatches,0),stepDelay);
    }

    /**
     * postInvalidate lets this run from any thread.
     */
    public final void postRedraw() {
        if (ready && drawView != null) {
            drawView.postInvalidate();
        }
    }


    /** Save progress when needed and log the paint_out event. */
    public final void logPaintOut() {
        if (ready && !destroyed && resumed) {
            controller.saveProgress(this, false, new ActionRunnable(26));
        }
        HashMap<String, Object> params = new HashMap<>();
        PickResult result =AppState.pick;
        if (result !=null) {
            AppHelper.putPaintFields(params, result );
        }
        DoodleBI.getInstance().logEvent("paint_out", params);
    }

    /**
     * Reads the whole file into a heap buffer and views it as ints in ByteBuffer's default
     * big-endian order. The length is divided by 4, so a 10-byte file yields 2 ints and the last 2
     * bytes are ignored.
     */
    public static int[] readIntArray(File file) throws IOException {
        FileInputStream stream = new FileInputStream(file);
        FileChannel channel = stream.getChannel();

        ByteBuffer buffer = ByteBuffer.allocate((int) file.length());
        channel.read(buffer);
        ((Buffer) buffer).rewind();
        IntBuffer intBuf = buffer.asIntBuffer();
        int[] intArray = new int[(int) (file.length() / 4)];
        intBuf.get(intArray);

        stream.close();
        channel.close();
        return intArray;
    }

    /**
     * Thin aliases that forward to applyViewport, setViewport and submitHitTest under other names.
     */
    public final void onViewChanged(int threadId) { applyViewport(threadId); }

    public final void setViewTransform(float a, float b, float c) { setViewport(a, b, c); }

    public final void onTap(float x, float y, boolean tapOnly) { submitHitTest(x, y, tapOnly); }
}
