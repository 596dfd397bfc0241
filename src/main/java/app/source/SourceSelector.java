/*
 * Adapter for a horizontal tab strip. It binds each title to a TextView, styles that view by
 * whether its position matches selected, and routes taps back through select. select repaints the
 * old and new tabs and informs the listener. The size of titles sets the item count, and the
 * RecyclerView captured on attach is used only by kind 0, to scroll the chosen tab into view.
 */
package app.source;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsaren.color.joy.R;

import java.util.ArrayList;

import listeners.OnItemSelectedListener;

/**
 * Horizontal tab strip: one title per entry, the selected one highlighted. A tap selects the entry
 * and tells the listener. Kind 0 (Home's category strip) also scrolls the entry into view.
 */
public final class SourceSelector extends RecyclerView.Adapter {
   public final int kind;
   public final ArrayList titles;
   public final ArrayList types;
   public final OnItemSelectedListener listener;
   /**
    * This starts at 0, so the first tab is highlighted until another one is chosen.
    */
   public int selected = 0;
   public RecyclerView recyclerView;

   public SourceSelector(int kind, ArrayList titles, ArrayList types, OnItemSelectedListener listener) {
      this.kind = kind;
      this.titles = titles;
      this.types = types;
      this.listener = listener;
   }

   /** Highlights an entry and shows its page. */
   public final void select(int position) {
      int old = this.selected;
      this.selected = position;
      // Both positions are refreshed so the old tab loses its highlight and the new one gains it;
      // choosing the current tab simply rebinds it twice.
      this.notifyItemChanged(old);
      this.notifyItemChanged(position);
      // The listener is told even when the position equals the current selection.
      this.listener.selectItem(position, (String)this.titles.get(position));
      if (this.kind == 0 && this.recyclerView != null) {
         // recyclerView stays null until the adapter is attached, so no scroll happens before
         // that.
         this.recyclerView.smoothScrollToPosition(position);
      }
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   @Override
   public final int getItemCount() {
      return this.titles.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_tab, parent, false);
      // An empty anonymous subclass is needed because ViewHolder is abstract; the inflated root
      // itself is the TextView used in binding.
      return new RecyclerView.ViewHolder(view) {};
   }

   @Override
   public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
      TextView text = (TextView)holder.itemView;
      boolean on = position == this.selected;
      text.setText((String)this.titles.get(position));
      text.setSelected(on);
      // Unselected tabs are dimmed to 55% opacity and drawn in normal weight.
      text.setAlpha(on ? 1.0F : 0.55F);
      text.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
      text.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The position is read at tap time rather than captured at bind time, since items can
            // move; NO_POSITION means the holder is being updated, and the tap is dropped.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
               SourceSelector.this.select(pos);
            }
         }
      });
   }
}
