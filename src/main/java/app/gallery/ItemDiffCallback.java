package app.gallery;

import entry.PictureItem;

import java.util.ArrayList;

import model.PicItem;

public final class ItemDiffCallback extends androidx.recyclerview.widget.d_2 {
  public ArrayList oldItems;
  public ArrayList newItems;
  @Override
  public boolean a(int oldIndex, int newIndex) {
    ListItem oldItem = (ListItem) oldItems.get(oldIndex);
    ListItem newItem = (ListItem) newItems.get(newIndex);
    if (oldItem.key.equals(newItem.key) && oldItem.viewType == newItem.viewType) {
      if (oldItem.viewType == 0) {
        return oldItem.count == newItem.count && oldItem.index == newItem.index;
      } else {
        PictureItem oldItemInfo = oldItem.info;
        PictureItem newItemInfo = newItem.info;
        if (oldItemInfo == null || newItemInfo == null) return false;
        PicItem oldPic = oldItemInfo.pic;
        if (oldPic == null) return false;
        PicItem newPic = newItemInfo.pic;
        return newPic != null && oldPic.version == newPic.version;
      }
    }
    return false;
  }

  @Override
  public boolean c(int oldIndex, int newIndex) {
    ListItem oldItem = (ListItem) oldItems.get(oldIndex);
    ListItem newItem = (ListItem) newItems.get(newIndex);
    return oldItem.key.equals(newItem.key);
  }

  @Override
  public int k() {
    return newItems.size();
  }

  @Override
  public int l() {
    return oldItems.size();
  }
}
