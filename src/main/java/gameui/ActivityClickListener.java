/*
 * One listener class serves every button of the game screen, and the target number fixed at
 * construction picks the action in onClick. Most targets forward to GameActivity methods. The hint
 * targets spend a stored hint through useHint when one is left, and otherwise ask the activity for
 * more.
 */
package gameui;

import android.view.View;

import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.color.draw.core.GameCore;

import app.gameui.ActivityActionRunnable;
import app.util.AppUtils;
import board.BoardState;
import paint2.AdManager;
import palette.ColorSwatch;

/**
 * Clicks of the game screen, by target: 0 back, 1 close, 2 hint button, 3 tip, 4 palette, 5 undo,
 * 6 save, 7 more, 8 reset, 9 pop-button background, 10 Continue, 11 Done, 12 "get hints" video,
 * 13 "use a hint", 14 hint pop, 15 menu.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final GameActivity activity;
    public final int target;

    public ActivityClickListener(GameActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        GameActivity a = activity;
        switch (target) {
            case 0:
            case 1:
            case 15:
                a.onBackPressed();
                break;
            case 2:
            case 13:
                // Both hint entries spend a hint while the stored count is positive; otherwise
                // they request hints with argument 1, whereas the video entries below pass 2.
                if (AppUtils.getHintCount() > 0) useHint(a);
                else a.requestHint(1);
                break;
            case 3:
                AdManager.getInstance().send(6);
                break;
            case 4:
                // A negative selectedPos is clamped to the first cell. Without an adapter there is
                // nothing to scroll, so the tap is ignored.
                if (a.paletteList.getAdapter() != null) a.paletteList.smoothScrollToPosition(Math.max(0, a.selectedPos));
                break;
            case 6: {
                GameCore core = a.gameCore;
                // Saving needs a ready core with a controller; before that the tap does nothing.
                if (core != null && core.ready && core.controller != null) core.controller.saveProgress(core, false, null);
                break;
            }
            case 9:
                if (!a.buttonsHidden) {
                    // Posted rather than run inline, in this order, so the handler runs step 9
                    // before step 8.
                    a.mainHandler.post(new ActivityActionRunnable(a, 9));
                    a.mainHandler.post(new ActivityActionRunnable(a, 8));
                }
                break;
            case 10:
                a.showHintPopButtons();
                break;
            case 11:
                // Set before onBackPressed so that call already sees the flag.
                a.allowExit = true;
                a.onBackPressed();
                break;
            case 12:
                a.requestHint(2);
                break;
            case 14:
                a.hideHintPop();
                a.requestHint(2);
                break;
            default:
                // 5 undo, 7 more, 8 reset: the picture keeps no history to act on.
                break;
        }
    }

    /**
     * Uses one hint: selects the colour of an unpainted region (of the selected colour when there
     * is one) and zooms the board onto it.
     */
    static void useHint(GameActivity a) {
        // Returns without spending a hint when the core is missing or not ready.
        GameCore core = a.gameCore;
        if (core == null || !core.ready) return;
        int selected = AdManager.getInstance().selectedIndex;
        ColorSwatch region = null;
        for (ColorSwatch r : core.pixelData.regions) {
            // Takes the first region in list order that is neither sequenced nor filling. A
            // negative selected index lets any group qualify; otherwise only the selected group
            // does.
            if (!r.sequenced && !r.filling && (selected < 0 || r.groupIndex == selected)) {
                region = r;
                break;
            }
        }
        // No candidate region means no zoom and no hint spent.
        if (region == null) return;
        // This can only be true when the selected index was negative, since a selection restricts
        // the search. The region's group then becomes selected.
        if (region.groupIndex != selected) AdManager.getInstance().select(region.groupIndex, false, true, null);
        BoardState vp = core.viewport;
        // Finds the region centre in view coordinates, with the image fitted and centred. For
        // example, viewWidth 1000, fitWidth 800, imageWidth 400 and centerX 100 give x = 100 +
        // 100*800/400 = 300.
        float x = (vp.viewWidth - vp.fitWidth) / 2.0F + region.bounds.centerX() * vp.fitWidth / vp.getImageWidth();
        float y = (vp.viewHeight - vp.fitHeight) / 2.0F + region.bounds.centerY() * vp.fitHeight / vp.getImageHeight();
        // Zooms to at least 4, never past maxScale, and keeps a larger current zoom: scale 2
        // becomes 4, while 6 stays 6 if maxScale allows.
        float scale = Math.min(vp.maxScale, Math.max(vp.scale, 4.0F));
        // Picks the translation that puts the point at the view centre at the new scale. With x
        // 300, scale 4 and viewWidth 1000, that is 500 - 1200 = -700, animated over 500 ms.
        core.animateViewport(vp.viewWidth / 2.0F - scale * x, vp.viewHeight / 2.0F - scale * y, scale, 500L, null, null);
        // The hint is spent only once the zoom has started; the count is read again here and
        // stored one lower.
        AppUtils.prefs.edit().putInt("hint_count", AppUtils.getHintCount() - 1).apply();
        a.updateCounter(true);
    }
}
