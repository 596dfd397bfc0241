/*
 * Holds one row's thumbnail and title views plus the name, resource and id bound to it, so click
 * handling can read them.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
  public String name;
  public int colorRes;
  public long itemId;
  public ImageView thumbnail;
  public TextView title;

  public ItemViewHolder(View view) {
    super(view);
  }
}
