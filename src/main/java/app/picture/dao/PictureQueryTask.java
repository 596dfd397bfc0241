/*
 * The data job makes two passes over one cursor: it gathers distinct picKeys, hands them to the
 * DailyDao for one batch fill, then builds a PictureItem for every row, pairing a PicRecord of
 * date and key with the looked-up PicItem. Its cursor is closed in finally, but its query is
 * released only in finalize. The other job picks a cache key from the LottieCompositionCache flag
 * before calling fetch.
 */
package app.picture.dao;

import android.content.Context;
import android.database.Cursor;


import animation.LottieCompositionCache;

import collection.KeyedMap;

import androidx.room.RoomSQLiteQuery;

import com.airbnb.lottie.LottieAnimationView;
import com.telsaren.color.joy.data.db.CBDatabase_Impl;

import app.util.AppUtils;

import entity.PicItem;
import entity.PicRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import app.util2.AppHelper;

import entry.PictureItem;

/**
 * Runs one of two jobs chosen by kind. Kind 0 expects a DailyDao and a RoomSQLiteQuery and
 * returns a list of PictureItem; any other kind expects a LottieAnimationView and an asset name
 * and returns whatever LottieCompositionCache.fetch returns.
 */
public final class PictureQueryTask implements Callable {

    /**
     * Chooses the job in both call and finalize, so the types of first and second must match it.
     */
    public final int kind;
    /**
     * Held as Object and cast in call; a mismatched pair throws ClassCastException at that point.
     */
    public final Object first;
    public final Object second;

    public PictureQueryTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        int currentKind = this.kind;
        Object second = this.second;
        Object obj = this.first;
        switch (currentKind) {
            case 0:
                DailyDao owner = (DailyDao) obj;
                RoomSQLiteQuery roomSQLiteQuery = (RoomSQLiteQuery) second;
                // The cursor is closed in the finally below; the query itself is not released
                // here.
                Cursor cursorQuery = AppHelper.queryCopyingWindowedCursor((CBDatabase_Impl) owner.database, roomSQLiteQuery);
                try {
                    int iColumnIndexOrThrow = AppUtils.getColumnIndexOrThrow(cursorQuery, "dailyDate");
                    int iColumnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(cursorQuery, "picKey");
                    // Keys are added with null values, and duplicate keys collapse into one entry,
                    // so each picture is fetched once.
                    KeyedMap pictureMap = new KeyedMap(0);
                    while (cursorQuery.moveToNext()) {
                        if (!cursorQuery.isNull(iColumnIndexOrThrow2)) {
                            pictureMap.put(cursorQuery.getString(iColumnIndexOrThrow2), null);
                        }
                    }
                    // Rewind to before the first row so the second loop starts again at row 0. The
                    // first pass only gathers distinct picture keys, and fetchPicItems fills their
                    // values in one batch.
                    cursorQuery.moveToPosition(-1);
                    owner.fetchPicItems(pictureMap);
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // A row with both date and key NULL yields a null record, but a
                        // PictureItem is still added, so the list has one entry per cursor row.
                        PicRecord picRecord = cursorQuery.isNull(iColumnIndexOrThrow) && cursorQuery.isNull(iColumnIndexOrThrow2) ? null : new PicRecord();
                        if (picRecord != null) {
                            if (cursorQuery.isNull(iColumnIndexOrThrow)) {
                                picRecord.date = null;
                            } else {
                                picRecord.date = cursorQuery.getString(iColumnIndexOrThrow);
                            }
                            if (cursorQuery.isNull(iColumnIndexOrThrow2)) {
                                picRecord.picKey = null;
                            } else {
                                picRecord.picKey = cursorQuery.getString(iColumnIndexOrThrow2);
                            }
                        }
                        PicItem picItem;
                        // A null key gives a null pic without a map lookup.
                        if (cursorQuery.isNull(iColumnIndexOrThrow2)) {
                            picItem = null;
                        } else {
                            // A key that fetchPicItems did not fill gives a null item.
                            picItem = (PicItem) pictureMap.getOrDefault(cursorQuery.getString(iColumnIndexOrThrow2), null);
                        }
                        PictureItem pictureItem = new PictureItem();
                        pictureItem.record = picRecord;
                        pictureItem.pic = picItem;
                        arrayList.add(pictureItem);
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            default:
                LottieAnimationView lottieAnimationView = (LottieAnimationView) obj;
                String str = (String) second;
                // With caching on, the asset name prefixed by "asset_" is passed as the cache key;
                // with caching off, the key argument is null.
                if (LottieCompositionCache.cacheComposition) {
                    Context context = lottieAnimationView.getContext();
                    // reading the shared cache makes sure the factory class is initialised
                    HashMap cache = LottieCompositionCache.cache;
                    return LottieCompositionCache.fetch(context, str, "asset_" + str);
                }
                return LottieCompositionCache.fetch(lottieAnimationView.getContext(), str, null);
        }
    }

    @Override
    public void finalize() throws Throwable {
        // For kind 0 the query is released back to Room's pool only when the garbage collector
        // finalizes this task, and finalize has no say over when that happens. Other kinds defer
        // to Object.finalize.
        int currentKind = this.kind;
        switch (currentKind) {
            case 0:
                ((RoomSQLiteQuery) this.second).release();
                break;
            default:
                super.finalize();
                break;
        }
    }

}
