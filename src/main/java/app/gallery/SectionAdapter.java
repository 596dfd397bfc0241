/*
 * Shows a sectioned list in which type 0 rows are headers and types 1 and 2 are picture cells.
 * items is the full list and displayedItems is what is on screen. refreshItems rebuilds the
 * visible list by hiding picture rows whose section text is in selectedKeys, diffs it against the
 * old list with ItemDiffCallback and dispatches the changes. itemCount mirrors
 * displayedItems.size() and is what getItemCount reports, so the two must change together.
 */
package app.gallery;

import app.task.LatchCountdown;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.telsaren.color.joy.R;
import com.telsaren.color.joy.ui.widget.general.GradientColorTextView2;
import com.telsaren.color.joy.ui.widget.shrink.TapShrinkLayout;

import java.util.ArrayList;
import java.util.HashSet;

import display.DimenUtils;
import listener.ClickListener;
import listener.ClickListenerWrapper;
import ui.holder.BaseItemHolder;
import ui.holder.GridItemHolder;
import ui.holder.TitleItemHolder;

public final class SectionAdapter extends RecyclerView.Adapter {
  public HashSet selectedKeys;
  public ArrayList items;
  public ArrayList displayedItems;
  public int columnWidth;
  public int itemCount;

  public void refreshItems() {
    // items, displayedItems and selectedKeys must all be non-null before the first refresh. An
    // empty items list clears the display.
    int size = this.items.size();
    ArrayList newItems = new ArrayList(size);
    ArrayList items = this.items;
    int index = 0;

    for (int count = items.size(); index < count; ++index) {
      Object element = items.get(index);

      ListItem item = (ListItem) element;
      // A selected (collapsed) month hides its pictures; the newest picture, which stands alone at
      // index 0 ahead of every header but carries its month's text, stays visible.
      if (item.viewType == 0 || !this.selectedKeys.contains(item.text) || index <= 0) {
        newItems.add(item);
      }
    }

    ArrayList oldItems = displayedItems;
    ItemDiffCallback callback = new ItemDiffCallback();
    callback.oldItems = oldItems;
    callback.newItems = newItems;
    // The diff is computed against the list still on screen, before either field is replaced.
    DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
    // Count and list are swapped before dispatching, because RecyclerView may call getItemCount
    // and getItemViewType while it applies the updates and must see the new list.
    itemCount = newItems.size();
    displayedItems = newItems;
    result.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
  }

  @Override
  public int getItemCount() {
    return itemCount;
  }

  @Override
  public int getItemViewType(int position) {
    Object item = this.displayedItems.get(position);
    return ((ListItem) item).viewType;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
    BaseItemHolder holder = (BaseItemHolder) vh;
    // A header is bound with its key, its text and whether that text is currently collapsed in
    // selectedKeys. A picture row is bound with the column width.
    if (getItemViewType(pos) == 0) {
      String key = ((ListItem) displayedItems.get(pos)).key;
      String text = ((ListItem) displayedItems.get(pos)).text;
      boolean selected = selectedKeys.contains(((ListItem) displayedItems.get(pos)).text);
      ListItem info = (ListItem) displayedItems.get(pos);
      holder.bindExpanded(key, text, selected, info);
      // Every header bind attaches a new listener tied to this adapter.
      holder.listener = new LatchCountdown(this, 3);
    } else {
      holder.bind((ListItem) displayedItems.get(pos), columnWidth);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    // Updated each time a holder is created and read at every picture bind. Before the first
    // creation it is 0.
    columnWidth = parent.getWidth();
    if (type == 0) {
      // Header item
      View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_section, parent, false);
      ViewGroup.LayoutParams params = view.getLayoutParams();
      // The header spans the full parent width at a fixed height of 60 dp.
      params.width = (int) (parent.getWidth() * 1.0f);
      params.height = DimenUtils.dpToPx(60);
      view.setLayoutParams(params);
      TitleItemHolder vh = new TitleItemHolder(view);
      vh.nameView = (GradientColorTextView2) view.findViewById(R.id.name);
      vh.layout = (TapShrinkLayout) view.findViewById(R.id.shrink);
      vh.subtitleView = (GradientColorTextView2) view.findViewById(R.id.gradient_hc_name);
      if (vh.layout != null) {
        vh.layout.setOnClickListener(new ClickListener(1));
      }
      return vh;
    }
    if (type == 1) {
      // Picture item
      View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_grid_xsm, parent, false);
      ViewGroup.LayoutParams params = view.getLayoutParams();
      params.width = (int) (parent.getWidth() * 1.0f);
      view.setLayoutParams(params);
      GridItemHolder vh = new GridItemHolder(view, 1);
      vh.layout = (TapShrinkLayout) view.findViewById(R.id.shrink);
      TextView title = (TextView) view.findViewById(R.id.title);
      if (vh.layout != null) {
        vh.layout.setOnClickListener(new ClickListenerWrapper(vh, 4));
      }
      vh.badgeView = view.findViewById(R.id.badge);
      return vh;
    }
    if (type == 2) {
      // Picture item without text
      View view = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_grid_xsmc, parent, false);
      // Type 2 uses the inflated root itself as the shrink layout, so that layout's root must be a
      // TapShrinkLayout.
      GridItemHolder vh = new GridItemHolder(view, 0);
      vh.layout = (TapShrinkLayout) view;
      vh.layout.setOnClickListener(new ClickListenerWrapper(vh, 3));
      vh.badgeView = view.findViewById(R.id.badge);
      return vh;
    }
    return null;
  }
}
