/*
 * Runs one of several GameCore jobs chosen by kind. Kind 0 is the loader: it reads a session's
 * thumbnail files and builds the controller, renderer, board states, swatches, colour groups and
 * bitmaps. It then posts TimestampTask, or ErrorReporterTask on any failure, to
 * GameCore.mainHandler, carrying the serial read at the start. The other kinds adjust paint
 * alphas, flush a callback, auto-fill unsequenced swatches, or set zoom limits and attach the
 * controller once loading is done.
 */
package app.game.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.core.graphics.PathParser;

import app.render.CanvasRenderer;
import app.share.ShareManager;
import control.FillController;

import com.telsaren.color.joy.color.draw.core.GameCore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import analytics.Analytics;
import sorting.ComparatorByIndex;
import display.DimenUtils;
import paint.AntiAliasedRenderer;
import paint.PaintRenderer;
import palette.ColorGroup;
import palette.ColorSwatch;
import paint2.AdManager;
import buffer.FrameBuffers;
import board.BoardState;
import errors.ErrorReporterTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

public final class GameCoreWorkTask implements Runnable {
    public final GameCore core;
    /**
     * Selects the branch in run: 0 to 5 have their own cases, and every other value takes the
     * default branch.
     */
    public final int kind;

    public GameCoreWorkTask(GameCore gameCore, int kind) {
        this.kind = kind;
        this.core = gameCore;
    }

    @Override
    public final void run() {
        switch (this.kind) {

            case 0: {
                Handler handler = GameCore.mainHandler;
                GameCore gc = this.core;
                // The key and serial are read once up front, and the same values go to both the
                // success task and the error task.
                String sessionKey = gc.sessionKey;
                long startSerial = gc.serial;
                int lastIndex;
                try {
                    // Each load builds a new controller with its own single-thread executor and a
                    // handler on the main looper.
                    gc.controller = new FillController();
                    gc.controller.executor = Executors.newSingleThreadExecutor();
                    gc.controller.handler = new Handler(Looper.getMainLooper());

                    // Substring checks on the key choose the setup: "SP" picks
                    // AntiAliasedRenderer, and "wallpaper" picks BoardState type 1 and the 1536
                    // stride used below.
                    boolean spFlag = sessionKey.contains("SP");
                    boolean wpFlag = sessionKey.contains("wallpaper");
                    gc.renderer = spFlag ? new AntiAliasedRenderer() : new PaintRenderer();
                    gc.viewport = wpFlag ? new BoardState(1) : new BoardState(0);
                    gc.tempViewport = wpFlag ? new BoardState(1) : new BoardState(0);
                    // boardState and targetState are aliases of viewport and tempViewport, not
                    // separate objects.
                    gc.boardState = gc.viewport;
                    gc.targetState = gc.tempViewport;
                    ArrayList<ColorSwatch> swatches = new ArrayList<>();
                    ArrayList<ColorSwatch> colors = new ArrayList<>();
                    // Each non-empty bl line holds pipe-separated fields: path data, hex colour,
                    // weight, number and text size, plus an optional sixth hex outline colour. A
                    // line with fewer than five fields throws and ends the load in the catch
                    // block.
                    BufferedReader br = new BufferedReader(new FileReader(ShareManager.getThumbFile(sessionKey, "bl")));
                    while (true) {
                        String line = br.readLine();
                        if (line == null) break;
                        if (line.length() == 0) continue;
                        String[] parts = line.split("\\|");
                        ColorSwatch cs = new ColorSwatch();
                        cs.sourcePath = PathParser.createPathFromPathData(parts[0]);
                        // ORing 0xff000000 forces full alpha, so "ff0000" becomes 0xffff0000.
                        cs.color = Integer.parseInt(parts[1], 16) | 0xff000000;
                        cs.strokeColor = cs.color;
                        cs.weight = Float.parseFloat(parts[2]);
                        cs.strokeWidth = cs.weight;
                        cs.number = Integer.parseInt(parts[3]);
                        cs.textSize = Integer.parseInt(parts[4]);
                        if (parts.length >= 6) {
                            cs.outlineColor = Integer.parseInt(parts[5], 16) | 0xff000000;
                        }
                        // A line that is plain white with zero weight is skipped. Otherwise a
                        // nonzero weight sets hasWeight, and a zero weight with black RGB marks
                        // the swatch blank and filled. Only those two kinds are added to colors.
                        if (cs.color != Color.WHITE || cs.weight != 0.0f) {
                            if (cs.weight != 0.0f) {
                                cs.hasWeight = true;
                            } else if ((cs.color & 0xffffff) == 0) {
                                cs.isBlank = true;
                                cs.filled = true;
                            }
                        }
                        if (cs.hasWeight || cs.isBlank) {
                            colors.add(cs);
                        }
                    }
                    br.close();
                    // All three files are read as int arrays. Each five-int rs record holds an
                    // encoded bin id, an end index into rb, a colour, a number and a text size.
                    int[] binsizes = GameCore.readIntArray(ShareManager.getThumbFile(sessionKey, "rb"));
                    int[] stmaps = GameCore.readIntArray(ShareManager.getThumbFile(sessionKey, "rs"));
                    int[] bounds = GameCore.readIntArray(ShareManager.getThumbFile(sessionKey, "rbx"));

                    // One empty swatch is made per rs record, and the records then fill them by
                    // bin id.
                    for (int i = 0, max = stmaps.length / 5; i < max; i++) {
                        swatches.add(new ColorSwatch());
                    }
                    // k is the sample factor and px is the sampled row width. For example, stride
                    // 2048 with k 2 gives px 1024.
                    int k = Analytics.sampleSize();
                    int stride = wpFlag ? 1536 : 2048;
                    int px = stride / k;
                    int posI = 0;
                    // lastIndex is the last pixel index of the sampled viewport and caps every
                    // scaled run.
                    int total = gc.viewport.getHeight() * gc.viewport.getWidth();
                    lastIndex = total - 1;

                    for (int n = 0; n < stmaps.length; n += 5) {
                        // Bin ids are stored as -2 - id, so -2 is bin 0 and -5 is bin 3. Any id
                        // outside the swatch list aborts the load.
                        int binId = -2 - stmaps[n];
                        if (binId < 0 || binId >= swatches.size()) {
                            throw new IllegalArgumentException("bin not valid!!!");
                        }
                        // Each record owns the rb entries from posI through end inclusive, so segs
                        // has end - posI + 1 slots. flags gets one slot per start and length pair.
                        int end = stmaps[n + 1];
                        int size2 = end - posI;
                        int[] segs = new int[size2 + 1];
                        boolean[] flags = new boolean[segs.length / 2];
                        for (int j = 0; j <= size2; j++) {
                            if (k != 1) {
                                // Even entries are start offsets, odd entries run lengths; both are scaled to the sample size.
                                int val = binsizes[posI + j];
                                // An odd value is moved up to the next even one unless that would
                                // pass lastIndex.
                                if (val % 2 == 1 && val + 1 <= lastIndex) {
                                    val++;
                                }
                                // A start offset is mapped row by row: with stride 2048 and k 2,
                                // val 4100 gives 4 / 2 + (2 / 2) * 1024 = 1026.
                                int col = val % stride;
                                col /= k;
                                col += val / stride / k * px;
                                // Lengths skip the row mapping and are only divided by k.
                                if (j % 2 != 0) {
                                    col = val / k;
                                }
                                segs[j] = col;
                                // After each length, a run that would pass lastIndex is clipped. A
                                // start beyond lastIndex becomes lastIndex with length 0;
                                // otherwise the length is cut so the run ends exactly at
                                // lastIndex.
                                if (j % 2 == 1) {
                                    if (segs[j - 1] + segs[j] > lastIndex) {
                                        if (segs[j - 1] > lastIndex) {
                                            segs[j - 1] = lastIndex;
                                            segs[j] = 0;
                                        } else {
                                            segs[j] = lastIndex - segs[j - 1];
                                        }
                                    }
                                }
                            } else {
                                segs[j] = binsizes[posI + j];
                            }
                        }
                        // segments and runs share one array, and flags, segmentFilled and tileDone
                        // share another, so a write through any name is seen by all of them. The
                        // colour is taken as stored, without the alpha mask that bl colours get.
                        swatches.get(binId).segments = segs;
                        swatches.get(binId).flags = flags;
                        swatches.get(binId).runs = segs;
                        swatches.get(binId).segmentFilled = swatches.get(binId).tileDone = flags;
                        swatches.get(binId).color = stmaps[n + 2];
                        swatches.get(binId).number = stmaps[n + 3];
                        swatches.get(binId).textSize = stmaps[n + 4];
                        swatches.get(binId).cellIndex = stmaps[n + 3];
                        swatches.get(binId).numberSize = stmaps[n + 4];
                        // The next record starts right after this one's end.
                        posI = end + 1;
                    }
                    // Each rbx record is id, left, top, right, bottom, and the four coordinates
                    // are divided by k in place.
                    for (int w = 0; w < bounds.length; w += 5) {
                        int clusterId = bounds[w];
                        int binId = -2 - clusterId;
                        for (int z = w + 1; z < w + 5; z++) {
                            bounds[z] /= k;
                        }
                        // The id is registered, still in its stored form, in every column bucket
                        // from left to right and every row bucket from top to bottom inclusive. A
                        // coordinate past a bucket array throws.
                        for (int col = bounds[w + 1]; col <= bounds[w + 3]; col++) {
                            gc.xBuckets[col].addSwatch(clusterId);
                        }
                        for (int row = bounds[w + 2]; row <= bounds[w + 4]; row++) {
                            gc.yBuckets[row].addSwatch(clusterId);
                        }
                        // Ids with no matching swatch are still bucketed but get no rectangle.
                        if (binId >= 0 && binId < swatches.size()) {
                            swatches.get(binId).bounds = new RectF(
                                    bounds[w + 1],
                                    bounds[w + 2],
                                    bounds[w + 3],
                                    bounds[w + 4]
                            );
                        }
                    }
                    System.gc();
                    SparseArray<ColorGroup> byColor = new SparseArray<>();
                    ArrayList<ColorGroup> allGroups = new ArrayList<>();
                    Paint metrics = new Paint();

                    // Swatches are grouped by exact colour. index is the group count before
                    // insertion, so groups are numbered 0, 1, 2 in the order they are first seen.
                    for (ColorSwatch cs : swatches) {
                        ColorGroup grp = byColor.get(cs.color);
                        if (grp == null) {
                            grp = new ColorGroup();
                            grp.done = false;
                            grp.flagged = false;
                            grp.numbers = new ArrayList<>();
                            grp.textSizes = new ArrayList<>();
                            grp.swatches = new ArrayList<>();
                            grp.index = byColor.size();
                            grp.groupId = grp.index;
                            grp.color = cs.color;
                            grp.paletteColor = grp.color;
                            allGroups.add(grp);
                            byColor.put(cs.color, grp);
                        }
                        ArrayList<ColorSwatch> list = grp.swatches;
                        int setIndex = list.size();
                        list.add(cs);
                        cs.groupIndex = grp.index;
                        cs.colorIndex = cs.groupIndex;
                        grp.numbers.add(cs.number);
                        grp.textSizes.add(cs.textSize);
                        // Labels are looked up by group index, so a board with more groups than
                        // NUMBER_LABELS entries throws. A label longer than two characters scales
                        // the text size by 0.7, so 40 becomes 28, before it is measured into
                        // textBounds.
                        String label2 = PaintRenderer.NUMBER_LABELS[cs.groupIndex];
                        if (label2.length() > 2) {
                            cs.textSize *= 0.7f;
                        }
                        metrics.setTextSize(cs.textSize);
                        metrics.getTextBounds(label2, 0, label2.length(), cs.textBounds);
                    }
                    ArrayList<ColorGroup> orderedGroups = new ArrayList<>(allGroups);
                    ArrayList<ColorSwatch> seq = new ArrayList<>();
                    File seqFile = ShareManager.getThumbFile(gc.sessionKey, "seq");
                    // A seq file lists, one per line, the numbers of swatches already done. Each
                    // listed swatch is marked and appended to seq, then every group is prepared
                    // and the ordered copy is sorted. A number with no swatch gets null from the
                    // lookup and ends the load in the catch block.
                    if (seqFile.exists()) {
                        // Lookup is keyed by number, so if two swatches share a number the later
                        // one wins.
                        SparseArray<ColorSwatch> lookup = new SparseArray<>(swatches.size());
                        for (ColorSwatch cs : swatches) {
                            lookup.put(cs.number, cs);
                        }
                        BufferedReader br2 = new BufferedReader(new FileReader(seqFile));
                        while (true) {
                            String line = br2.readLine();
                            if (line == null) break;
                            if (line.length() == 0) continue;
                            ColorSwatch cs = lookup.get(Integer.parseInt(line));
                            cs.inSequence = true;
                            cs.completed = true;
                            cs.sequenced = true;
                            seq.add(cs);
                        }
                        br2.close();
                        for (ColorGroup grp : orderedGroups) {
                            grp.prepare();
                        }
                        Collections.sort(orderedGroups, new ComparatorByIndex(9));
                    }
                    // The file is opened in append mode and kept open on the controller, so
                    // anything written through it goes after the lines restored above.
                    gc.controller.writer = new PrintWriter(new FileWriter(seqFile, true));
                    gc.renderState = new CanvasRenderer();
                    // pixelData and frameBuffers refer to the same FrameBuffers.
                    gc.pixelData = new FrameBuffers(colors, swatches, seq, allGroups, orderedGroups);
                    gc.frameBuffers = gc.pixelData;
                    System.gc();
                    int frameWidth = gc.viewport.getFrameWidth();
                    int frameHeight;
                    // Type 0 boards get a height of 720 or 1024 and others 910 or 1366, with the
                    // smaller value used when deviceLevel is 1 or less.
                    switch (gc.viewport.type) {
                        case 0:
                            frameHeight = Analytics.deviceLevel <= 1 ? 720 : 1024;
                            break;
                        default:
                            frameHeight = Analytics.deviceLevel <= 1 ? 910 : 1366;
                            break;
                    }
                    // The frame bitmap uses ARGB_4444, half the bytes per pixel of the
                    // white-cleared ARGB_8888 mapping bitmap that covers the sampled viewport.
                    Bitmap frameBmp = Bitmap.createBitmap(
                            frameWidth,
                            frameHeight,
                            Bitmap.Config.ARGB_4444);
                    Bitmap mappingBmp = Bitmap.createBitmap(
                            gc.viewport.getWidth(),
                            gc.viewport.getHeight(),
                            Bitmap.Config.ARGB_8888);

                    Canvas mappingCanvas = new Canvas(mappingBmp);
                    mappingCanvas.drawColor(Color.WHITE);
                    // The c image is decoded with the same sample factor that scaled the run data.
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inSampleSize = Analytics.sampleSize();
                    Bitmap segmentBmp = BitmapFactory.decodeFile(
                            ShareManager.getThumbFile(sessionKey, "c")
                                    .getAbsolutePath(),
                            opts
                    );
                    // The float multiply keeps this from being integer division: width 1024 over
                    // source 2048 gives 0.5.
                    float zoomRatio = 1.0f * gc.viewport.getWidth()
                            / gc.viewport.getSourceWidth();
                    gc.pixelData.init(mappingBmp, frameBmp, segmentBmp, zoomRatio);
                    gc.renderer.fillSegments(gc.pixelData.pixelBuffer, gc.pixelData.bitmap, gc.pixelData.regions, gc.pixelData.maskBuffer);
                    // The outline scale is source width over frame width.
                    gc.renderer.drawPaths(gc.pixelData.outlineBitmap, colors, gc.viewport.getSourceWidth() * 1.0f / gc.viewport.getFrameWidth());
                    handler.post(new TimestampTask(gc, startSerial, 0));
                } catch (Throwable tt) {
                    tt.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(tt);
                    tt.toString();
                    System.gc();
                    handler.post(new ErrorReporterTask(gc, startSerial, sessionKey, tt));
                } finally {
                    gc.loaderThread = null;
                }
                break;
            }
            case 1: {
                this.core.clearPending();
                AdManager.getInstance().showAd(9);
                break;
            }
            case 2: {
                GameCore gc = this.core;
                // Flushes only when a reference is set and still returns an object, and that
                // object must be a FlushTask.
                if (gc.callbackRef != null && gc.callbackRef.get() != null) {
                    ((FlushTask) gc.callbackRef.get()).flush();
                }
                break;
            }
            // Hides the pattern and shows text at full alpha. Nothing happens before the core is
            // ready.
            case 3: {
                GameCore gc = this.core;
                if (gc.ready) {
                    gc.renderer.patternPaint.setAlpha(0);
                    gc.renderer.textPaint.setAlpha(255);
                    gc.postRedraw();
                }
                break;
            }
            case 4: {
                GameCore gc = this.core;
                // Restores both paints to full alpha, again only once ready.
                if (gc.ready) {
                    gc.renderer.patternPaint.setAlpha(255);
                    gc.renderer.textPaint.setAlpha(255);
                    gc.postRedraw();
                }
                break;
            }
            case 5: {
                GameCore gc = this.core;
                // tap converts 24dp into source units: pixels divided by cellPx, times source
                // width, divided by the scale floored at 1. For example, 72 px, cellPx 36, width
                // 2048 and scale 2 give 2048.
                float baseTap = Math.max(1.0f, gc.viewport.scale);
                float tapPx = DimenUtils.dpToPx(24);
                int tap = (int) (tapPx / gc.viewport.cellPx * gc.viewport.getSourceWidth() / baseTap);
                int lvl = Analytics.sampleSize();
                for (ColorGroup grp : gc.pixelData.groups) {
                    // Each group is rescanned until its done flag is true. Each tap on an
                    // unsequenced swatch is followed by an interrupt check and an 8 ms sleep, and
                    // an interrupt at either point ends the whole task.
                    while (!grp.done) {
                        for (ColorSwatch cs : grp.swatches) {
                            if (!cs.sequenced) {
                                // The number is read as a source pixel index: 5000 with width 2048
                                // and level 1 gives x 904 and y 2.
                                int cx = cs.number % gc.viewport.getSourceWidth() / lvl;
                                int cy = cs.number / gc.viewport.getSourceWidth() / lvl;
                                gc.findItemAt(cx, cy, tap, true);
                                if (Thread.interrupted()) {
                                    return;
                                }
                                try {
                                    Thread.sleep(8L);
                                } catch (InterruptedException ie) {
                                    return;
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                GameCore gc = this.core;
                // Both viewports get zoom limits of 0.8 to 24, which are copied into minScale and
                // maxScale.
                gc.viewport.minZoom = 0.8f;
                gc.viewport.maxZoom = 24.0f;
                gc.tempViewport.minZoom = 0.8f;
                gc.tempViewport.maxZoom = 24.0f;
                gc.viewport.minScale = gc.tempViewport.minScale = gc.viewport.minZoom;
                gc.viewport.maxScale = gc.tempViewport.maxScale = gc.viewport.maxZoom;

                // getClass throws NullPointerException if the controller is null, before attachTo
                // runs.
                gc.controller.getClass();
                FillController.attachTo(gc);
                // The new CanvasRenderer is built from the previous render state before the draw
                // view is shown.
                gc.renderState = new CanvasRenderer(gc.renderState);
                gc.drawView.setVisible(true);
            }
        }
    }

    /**
     * The error is not stored, and this always builds a kind 2 task, so run only flushes the
     * callback.
     */
    public GameCoreWorkTask(GameCore gameCore, Throwable error) {
        this.kind = 2;
        this.core = gameCore;
    }
}
