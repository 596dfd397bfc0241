package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaren.color.joy.R;

import entry.PicRecord;

import ui.holder.HotPicHolder;

/**
 * Paint records of My works in the grid layout. Cards show the record label (bind mode 2); a tap
 * opens the picture with pick mode 2 ("from My works"). finished tells which tab the list is.
 */
public final class RecordListAdapter extends PagedListAdapter {
  /** Kind 1 compares PicRecord objects by picture name. */
  public static final DiffCallbackFactory DIFF_CALLBACK = new DiffCallbackFactory(1);
  public boolean finished;

  public RecordListAdapter(DiffCallbackFactory callback) {
    super(callback);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    PicRecord record = (PicRecord) getItem(position);
    if (record != null) {
      ((HotPicHolder) viewHolder).bindHotPic(record.pic, record.progress, 2);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_linear, parent, false);
    return new HotPicHolder(view, false, 2, finished ? 1L : 0L);
  }
}
