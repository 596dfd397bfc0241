/*
 * Binds palette color groups to cells. Each bind sets the cell's number or full add-item progress,
 * its color, and its selected or resting size and lift, and gives the root view a click listener.
 * Each created holder registers with AdManager for selection and progress callbacks, which later
 * drive its animations.
 */
package app.palette;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaren.color.joy.R;

import java.util.ArrayList;

import paint2.AdManager;
import palette.ColorGroup;
import display.DimenUtils;

/**
 * A {@link RecyclerView.Adapter} of cells of palette swatches.
 */
public final class PaletteAdapter extends RecyclerView.Adapter<PaletteViewHolder> {

    /**
     * Must be set before the RecyclerView asks for items, because getItemCount reads it directly.
     */
    public ArrayList<ColorGroup> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PaletteViewHolder holder, int i) {
        ColorGroup item = items.get(i);
        holder.item = item;
        if(item.isAddItem) {
            holder.cell.animating=true;
            holder.cell.progress=100;
            holder.cell.updateProgress(1,1,false);
            holder.cell.invalidate();
        } else {
            holder.cell.progress=0;
            holder.cell.animating=false;
            // Numbers shown are one-based: index 0 displays 1.
            holder.cell.setNumText(item.index+1);
        }
        holder.cell.setPaletteColor(item.paletteColor);
        if(item.index== AdManager.getInstance().selectedIndex) {
            holder.cell.selected=true;
            // Matches the end state of the expand animation and the 8 dp lift in
            // PaletteViewHolder, so a rebound selected cell appears already raised and enlarged.
            holder.cell.diameter=holder.cell.largeSize-holder.cell.ringWidth*2;
            holder.cell.setTranslationY(-DimenUtils.dp(8));
            holder.cell.invalidate();
        } else {
            holder.cell.selected=false;
            holder.cell.diameter=holder.cell.markerSize-holder.cell.ringWidth*2;
            holder.cell.setTranslationY(0);
            holder.cell.invalidate();
        }
        holder.updateSelection(false);
        holder.rootView.setOnClickListener(new PaletteClickListener(holder,item));
    }

    @Override
    public PaletteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_palette, viewGroup, false);
        PaletteViewHolder holder = new PaletteViewHolder(v);
        // Zero lets the first click through at once.
        holder.clickLockUntil = 0L;
        holder.rootView = v;
        holder.cell = v.findViewById(R.id.palette_cell);
        // selection changes
        AdManager.getInstance().addCallback(2,holder);
        // progress updates
        AdManager.getInstance().addCallback(3,holder);
        return holder;
    }

}
