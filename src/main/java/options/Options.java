/*
 * Size provider for Glide's ListPreloader. Every item gets the same square size, which is read
 * again from the fragment's layout mode on each call, so changing singleRow changes the preload
 * size without a new provider.
 */
package options;

import androidx.annotation.NonNull;

import com.bumptech.glide.ListPreloader;

import app.ui.PictureListFragment;

/** Kind 10: preloads a list's thumbnails at the size its cells show (single-row or grid). */
public final class Options implements ListPreloader.PreloadSizeProvider {
   public final PictureListFragment owner;
   public final int kind;

   public Options(PictureListFragment owner, int kind) {
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public int[] getPreloadSize(@NonNull Object item, int adapterPosition, int perItemPosition) {
      int size = this.owner.singleRow ? PictureListFragment.singleRowItemSize : PictureListFragment.gridItemSize;
      // A size of zero or less gives null, and the preloader then skips the item.
      return size > 0 ? new int[]{size, size} : null;
   }
}
