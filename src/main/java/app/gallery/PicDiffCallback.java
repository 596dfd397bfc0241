/*
 * A DiffUtil item callback for the gallery lists. areItemsTheSame matches by picKey,
 * areContentsTheSame also checks lock and progress state, and getChangePayload returns a single
 * "pic" marker for a changed item. The kind fixed at construction decides which entry type every
 * cast expects, so a list of the other type throws ClassCastException.
 */
package app.gallery;

import entry.PicEntry;
import entry.PicRecord;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import entity.PicItem;
import model.PicProgress;

/**
 * kind 0 compares PicEntry objects and any other kind compares PicRecord objects. Both kinds
 * identify items by picture name.
 */
public final class PicDiffCallback extends DiffUtil.ItemCallback {
  public final int kind;

  /**
   * 0 means PicEntry items; any other value means PicRecord items.
   */
  public PicDiffCallback(int k) {
    kind = k;
  }

  /**
   * Contents match when name and lock state agree, and for kind 0 status too. Progress must be
   * absent on both sides or equal in current and status; progress on only one side counts as
   * changed.
   */
  @Override
  public boolean areContentsTheSame(Object first, Object second) {
    switch (kind) {
      case 0: {
          PicEntry oldEntry = (PicEntry)first;
          PicEntry newEntry = (PicEntry)second;
          if (oldEntry.pic.picKey.equals(newEntry.pic.picKey)) {
            PicItem oldPic = oldEntry.pic;
            boolean locked = oldPic.isAd;
            PicItem newPic = newEntry.pic;
            // Kind 0 also requires the picture's isFinish to match, besides the lock flag.
            if (locked == newPic.isAd && oldPic.isFinish == newPic.isFinish) {
              PicProgress oldProgress = oldEntry.progress;
              // Progress null on both sides counts as equal. Example: 12 painted closures before
              // and 13 after is a change, and null before with progress after is also a change.
              if (oldProgress != null || newEntry.progress != null) {
                if (oldProgress == null) {
                  return false;
                }
                PicProgress newProgress = newEntry.progress;
                // Only paintedClosures and isFinish are compared, so other progress fields
                // changing on their own leave the card unchanged.
                if (newProgress == null || oldProgress.paintedClosures != newProgress.paintedClosures || oldProgress.isFinish != newProgress.isFinish) {
                  return false;
                }
              }
              return true;
            }
          }
          return false;
      }
      default: {
          PicRecord oldRecord = (PicRecord)first;
          PicRecord newRecord = (PicRecord)second;
          // Kind 1 checks name and lock only; the picture's isFinish is not compared here, only
          // progress.isFinish.
          if (oldRecord.pic.picKey.equals(newRecord.pic.picKey) && oldRecord.pic.isAd == newRecord.pic.isAd) {
            PicProgress oldProgress = oldRecord.progress;
            if (oldProgress != null || newRecord.progress != null) {
              if (oldProgress == null) {
                return false;
              }
              PicProgress newProgress = newRecord.progress;
              if (newProgress == null || oldProgress.paintedClosures != newProgress.paintedClosures || oldProgress.isFinish != newProgress.isFinish) {
                return false;
              }
            }
            return true;
          }
          return false;
      }
    }
  }

  @Override
  public boolean areItemsTheSame(Object first, Object second) {
    switch (kind) {
      case 0: {
          PicEntry oldEntry = (PicEntry)first;
          PicEntry newEntry = (PicEntry)second;
          // Identity is the picture key alone, so the same picture at a new position is a move
          // rather than a removal plus an addition.
          return oldEntry.pic.picKey.equals(newEntry.pic.picKey);
      }
      default: {
          PicRecord oldRecord = (PicRecord)first;
          PicRecord newRecord = (PicRecord)second;
          return oldRecord.pic.picKey.equals(newRecord.pic.picKey);
      }
    }
  }

  @Override
  public ArrayList getChangePayload(Object first, Object second) {
    switch (kind) {
      case 0: {
          PicEntry oldEntry = (PicEntry)first;
          PicEntry newEntry = (PicEntry)second;
          // The payload never depends on the two items, so every content change asks the holder
          // for the same partial rebind.
          ArrayList payload = new ArrayList();
          payload.add("pic");
          return payload;
      }
      default: {
          PicRecord oldRecord = (PicRecord)first;
          PicRecord newRecord = (PicRecord)second;
          ArrayList payload = new ArrayList();
          payload.add("pic");
          return payload;
      }
    }
  }
}
