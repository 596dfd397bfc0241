/*
 * Writes pictures through Room adapters and reads CBPicture and CBPaintRecord rows in batches
 * keyed by picKey. Callers pass an ArrayMap whose keys are the wanted picKeys. KeyQuery splits
 * those keys into statements of at most 999 placeholders and collects one cursor per statement.
 * The fetch methods then walk every cursor, rebuild one entity per row and write it back into the
 * same map. The map is therefore both the request and the result, and it never gains keys it did
 * not already have.
 */
package app.picture.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.PicItem;
import model.PicProgress;

import java.util.ArrayList;
import java.util.List;

/**
 * The CBPicture DAO (CBDatabase.pictureDao()): updates and inserts of pictures, and the batch
 * reads that join pictures and paint records by picKey.
 */
public final class PictureDao {

    public final RoomDatabase database;
    public final PaintRecordDeleteUpdateAdapter updateAdapter;
    /**
     * Kind 1 replaces any existing CBPicture row with the same picKey.
     */
    public final InsertAdapter pictureAdapter;
    /**
     * Kind 2 inserts only when the picKey is absent, leaving an existing row as it is.
     */
    public final InsertAdapter albumPictureAdapter;

    public PictureDao(RoomDatabase database) {
        this.database = database;
        this.updateAdapter = new PaintRecordDeleteUpdateAdapter(database, 1);
        this.pictureAdapter = new InsertAdapter(database, 1);
        this.albumPictureAdapter = new InsertAdapter(database, 2);
    }

    /** Fills every key of map with its CBPaintRecord row; keys without a row keep their value. */
    public final void fetchPictureSources(ArrayMap<String, PicProgress> map) {
        // The loop runs once per chunk of up to 999 keys; an empty map yields no cursors and
        // leaves the map unchanged.
        for (Cursor cursor : new KeyQuery(this.database, "CBPaintRecord", map)) {
            try {
                while (cursor.moveToNext()) {
                    PicProgress progress = new PicProgress();
                    // Column indices are looked up by name on every row, so the column order of
                    // the table does not matter; a missing column throws IllegalArgumentException.
                    progress.picKey = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "picKey"));
                    progress.isFinish = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isFinish")) != 0;
                    progress.paintedClosures = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "paintedClosures"));
                    progress.totalClosures = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "totalClosures"));
                    progress.modifyTimestamp = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "modifyTimestamp"));
                    progress.liked = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "liked")) != 0;
                    // Only keys already present in the map are written, so the result never holds
                    // rows that were not asked for.
                    if (map.containsKey(progress.picKey)) {
                        map.put(progress.picKey, progress);
                    }
                }
            } finally {
                // Closing in finally releases each chunk's cursor once it has been read, or if
                // reading it throws.
                cursor.close();
            }
        }
    }

    /** Fills every key of map with its CBPicture row; keys without a row keep their value. */
    public static void fetchPicItems(RoomDatabase database, ArrayMap<String, PicItem> map) {
        // This is static so DailyDao can reuse it with only a database and no PictureDao instance.
        for (Cursor cursor : new KeyQuery(database, "CBPicture", map)) {
            try {
                while (cursor.moveToNext()) {
                    PicItem item = new PicItem();
                    item.picKey = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "picKey"));
                    item.type = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "type"));
                    item.totalBlockCount = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "totalBlockCount"));
                    item.finishedBlockCount = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "finishedBlockCount"));
                    item.updateVersion = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "updateVersion"));
                    item.isSpecial = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSpecial")) != 0;
                    item.isDynamic = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isDynamic")) != 0;
                    item.isLong = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isLong")) != 0;
                    item.isMystery = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isMystery")) != 0;
                    item.isAd = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isAd")) != 0;
                    item.modifyTimestamp = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "modifyTimestamp"));
                    item.isFinish = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isFinish")) != 0;
                    item.mainSeqLv1 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mainSeqLv1"));
                    item.mainSeqLv2 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mainSeqLv2"));
                    item.albumSeqLv1 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "albumSeqLv1"));
                    item.albumSeqLv2 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "albumSeqLv2"));
                    int check = CursorUtil.getColumnIndexOrThrow(cursor, "selfCheckTimestamp");
                    // selfCheckTimestamp is checked with isNull first so that it stays null; the
                    // integer columns read a NULL as 0.
                    item.selfCheckTimestamp = cursor.isNull(check) ? null : cursor.getString(check);
                    item.isFamous = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isFamous")) != 0;
                    if (map.containsKey(item.picKey)) {
                        map.put(item.picKey, item);
                    }
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * "SELECT * FROM table WHERE picKey IN (?,...)" over the keys of a map, at most 999 keys a
     * statement (SQLite's bound-argument limit), each cursor copied so that the query is released.
     */
    static final class KeyQuery extends ArrayList<Cursor> {
        KeyQuery(RoomDatabase database, String table, ArrayMap<String, ?> map) {
            // The keys are copied into a list so that they can be cut into index ranges.
            List<String> keys = new ArrayList<>(map.keySet());
            // For 2100 keys, the ranges are 0–999, 999–1998 and 1998–2100, which gives statements
            // with 999, 999 and 102 placeholders.
            for (int from = 0; from < keys.size(); from += 999) {
                List<String> part = keys.subList(from, Math.min(keys.size(), from + 999));
                StringBuilder sql = new StringBuilder("SELECT * FROM `").append(table).append("` WHERE `picKey` IN (");
                for (int i = 0; i < part.size(); i++) {
                    sql.append(i == 0 ? "?" : ",?");
                }
                // The argument count given to acquire must equal the number of placeholders
                // appended above.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(")").toString(), part.size());
                for (int i = 0; i < part.size(); i++) {
                    // Room's bind indices start at 1, so key i goes to placeholder i + 1.
                    query.bindString(i + 1, part.get(i));
                }
                try {
                    add(DBUtil.query(database, query, true, null));
                } finally {
                    // The release happens in finally so the pooled query returns to Room's pool
                    // even when the query throws.
                    query.release();
                }
            }
        }
    }
}
