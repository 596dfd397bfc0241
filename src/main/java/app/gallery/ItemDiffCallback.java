/*
 * Compares two ListItem lists for DiffUtil. Rows are the same item when their keys are equal.
 * Their contents match only when the view type also matches and, for headers (type 0), count and
 * index agree, or, for other rows, both pictures carry the same updateVersion.
 */
package app.gallery;

import entry.PictureItem;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import entity.PicItem;

public final class ItemDiffCallback extends DiffUtil.Callback {
  public ArrayList oldItems;
  public ArrayList newItems;
  @Override
  public boolean areContentsTheSame(int oldIndex, int newIndex) {
    ListItem oldItem = (ListItem) oldItems.get(oldIndex);
    ListItem newItem = (ListItem) newItems.get(newIndex);
    if (oldItem.key.equals(newItem.key) && oldItem.viewType == newItem.viewType) {
      if (oldItem.viewType == 0) {
        return oldItem.count == newItem.count && oldItem.index == newItem.index;
      } else {
        PictureItem oldItemInfo = oldItem.info;
        PictureItem newItemInfo = newItem.info;
        // A row with no info or no picture on either side always counts as changed, so it is
        // rebound.
        if (oldItemInfo == null || newItemInfo == null) return false;
        PicItem oldPic = oldItemInfo.pic;
        if (oldPic == null) return false;
        PicItem newPic = newItemInfo.pic;
        return newPic != null && oldPic.updateVersion == newPic.updateVersion;
      }
    }
    return false;
  }

  @Override
  public boolean areItemsTheSame(int oldIndex, int newIndex) {
    ListItem oldItem = (ListItem) oldItems.get(oldIndex);
    ListItem newItem = (ListItem) newItems.get(newIndex);
    return oldItem.key.equals(newItem.key);
  }

  @Override
  public int getNewListSize() {
    return newItems.size();
  }

  @Override
  public int getOldListSize() {
    return oldItems.size();
  }
}
