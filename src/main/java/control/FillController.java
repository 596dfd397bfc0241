/*
 * Keeps the bookkeeping of one painting session around a GameCore. Each painted region is appended
 * to the seq writer and to the core's fill order. saveProgress counts painted regions and draws a
 * thumbnail, then on the executor writes two PNGs and runs a RecordLoadTask before posting onDone
 * to the handler. The caller sets executor, handler and writer; writer may stay null.
 */
package control;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import com.telsaren.color.joy.color.draw.core.GameCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.concurrent.ExecutorService;

import app.share.ShareManager;
import buffer.FrameBuffers;
import paint2.AdManager;
import paint2.RecordLoadTask;
import palette.ColorGroup;
import palette.ColorSwatch;

/** Game controller of one session: records the painted order and saves the progress. */
public final class FillController {
    /**
     * Must be set before saveProgress, which queues the file writes and the task here.
     */
    public ExecutorService executor;
    /**
     * Posts onDone; playFinishAnimation without a save posts to it directly, so it must be set
     * there too.
     */
    public Handler handler;
    /** Appends to the picture's "seq" file. */
    public PrintWriter writer;

    /**
     * Starts play on a loaded core: the groups' finished state is brought up to date, and the
     * current selection (none after a load) is applied, which fades in the colours and numbers.
     */
    public static void attachTo(GameCore core) {
        // The groups are refreshed before the selection is applied, so the selection sees
        // up-to-date finished states.
        refresh(core);
        core.selectItem(AdManager.getInstance().currentIndex);
        core.postRedraw();
    }

    /** Refreshes the groups' finished state after a group completed. */
    public static void refresh(GameCore core) {
        // A core that isn't ready is left untouched.
        if (!core.ready) return;
        for (ColorGroup group : core.pixelData.groups) group.prepare();
    }

    public void onColorChanged(GameCore core) {
        core.needsRedraw = true;
        core.postRedraw();
    }

    /** Records a painted region in the "seq" file and the replay order. */
    public void record(GameCore core, ColorSwatch region) {
        if (writer != null) {
            // One region number per line, flushed at once so the file is current after each fill.
            writer.println(region.number);
            writer.flush();
        }
        if (core.pixelData != null) {
            // The fill order is locked on its own list, so code that reads it on other threads
            // must lock the same list.
            synchronized (core.pixelData.fillOrder) {
                core.pixelData.fillOrder.add(region);
            }
        }
    }

    /** Saves the painted and total region counts in the background, then runs onDone. */
    public void saveProgress(GameCore core, boolean finished, final Runnable onDone) {
        if (core.pixelData == null) return;
        int painted = 0;
        for (ColorSwatch r : core.pixelData.regions) {
            // Only regions marked sequenced count as painted: with 120 of 300 marked, the task
            // gets 120 and 300.
            if (r.sequenced) painted++;
        }
        final RecordLoadTask task = new RecordLoadTask(finished, core.sessionKey, painted, core.pixelData.regions.size());
        // The 512 px thumbnail is drawn on the calling thread, before the work is handed off.
        final Bitmap thumb = drawThumb(core.pixelData, 512);
        final String key = core.sessionKey;
        // The handler is read now, so a later change to the field doesn't affect this save.
        final Handler h = handler;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                writeThumb(thumb, ShareManager.getThumbFile(key, "thumb"));
                // The small copy is half size in each direction: 512 by 768 gives 256 by 384.
                writeThumb(Bitmap.createScaledBitmap(thumb, thumb.getWidth() / 2, thumb.getHeight() / 2, true), ShareManager.getThumbFile(key, "thumb_small"));
                // The record is saved after both images. onDone is posted only when both onDone
                // and the handler are set.
                task.run();
                if (onDone != null && h != null) h.post(onDone);
            }
        });
    }

    /** The picture is finished: saves it as finished, then runs onDone (the finish timeline). */
    public void playFinishAnimation(GameCore core, boolean save, Runnable onDone) {
        if (save && core.pixelData != null) saveProgress(core, true, onDone);
        else if (onDone != null) handler.post(onDone);
    }

    /**
     * The picture as the player left it, width px wide: the colours under the line art. The lists
     * and the picture dialog show it (AppHelper.loadThumbnail prefers it), the share copy is made
     * from it.
     */
    static Bitmap drawThumb(FrameBuffers fb, int width) {
        // The height keeps the aspect ratio with integer division: a 1000 by 1500 picture at width
        // 512 gives 512 × 1500 / 1000 = 768.
        Bitmap out = Bitmap.createBitmap(width, width * fb.bitmap.getHeight() / fb.bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // White shows wherever the colour layer is transparent; the outline is drawn last, so its
        // lines stay on top.
        canvas.drawColor(Color.WHITE);
        Rect all = new Rect(0, 0, out.getWidth(), out.getHeight());
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(fb.bitmap, null, all, paint);
        canvas.drawBitmap(fb.outlineBitmap, null, all, paint);
        return out;
    }

    static void writeThumb(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
