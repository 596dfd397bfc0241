/*
 * Holds one palette cell and reacts to AdManager callbacks. Type 2 animates the cell between its
 * marker and large size and lift when the selection moves to or away from its group. Type 3
 * refreshes the progress of the selected group, where progress is the share of the group's
 * swatches that are sequenced.
 */
package app.palette;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaren.color.joy.color.view.palette.ColorPaletteCell;

import paint2.AdManager;
import paint2.ResultCallback;
import palette.ColorGroup;
import palette.ColorSwatch;
import model.TimedEvent;
import display.DimenUtils;

/**
 * Contains a {@link ColorPaletteCell} which shows swatches of corresponding colorGroup item.
 *
 */
public final class PaletteViewHolder extends RecyclerView.ViewHolder implements ResultCallback,ColorSelectable {

    public ColorPaletteCell cell;
    /** The color group shown by this cell */
    public ColorGroup item;
    public View rootView;
    public long clickLockUntil;

    public PaletteViewHolder(View view) {
        super(view);
    }
    @Override
    public void onResult(int type, Object result) {
        if(item==null) return;
        // selection changed
        if(type== 2) {
            TimedEvent event = (TimedEvent) result;
            // Acts only on a change of state, so repeated callbacks leave a cell alone if it is
            // already selected, or already not.
            if((item.index== AdManager.getInstance().selectedIndex)&&!cell.selected) {
                long time = event.startTime;
                cell.selected=true;
                cell.handler.removeMessages(0);
                // Timing from the event's start means a late post jumps ahead rather than running
                // the full 200 ms from now.
                cell.handler.post(new CellExpandRunnable(cell,time,0));
                cell.animate().translationY(-DimenUtils.dp(8)).setDuration(200L).start();
            } else if(item.index!= AdManager.getInstance().selectedIndex&&cell.selected) {
                long time = event.startTime;
                cell.selected=false;
                cell.handler.removeMessages(0);
                cell.handler.post(new CellExpandRunnable(cell,time,1));
                cell.animate().translationY(0).setDuration(200L).start();
            }
        }
        // progress changed
        if(type== 3) {
            if(item!=null&&(item.index== AdManager.getInstance().selectedIndex)) updateSelection(true);
        }
    }

    public void updateSelection(boolean animate) {
        if(item!=null&&item.swatches!=null&&item.swatches.size()!=0) {
            int num=0;
            for(ColorSwatch swatch:item.swatches) {
                if(swatch.sequenced) num++;
            }
            int max = item.swatches.size();
            // For example, 3 of 5 swatches sequenced gives updateProgress(3, 5, animate); groups
            // with no swatches are skipped.
            cell.updateProgress(num,max,animate);
        }
    }
}
