/*
 * A paged adapter whose items are PicRecords, each shown as an item_linear card in a HotPicHolder.
 * Pages are diffed with the callback passed in. finished is read only in onCreateViewHolder, so it
 * must be set before holders are created to reach every card.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaren.color.joy.R;

import entry.PicRecord;

import ui.holder.HotPicHolder;

/**
 * My works grid: one card per paint record (unfinished or finished). A tap opens the picture with
 * pick mode 2 ("my"), so finishing it switches My works to its finished tab.
 */
public final class RecordListAdapter extends PagedListAdapter {
  /** Kind 1 compares PicRecord items by picture name. */
  public static final PicDiffCallback DIFF_CALLBACK = new PicDiffCallback(1);
  /**
   * Read only when a holder is created; a later change does not reach holders that already exist.
   */
  public boolean finished;

  /**
   * DIFF_CALLBACK is the callback that matches PicRecord items.
   */
  public RecordListAdapter(DiffUtil.ItemCallback callback) {
    super(callback);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear, parent, false);
    // finished becomes the holder's long argument, 1 or 0; 2 is the same pick mode passed again on
    // bind.
    return new HotPicHolder(view, false, 2, this.finished ? 1L : 0L);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PicRecord record = (PicRecord)getItem(position);
    // Null placeholders are skipped, so the holder keeps whatever it last showed.
    if (record != null) {
      ((HotPicHolder)viewHolder).bindHotPic(record.pic, record.progress, 2);
    }
  }
}
