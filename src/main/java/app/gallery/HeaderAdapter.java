/*
 * Shows a fixed header row followed by one row per entry of two parallel lists. names supplies
 * each row's title. values supplies an integer key that GradientStore turns into a stable id and,
 * through resourceMap, into the image resource that Glide loads. Adapter position p above 0 maps
 * to list index p - 1. The rounded-corner transform is built once and shared by every instance.
 */
package app.gallery;

import app.util.AppUtils;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.telsaren.color.joy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import display.DimenUtils;
import gradient.GradientStore;
import listener.ClickListenerWrapper;

public final class HeaderAdapter extends RecyclerView.Adapter {
  public static RoundedCorners corners;
  public List values;
  public ArrayList names;

  @Override
  public int getItemCount() {
    // One extra slot holds the header. Both lists must be set before the adapter is attached, and
    // values must be at least as long as names.
    return names.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    return position == 0 ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
    ItemViewHolder holder = (ItemViewHolder) vh;
    // The header has nothing to bind. For every other row the decrement turns adapter position 3
    // into list index 2.
    if (pos == 0) return;
    pos--;

    String name = (String) names.get(pos);
    List valuesList = values;
    long itemId = GradientStore.getStableId((Integer) valuesList.get(pos));
    Integer value = (Integer) valuesList.get(pos);
    HashMap resourceMap = GradientStore.resourceMap;
    int colorRes;
    if (resourceMap.containsKey(value)) {
      colorRes = (Integer) resourceMap.get(value);
    } else {
      // A key missing from resourceMap gives resource 0.
      colorRes = 0;
    }
    holder.title.setText(name);
    holder.name = name;
    holder.itemId = itemId;
    holder.colorRes = colorRes;

    Context context = holder.itemView.getContext();
    // Built on the first bind and then reused by every row and every adapter instance, because the
    // field is static.
    if (corners == null) {
      corners = new RoundedCorners(DimenUtils.dpToPx(8));
    }
    AppUtils.ensureNotNull(context,
          "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
    Glide.with(context).load(colorRes)
          .transform(corners)
          .into(holder.thumbnail);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(type == 0 ? R.layout.gradient_hc_header : R.layout.gradient_hc_item, parent, false);
    ItemViewHolder holder = new ItemViewHolder(view);
    ImageView thumbnail = holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail_sm);
    holder.title = (TextView) view.findViewById(R.id.thumbnail_title);

    // Only views that contain thumbnail_sm become clickable. The wrapper receives the holder,
    // whose name, itemId and colorRes are refreshed on each bind.
    if (thumbnail != null) {
      view.setOnClickListener(new ClickListenerWrapper(holder, 1));
    }
    return holder;
  }
}
