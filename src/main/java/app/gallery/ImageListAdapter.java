/*
 * Pages PicEntry rows into HotPicHolder views for one group. The grid flag picks a square or
 * linear layout. A span count of exactly 3 binds with select mode 1, and any other span count
 * binds with 0. Both bind overloads do the same work and ignore payloads, so a partial update
 * rebinds the whole row.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaren.color.joy.R;

import entry.PicEntry;

import java.util.List;

import androidx.paging.PagedListAdapter;

import ui.holder.HotPicHolder;

public final class ImageListAdapter extends PagedListAdapter {
  /**
   * A static diff callback shared by all instances, which PagedListAdapter uses to compare pages.
   */
  public static final PicDiffCallback ITEM_CALLBACK = new PicDiffCallback(0);
  public final boolean grid;
  public final long groupId;
  public final int spanCount;

  public ImageListAdapter(long groupId, int spanCount, boolean grid) {
    super(ITEM_CALLBACK);
    this.grid = grid;
    this.spanCount = spanCount;
    this.groupId = groupId;
  }

  @Override
  public final int getItemViewType(int position) {
    return position == 0 ? 1 : 0;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    HotPicHolder holder = (HotPicHolder)viewHolder;
    PicEntry entry = (PicEntry)getItem(position);
    // A null entry is a PagedList placeholder that has not loaded yet, and the holder is then left
    // unbound.
    if (entry != null) {
      int selectMode = 0;
      if (this.spanCount == 3) {
        selectMode = 1;
      }

      holder.bindHotPic(entry.pic, entry.progress, selectMode);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    int layoutId;
    if (grid) {
      layoutId = R.layout.item_square;
    } else {
      layoutId = R.layout.item_linear;
    }

    View view = inflater.inflate(layoutId, parent, false);
    // The same holder type is built for every view type, and each holder receives groupId.
    return new HotPicHolder(view, grid, 0, groupId);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
    HotPicHolder holder = (HotPicHolder)viewHolder;
    PicEntry entry = (PicEntry)getItem(position);
    if (entry != null) {
      int selectMode = 0;
      if (this.spanCount == 3) {
        selectMode = 1;
      }

      holder.bindHotPic(entry.pic, entry.progress, selectMode);
    }
  }
}
