/*
 * Serves two jobs chosen by the constructor. The OmidConfig constructor sets kind 0, which just
 * forwards its four values to sa.a. The GameCore constructor sets kind 1, which starts filling a
 * colour swatch once the core is ready. That path flags the swatch, starts the fill and registers
 * the swatch as active. It then posts ControllerTask 9 to the controller's executor, completes the
 * first matching colour group, and finally moves the AdManager selection to an unfinished group.
 */
package startup;

import com.telsaren.color.joy.color.draw.core.GameCore;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.X9;
import com.inmobi.media.sa;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import control.FillController;
import paint2.AdManager;
import palette.ColorGroup;
import palette.ColorSwatch;
import app.util2.AppHelper;
import sound.SoundUtils;
import tasks.ControllerTask;
import app.util.AppUtils;

public final class GameCoreTask
implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int position;
    public final int count;

    public GameCoreTask(GameCore gameCore, ColorSwatch colorSwatch, int position, int count) {
        this.kind = 1;
        this.first = gameCore;
        this.second = colorSwatch;
        this.position = position;
        this.count = count;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the swatch path, although only the GameCore constructor sets
        // a nonzero kind.
        if (this.kind != 0) {
            GameCore gameCore = (GameCore)this.first;
            if (gameCore.ready) {
                ColorSwatch colorSwatch = (ColorSwatch)this.second;
                // The filling flag is set before startFill, so a second task queued for the same
                // swatch finds it set and does nothing.
                if (!colorSwatch.filling) {
                    colorSwatch.sequenced = true;
                    colorSwatch.filling = true;
                    gameCore.resumed = true;
                    gameCore.startFill(colorSwatch, this.position, this.count);
                    FillController controller = gameCore.controller;
                    // This call dereferences the controller, so a null controller fails here,
                    // before the swatch is added to the active list.
                    controller.getClass();
                    gameCore.pixelData.activeSwatches.add(colorSwatch);
                    AdManager.getInstance().send(3);
                    ((ExecutorService)controller.executor).execute(new ControllerTask(9, controller, colorSwatch));
                    ArrayList groups = gameCore.pixelData.groups;
                    int size = groups.size();
                    int index = 0;
                    ColorGroup colorGroup;
                    // Find the first ready, unused group of this swatch and mark it used.
                    while (true) {
                        if (index >= size) {
                            colorGroup = null;
                            break;
                        }
                        Object item = groups.get(index);
                        ++index;
                        colorGroup = (ColorGroup)item;
                        // A group matches when it has the swatch's group index, reports ready and
                        // is not yet done. Only the first match in list order is marked, even if
                        // several would qualify.
                        if (colorGroup.index != colorSwatch.groupIndex || !colorGroup.isReady() || colorGroup.done) continue;
                        colorGroup.done = true;
                        FillController.refresh(gameCore);
                        // The sound plays only when a sound id was loaded (it is non-negative) and
                        // the "sound_enabled" preference is on; the preference defaults to true
                        // when unset.
                        if (SoundUtils.soundId >= 0 && AppUtils.prefs.getBoolean("sound_enabled", true)) {
                            SoundUtils.soundPool.play(SoundUtils.soundId, 0.4f, 0.4f, 0, 0, 1.0f);
                        }
                        break;
                    }
                    // If no group matched, colorGroup is null and the selection is left unchanged.
                    if (colorGroup != null) {
                        int current = AdManager.getInstance().selectedIndex;
                        // The selection moves only when tracking is on, the current index is in
                        // range and its group is already done. The forward search runs first. For
                        // example, with done flags [T, F, T, T] and current 2, index 3 is done, so
                        // the backward search selects 1.
                        if (AppHelper.shouldTrack && current >= 0 && current < gameCore.pixelData.groups.size() && ((ColorGroup)gameCore.pixelData.groups.get(current)).done) {
                            for (int next = current + 1; next < gameCore.pixelData.groups.size(); ++next) {
                                if (!((ColorGroup)gameCore.pixelData.groups.get(next)).done) {
                                    AdManager.getInstance().select(next, false, true, colorGroup);
                                    return;
                                }
                            }
                            for (int previous = current - 1; previous >= 0; --previous) {
                                if (!((ColorGroup)gameCore.pixelData.groups.get(previous)).done) {
                                    AdManager.getInstance().select(previous, false, true, colorGroup);
                                    return;
                                }
                            }
                        }
                        // This line runs whenever no search returned: tracking is off, the index
                        // is out of range, the current group is unfinished, or every group is
                        // done.
                        AdManager.getInstance().select(-1, false, true, colorGroup);
                    }
                }
            }
            return;
        }
        X9 tracker = (X9)this.second;
        int count = this.count;
        sa.a((AdConfig.OmidConfig)this.first, this.position, tracker, count);
    }

    public GameCoreTask(AdConfig.OmidConfig omidConfig, int position, X9 tracker, int count) {
        this.kind = 0;
        this.first = omidConfig;
        this.position = position;
        this.second = tracker;
        this.count = count;
    }
}
