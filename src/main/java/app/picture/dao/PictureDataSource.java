/*
 * Serves paged picture lists from any Room query by wrapping its SQL twice: once in a COUNT for
 * the total size, and once with LIMIT and OFFSET for each page. loadInitial counts the rows and
 * picks a start position aligned to 30, then reads that page inside one transaction. loadRange
 * reads later windows without a transaction. Every page goes through convertRows, which makes two
 * passes over the cursor so that the companion objects for all keys are fetched in one batch call
 * on the factory's holder. Table changes reach the observer, which invalidates this source, and
 * isInvalid forces that check before any result is delivered.
 */
package app.picture.dao;

import android.database.Cursor;

import collection.KeyedMap;

import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import com.telsaren.color.joy.data.db.CBDatabase_Impl;

import app.util.AppUtils;

import entity.PicItem;
import model.PicProgress;

import entry.PicEntry;
import entry.PicRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A positional paged source of 30-row pages over a Room query. It watches the given tables so that
 * changes invalidate loaded pages. Variant chooses the row mapping: 0 and 1 map PicProgress rows
 * joined to PicItem, and 2 and above map PicItem rows joined to PicProgress.
 */
public final class PictureDataSource extends PositionalDataSource {

    /**
     * Selects the row mapping in convertRows and decides which factory type the cast there
     * expects: PictureDataSourceFactory for 0 and 1, PicturePagingFactory for the rest.
     */
    public final int variant;
    public final DataSource.Factory factory;
    public final CBDatabase_Impl database;
    /**
     * The caller's query and its bound arguments. They are copied into every count and page query,
     * and this object itself is never executed or released here.
     */
    public final RoomSQLiteQuery statement;
    public final InvalidationTracker.Observer observer;
    /**
     * Starts false and becomes true on the first registerObserver call. It only gates adding the
     * observer and plays no part in isInvalid.
     */
    public final AtomicBoolean invalidated = new AtomicBoolean(false);
    public final String countSql;
    public final String pagedSql;

    public PictureDataSource(DataSource.Factory factory, CBDatabase_Impl database, RoomSQLiteQuery roomSQLiteQuery, String[] tables, int variant) {
        this.variant = variant;
        this.factory = factory;
        this.database = database;
        this.statement = roomSQLiteQuery;
        // Wrapping the whole query as a subquery lets counting work for any SELECT, whatever its
        // own ORDER BY or joins, and leaves its placeholders in their original order.
        this.countSql = "SELECT COUNT(*) FROM ( " + roomSQLiteQuery.getSql() + " )";
        // The two extra placeholders come after all of the query's own placeholders, which
        // buildPageQuery relies on when it binds the limit and offset.
        this.pagedSql = "SELECT * FROM ( " + roomSQLiteQuery.getSql() + " ) LIMIT ? OFFSET ?";
        // Any change to one of the watched tables calls the DataSource invalidate method, after
        // which isInvalid returns true and pending results are dropped.
        this.observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> tables) {
                invalidate();
            }
        };
        // Registers from the constructor, and again guarded in countItems, loadInitial and
        // isInvalid; compareAndSet lets only the first of these calls add the observer.
        registerObserver();
    }

    public final void registerObserver() {
        if (this.invalidated.compareAndSet(false, true)) {
            // The observer is added weakly, so the tracker does not keep this source alive on its
            // own.
            this.database.getInvalidationTracker().addWeakObserver(this.observer);
        }
    }

    /**
     * Returning false marks loads as index-based (position and count) rather than chained by
     * neighbouring items.
     */
    public final boolean isContiguous() {
        return false;
    }

    /**
     * Builds the page query for offset and limit. Capacity grows by 2. The copied arguments keep
     * their positions, the limit goes in the second-to-last slot and the offset in the last,
     * matching "LIMIT ? OFFSET ?".
     */
    public final RoomSQLiteQuery buildPageQuery(int offset, int limit) {
        // Example: a query with 2 arguments gets capacity 4. Its arguments stay at indices 1 and
        // 2, the limit goes to index 3 and the offset to index 4, because SQLite bind indices
        // start at 1.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(this.pagedSql, this.statement.getArgCount() + 2);
        roomSQLiteQueryAcquire.copyArgumentsFrom(this.statement);
        roomSQLiteQueryAcquire.bindLong(roomSQLiteQueryAcquire.getArgCount() - 1, limit);
        roomSQLiteQueryAcquire.bindLong(roomSQLiteQueryAcquire.getArgCount(), offset);
        return roomSQLiteQueryAcquire;
    }

    /**
     * Returns the row count of the wrapped query, or 0 if the cursor has no first row. The cursor
     * is closed and the acquired query released in finally, even when the query throws.
     */
    public final int countItems() {
        registerObserver();
        RoomSQLiteQuery roomSQLiteQuery = this.statement;
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire(this.countSql, roomSQLiteQuery.getArgCount());
        roomSQLiteQueryAcquire.copyArgumentsFrom(roomSQLiteQuery);
        Cursor cursorQuery = this.database.query(roomSQLiteQueryAcquire);
        try {
            if (cursorQuery.moveToFirst()) {
                return cursorQuery.getInt(0);
            }
            return 0;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Both mappings use two passes. The first pass collects the distinct non-null picKeys as keys
     * with null values. The holder's batch call then gets that map, and the second pass builds one
     * result object per cursor row, taking the companion from the map by key.
     */
    public final ArrayList convertRows(Cursor cursor) {
        Object photo;
        Object photo2;
        switch (this.variant) {
            case 0:
                // Column positions are resolved once by name, before the loops, so the select list
                // may return the columns in any order.
                int iColumnIndexOrThrow = AppUtils.getColumnIndexOrThrow(cursor, "picKey");
                int iColumnIndexOrThrow2 = AppUtils.getColumnIndexOrThrow(cursor, "isFinish");
                int iColumnIndexOrThrow3 = AppUtils.getColumnIndexOrThrow(cursor, "paintedClosures");
                int iColumnIndexOrThrow4 = AppUtils.getColumnIndexOrThrow(cursor, "totalClosures");
                int iColumnIndexOrThrow5 = AppUtils.getColumnIndexOrThrow(cursor, "modifyTimestamp");
                int iColumnIndexOrThrow6 = AppUtils.getColumnIndexOrThrow(cursor, "liked");
                KeyedMap pictureMap = new KeyedMap(0);
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(iColumnIndexOrThrow)) {
                        pictureMap.put(cursor.getString(iColumnIndexOrThrow), null);
                    }
                }
                // Rewinds to before the first row so that the second loop starts again at row 0;
                // without this the second loop would see no rows.
                cursor.moveToPosition(-1);
                ((PictureDataSourceFactory) this.factory).holder.fetchPicItems(pictureMap);
                // The list is sized to the cursor, and a record is added for every row, even one
                // with no data, so the page length always equals the number of rows read.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Only when all six progress columns are NULL is progress left null. Any
                    // non-null column creates a PicProgress, and its null numeric columns are read
                    // as whatever the cursor returns for NULL.
                    if (cursor.isNull(iColumnIndexOrThrow) && cursor.isNull(iColumnIndexOrThrow2) && cursor.isNull(iColumnIndexOrThrow3) && cursor.isNull(iColumnIndexOrThrow4) && cursor.isNull(iColumnIndexOrThrow5) && cursor.isNull(iColumnIndexOrThrow6)) {
                        photo = null;
                    } else {
                        PicProgress pictureSource = new PicProgress();
                        if (cursor.isNull(iColumnIndexOrThrow)) {
                            pictureSource.picKey = null;
                        } else {
                            pictureSource.picKey = cursor.getString(iColumnIndexOrThrow);
                        }
                        pictureSource.isFinish = cursor.getInt(iColumnIndexOrThrow2) != 0;
                        pictureSource.paintedClosures = cursor.getInt(iColumnIndexOrThrow3);
                        pictureSource.totalClosures = cursor.getInt(iColumnIndexOrThrow4);
                        pictureSource.modifyTimestamp = cursor.getLong(iColumnIndexOrThrow5);
                        pictureSource.liked = cursor.getInt(iColumnIndexOrThrow6) != 0;
                        photo = pictureSource;
                    }
                    // A null key skips the lookup. Otherwise getOrDefault yields null for a key
                    // the batch call left without a value.
                    if (cursor.isNull(iColumnIndexOrThrow)) {
                        photo2 = null;
                    } else {
                        photo2 = pictureMap.getOrDefault(cursor.getString(iColumnIndexOrThrow), null);
                    }
                    PicRecord pictureSourceItem = new PicRecord();
                    pictureSourceItem.progress = (PicProgress) photo;
                    pictureSourceItem.pic = (PicItem) photo2;
                    arrayList.add(pictureSourceItem);
                }
                return arrayList;
            // Variant 1 maps rows exactly as variant 0 does, through the same
            // PictureDataSourceFactory holder; the two differ only in the variant number.
            case 1:
                int iColumnIndexOrThrow7 = AppUtils.getColumnIndexOrThrow(cursor, "picKey");
                int iColumnIndexOrThrow8 = AppUtils.getColumnIndexOrThrow(cursor, "isFinish");
                int iColumnIndexOrThrow9 = AppUtils.getColumnIndexOrThrow(cursor, "paintedClosures");
                int iColumnIndexOrThrow10 = AppUtils.getColumnIndexOrThrow(cursor, "totalClosures");
                int iColumnIndexOrThrow11 = AppUtils.getColumnIndexOrThrow(cursor, "modifyTimestamp");
                int iColumnIndexOrThrow12 = AppUtils.getColumnIndexOrThrow(cursor, "liked");
                KeyedMap pictureMap2 = new KeyedMap(0);
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(iColumnIndexOrThrow7)) {
                        pictureMap2.put(cursor.getString(iColumnIndexOrThrow7), null);
                    }
                }
                cursor.moveToPosition(-1);
                ((PictureDataSourceFactory) this.factory).holder.fetchPicItems(pictureMap2);
                ArrayList arrayList2 = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    if (cursor.isNull(iColumnIndexOrThrow7) && cursor.isNull(iColumnIndexOrThrow8) && cursor.isNull(iColumnIndexOrThrow9) && cursor.isNull(iColumnIndexOrThrow10) && cursor.isNull(iColumnIndexOrThrow11) && cursor.isNull(iColumnIndexOrThrow12)) {
                        photo = null;
                    } else {
                        PicProgress pictureSource2 = new PicProgress();
                        if (cursor.isNull(iColumnIndexOrThrow7)) {
                            pictureSource2.picKey = null;
                        } else {
                            pictureSource2.picKey = cursor.getString(iColumnIndexOrThrow7);
                        }
                        pictureSource2.isFinish = cursor.getInt(iColumnIndexOrThrow8) != 0;
                        pictureSource2.paintedClosures = cursor.getInt(iColumnIndexOrThrow9);
                        pictureSource2.totalClosures = cursor.getInt(iColumnIndexOrThrow10);
                        pictureSource2.modifyTimestamp = cursor.getLong(iColumnIndexOrThrow11);
                        pictureSource2.liked = cursor.getInt(iColumnIndexOrThrow12) != 0;
                        photo = pictureSource2;
                    }
                    if (cursor.isNull(iColumnIndexOrThrow7)) {
                        photo2 = null;
                    } else {
                        photo2 = pictureMap2.getOrDefault(cursor.getString(iColumnIndexOrThrow7), null);
                    }
                    PicRecord pictureSourceItem2 = new PicRecord();
                    pictureSourceItem2.progress = (PicProgress) photo;
                    pictureSourceItem2.pic = (PicItem) photo2;
                    arrayList2.add(pictureSourceItem2);
                }
                return arrayList2;
            // Variants 2 and up read the eighteen picture columns into a PicItem and pair it with
            // a PicProgress fetched by key. Here the factory must be a PicturePagingFactory, or
            // this cast throws ClassCastException.
            case 2:
                int iColumnIndexOrThrow13 = AppUtils.getColumnIndexOrThrow(cursor, "picKey");
                int iColumnIndexOrThrow14 = AppUtils.getColumnIndexOrThrow(cursor, "type");
                int iColumnIndexOrThrow15 = AppUtils.getColumnIndexOrThrow(cursor, "totalBlockCount");
                int iColumnIndexOrThrow16 = AppUtils.getColumnIndexOrThrow(cursor, "finishedBlockCount");
                int iColumnIndexOrThrow17 = AppUtils.getColumnIndexOrThrow(cursor, "updateVersion");
                int iColumnIndexOrThrow18 = AppUtils.getColumnIndexOrThrow(cursor, "isSpecial");
                int iColumnIndexOrThrow19 = AppUtils.getColumnIndexOrThrow(cursor, "isDynamic");
                int iColumnIndexOrThrow20 = AppUtils.getColumnIndexOrThrow(cursor, "isLong");
                int iColumnIndexOrThrow21 = AppUtils.getColumnIndexOrThrow(cursor, "isMystery");
                int iColumnIndexOrThrow22 = AppUtils.getColumnIndexOrThrow(cursor, "isAd");
                int iColumnIndexOrThrow23 = AppUtils.getColumnIndexOrThrow(cursor, "modifyTimestamp");
                int iColumnIndexOrThrow24 = AppUtils.getColumnIndexOrThrow(cursor, "isFinish");
                int iColumnIndexOrThrow25 = AppUtils.getColumnIndexOrThrow(cursor, "mainSeqLv1");
                int iColumnIndexOrThrow26 = AppUtils.getColumnIndexOrThrow(cursor, "mainSeqLv2");
                int iColumnIndexOrThrow27 = AppUtils.getColumnIndexOrThrow(cursor, "albumSeqLv1");
                int iColumnIndexOrThrow28 = AppUtils.getColumnIndexOrThrow(cursor, "albumSeqLv2");
                int iColumnIndexOrThrow29 = AppUtils.getColumnIndexOrThrow(cursor, "selfCheckTimestamp");
                int iColumnIndexOrThrow30 = AppUtils.getColumnIndexOrThrow(cursor, "isFamous");
                KeyedMap sourceMap = new KeyedMap(0);
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(iColumnIndexOrThrow13)) {
                        sourceMap.put(cursor.getString(iColumnIndexOrThrow13), null);
                    }
                }
                cursor.moveToPosition(-1);
                ((PicturePagingFactory) this.factory).holder.fetchPictureSources(sourceMap);
                ArrayList arrayList3 = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // All eighteen columns must be NULL for pic to stay null; a row with just a
                    // key still produces a PicItem with default values in its other fields.
                    if (cursor.isNull(iColumnIndexOrThrow13) && cursor.isNull(iColumnIndexOrThrow14) && cursor.isNull(iColumnIndexOrThrow15) && cursor.isNull(iColumnIndexOrThrow16) && cursor.isNull(iColumnIndexOrThrow17) && cursor.isNull(iColumnIndexOrThrow18) && cursor.isNull(iColumnIndexOrThrow19) && cursor.isNull(iColumnIndexOrThrow20) && cursor.isNull(iColumnIndexOrThrow21) && cursor.isNull(iColumnIndexOrThrow22) && cursor.isNull(iColumnIndexOrThrow23) && cursor.isNull(iColumnIndexOrThrow24) && cursor.isNull(iColumnIndexOrThrow25) && cursor.isNull(iColumnIndexOrThrow26) && cursor.isNull(iColumnIndexOrThrow27) && cursor.isNull(iColumnIndexOrThrow28) && cursor.isNull(iColumnIndexOrThrow29) && cursor.isNull(iColumnIndexOrThrow30)) {
                        photo = null;
                    } else {
                        PicItem picItem = new PicItem();
                        if (cursor.isNull(iColumnIndexOrThrow13)) {
                            picItem.picKey = null;
                        } else {
                            picItem.picKey = cursor.getString(iColumnIndexOrThrow13);
                        }
                        // type is read as a long, unlike the other counters, which are read as
                        // ints.
                        picItem.type = cursor.getLong(iColumnIndexOrThrow14);
                        picItem.totalBlockCount = cursor.getInt(iColumnIndexOrThrow15);
                        picItem.finishedBlockCount = cursor.getInt(iColumnIndexOrThrow16);
                        picItem.updateVersion = cursor.getInt(iColumnIndexOrThrow17);
                        picItem.isSpecial = cursor.getInt(iColumnIndexOrThrow18) != 0;
                        picItem.isDynamic = cursor.getInt(iColumnIndexOrThrow19) != 0;
                        picItem.isLong = cursor.getInt(iColumnIndexOrThrow20) != 0;
                        picItem.isMystery = cursor.getInt(iColumnIndexOrThrow21) != 0;
                        picItem.isAd = cursor.getInt(iColumnIndexOrThrow22) != 0;
                        picItem.modifyTimestamp = cursor.getLong(iColumnIndexOrThrow23);
                        picItem.isFinish = cursor.getInt(iColumnIndexOrThrow24) != 0;
                        picItem.mainSeqLv1 = cursor.getInt(iColumnIndexOrThrow25);
                        picItem.mainSeqLv2 = cursor.getInt(iColumnIndexOrThrow26);
                        picItem.albumSeqLv1 = cursor.getInt(iColumnIndexOrThrow27);
                        picItem.albumSeqLv2 = cursor.getInt(iColumnIndexOrThrow28);
                        if (cursor.isNull(iColumnIndexOrThrow29)) {
                            picItem.selfCheckTimestamp = null;
                        } else {
                            picItem.selfCheckTimestamp = cursor.getString(iColumnIndexOrThrow29);
                        }
                        picItem.isFamous = cursor.getInt(iColumnIndexOrThrow30) != 0;
                        photo = picItem;
                    }
                    if (cursor.isNull(iColumnIndexOrThrow13)) {
                        photo2 = null;
                    } else {
                        photo2 = sourceMap.getOrDefault(cursor.getString(iColumnIndexOrThrow13), null);
                    }
                    PicEntry picItemWithSource = new PicEntry();
                    picItemWithSource.pic = (PicItem) photo;
                    picItemWithSource.progress = (PicProgress) photo2;
                    arrayList3.add(picItemWithSource);
                }
                return arrayList3;
            // Any variant above 2 maps rows the same way as variant 2.
            default:
                int iColumnIndexOrThrow31 = AppUtils.getColumnIndexOrThrow(cursor, "picKey");
                int iColumnIndexOrThrow32 = AppUtils.getColumnIndexOrThrow(cursor, "type");
                int iColumnIndexOrThrow33 = AppUtils.getColumnIndexOrThrow(cursor, "totalBlockCount");
                int iColumnIndexOrThrow34 = AppUtils.getColumnIndexOrThrow(cursor, "finishedBlockCount");
                int iColumnIndexOrThrow35 = AppUtils.getColumnIndexOrThrow(cursor, "updateVersion");
                int iColumnIndexOrThrow36 = AppUtils.getColumnIndexOrThrow(cursor, "isSpecial");
                int iColumnIndexOrThrow37 = AppUtils.getColumnIndexOrThrow(cursor, "isDynamic");
                int iColumnIndexOrThrow38 = AppUtils.getColumnIndexOrThrow(cursor, "isLong");
                int iColumnIndexOrThrow39 = AppUtils.getColumnIndexOrThrow(cursor, "isMystery");
                int iColumnIndexOrThrow40 = AppUtils.getColumnIndexOrThrow(cursor, "isAd");
                int iColumnIndexOrThrow41 = AppUtils.getColumnIndexOrThrow(cursor, "modifyTimestamp");
                int iColumnIndexOrThrow42 = AppUtils.getColumnIndexOrThrow(cursor, "isFinish");
                int iColumnIndexOrThrow43 = AppUtils.getColumnIndexOrThrow(cursor, "mainSeqLv1");
                int iColumnIndexOrThrow44 = AppUtils.getColumnIndexOrThrow(cursor, "mainSeqLv2");
                int iColumnIndexOrThrow45 = AppUtils.getColumnIndexOrThrow(cursor, "albumSeqLv1");
                int iColumnIndexOrThrow46 = AppUtils.getColumnIndexOrThrow(cursor, "albumSeqLv2");
                int iColumnIndexOrThrow47 = AppUtils.getColumnIndexOrThrow(cursor, "selfCheckTimestamp");
                int iColumnIndexOrThrow48 = AppUtils.getColumnIndexOrThrow(cursor, "isFamous");
                KeyedMap sourceMap2 = new KeyedMap(0);
                while (cursor.moveToNext()) {
                    if (!cursor.isNull(iColumnIndexOrThrow31)) {
                        sourceMap2.put(cursor.getString(iColumnIndexOrThrow31), null);
                    }
                }
                cursor.moveToPosition(-1);
                ((PicturePagingFactory) this.factory).holder.fetchPictureSources(sourceMap2);
                ArrayList arrayList4 = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    if (cursor.isNull(iColumnIndexOrThrow31) && cursor.isNull(iColumnIndexOrThrow32) && cursor.isNull(iColumnIndexOrThrow33) && cursor.isNull(iColumnIndexOrThrow34) && cursor.isNull(iColumnIndexOrThrow35) && cursor.isNull(iColumnIndexOrThrow36) && cursor.isNull(iColumnIndexOrThrow37) && cursor.isNull(iColumnIndexOrThrow38) && cursor.isNull(iColumnIndexOrThrow39) && cursor.isNull(iColumnIndexOrThrow40) && cursor.isNull(iColumnIndexOrThrow41) && cursor.isNull(iColumnIndexOrThrow42) && cursor.isNull(iColumnIndexOrThrow43) && cursor.isNull(iColumnIndexOrThrow44) && cursor.isNull(iColumnIndexOrThrow45) && cursor.isNull(iColumnIndexOrThrow46) && cursor.isNull(iColumnIndexOrThrow47) && cursor.isNull(iColumnIndexOrThrow48)) {
                        photo = null;
                    } else {
                        PicItem picItem2 = new PicItem();
                        if (cursor.isNull(iColumnIndexOrThrow31)) {
                            picItem2.picKey = null;
                        } else {
                            picItem2.picKey = cursor.getString(iColumnIndexOrThrow31);
                        }
                        picItem2.type = cursor.getLong(iColumnIndexOrThrow32);
                        picItem2.totalBlockCount = cursor.getInt(iColumnIndexOrThrow33);
                        picItem2.finishedBlockCount = cursor.getInt(iColumnIndexOrThrow34);
                        picItem2.updateVersion = cursor.getInt(iColumnIndexOrThrow35);
                        picItem2.isSpecial = cursor.getInt(iColumnIndexOrThrow36) != 0;
                        picItem2.isDynamic = cursor.getInt(iColumnIndexOrThrow37) != 0;
                        picItem2.isLong = cursor.getInt(iColumnIndexOrThrow38) != 0;
                        picItem2.isMystery = cursor.getInt(iColumnIndexOrThrow39) != 0;
                        picItem2.isAd = cursor.getInt(iColumnIndexOrThrow40) != 0;
                        picItem2.modifyTimestamp = cursor.getLong(iColumnIndexOrThrow41);
                        picItem2.isFinish = cursor.getInt(iColumnIndexOrThrow42) != 0;
                        picItem2.mainSeqLv1 = cursor.getInt(iColumnIndexOrThrow43);
                        picItem2.mainSeqLv2 = cursor.getInt(iColumnIndexOrThrow44);
                        picItem2.albumSeqLv1 = cursor.getInt(iColumnIndexOrThrow45);
                        picItem2.albumSeqLv2 = cursor.getInt(iColumnIndexOrThrow46);
                        if (cursor.isNull(iColumnIndexOrThrow47)) {
                            picItem2.selfCheckTimestamp = null;
                        } else {
                            picItem2.selfCheckTimestamp = cursor.getString(iColumnIndexOrThrow47);
                        }
                        picItem2.isFamous = cursor.getInt(iColumnIndexOrThrow48) != 0;
                        photo = picItem2;
                    }
                    if (cursor.isNull(iColumnIndexOrThrow31)) {
                        photo2 = null;
                    } else {
                        photo2 = sourceMap2.getOrDefault(cursor.getString(iColumnIndexOrThrow31), null);
                    }
                    PicEntry picItemWithSource2 = new PicEntry();
                    picItemWithSource2.pic = (PicItem) photo;
                    picItemWithSource2.progress = (PicProgress) photo2;
                    arrayList4.add(picItemWithSource2);
                }
                return arrayList4;
        }
    }

    @Override
    public final void loadInitial(LoadInitialParams params, LoadInitialCallback initialCallback) {
        // With placeholders enabled, the callback also receives the total count, so the list can
        // reserve slots for rows not yet loaded.
        boolean useTiling = params.placeholdersEnabled;
        int requestedStartPosition = params.requestedStartPosition;
        int requestedLoadSize = params.requestedLoadSize;
        Cursor cursorQuery = null;
        registerObserver();
        List arrayList = Collections.EMPTY_LIST;
        CBDatabase_Impl cBDatabase_Impl = this.database;
        // Counting and reading the first page inside one transaction makes the total and the page
        // come from the same database state, so the size checks below hold.
        cBDatabase_Impl.beginTransaction();
        RoomSQLiteQuery roomSQLiteQuery = null;
        int iCountItems;
        int iMax = 0;
        try {
            // With a count of zero the block is skipped, the transaction ends without being marked
            // successful, and an empty list is delivered at position 0 with total 0.
            iCountItems = countItems();
            if (iCountItems != 0) {
                // start on a page boundary of 30, but not past the last full page
                int firstPageStart = (requestedStartPosition / 30) * 30;
                // Example: count 95, load size 60, requested position 90. The page start is 90,
                // and (95 - 60 + 29) / 30 * 30 is 60, so the start is 60. If the count is smaller
                // than the load size, the sum can go negative, and Java division truncates toward
                // zero, so for count 10 it gives 0.
                int iMin = Math.min(((iCountItems - requestedLoadSize) + 29) / 30 * 30, firstPageStart);
                // Clamps the start to 0 in case the minimum above comes out negative.
                iMax = Math.max(0, iMin);
                // The limit is the smaller of the rows left and the requested size. In the
                // example, min(95 - 60, 60) reads the 35 rows from 60 to 94.
                roomSQLiteQuery = buildPageQuery(iMax, Math.min(iCountItems - iMax, requestedLoadSize));
                cursorQuery = cBDatabase_Impl.query(roomSQLiteQuery);
                arrayList = convertRows(cursorQuery);
                cBDatabase_Impl.setTransactionSuccessful();
            }
        } finally {
            // Cleanup order: close the cursor, end the transaction, then release the pooled query.
            // Each step is skipped only when its object was never created.
            if (cursorQuery != null) {
                cursorQuery.close();
            }
            cBDatabase_Impl.endTransaction();
            if (roomSQLiteQuery != null) {
                roomSQLiteQuery.release();
            }
        }
        // If a table changed during the load, the result is dropped and the callback is never
        // called.
        if (!isInvalid()) {
            if (iMax < 0) {
                throw new IllegalArgumentException("Position must be non-negative");
            }
            // These checks enforce the positional paging rules: the page must not run past the
            // total, it may be empty only when the total is zero, and its size must be a multiple
            // of 30 unless it ends exactly at the total.
            if (arrayList.size() + iMax > iCountItems) {
                throw new IllegalArgumentException("List size + position too large, last item in list beyond totalCount.");
            }
            if (arrayList.size() == 0 && iCountItems > 0) {
                throw new IllegalArgumentException("Initial result cannot be empty if items are present in data set.");
            }
            // Example: 35 rows at position 60 with total 95 passes, because 60 + 35 = 95. The same
            // 35 rows at position 0 with total 100 throws.
            if (arrayList.size() + iMax != iCountItems && arrayList.size() % 30 != 0) {
                StringBuilder sb = new StringBuilder("PositionalDataSource requires initial load size to be a multiple of page size to support internal tiling. loadSize ");
                sb.append(arrayList.size());
                sb.append(", position ");
                sb.append(iMax);
                sb.append(", totalCount ");
                sb.append(iCountItems);
                sb.append(", pageSize ");
                sb.append(30);
                throw new IllegalArgumentException(sb.toString());
            }
            if (useTiling) {
                int size = (iCountItems - iMax) - arrayList.size();
                initialCallback.onResult(arrayList, iMax, iCountItems);
            } else {
                initialCallback.onResult(arrayList, iMax);
            }
        }
    }

    @Override
    public final void loadRange(LoadRangeParams params, LoadRangeCallback rangeCallback) {
        int startPosition = params.startPosition;
        int loadSize = params.loadSize;
        // A zero-size request is answered with an empty list without touching the database, still
        // only if the source is valid.
        if (loadSize == 0) {
            List arrayList = Collections.EMPTY_LIST;
            if (!isInvalid()) {
                rangeCallback.onResult(arrayList);
            }
            return;
        }
        // Unlike loadInitial, this read runs without a transaction and without re-counting, so the
        // window can be shorter than loadSize near the end of the data.
        RoomSQLiteQuery roomSQLiteQueryBuildPageQuery = buildPageQuery(startPosition, loadSize);
        Cursor cursorQuery = this.database.query(roomSQLiteQueryBuildPageQuery);
        try {
            ArrayList arrayListConvertRows = convertRows(cursorQuery);
            // The cursor is closed and the query released before the validity check, so resources
            // are returned whether or not the page is delivered.
            cursorQuery.close();
            roomSQLiteQueryBuildPageQuery.release();
            List list = arrayListConvertRows;
            // A page read after a table change is discarded silently.
            if (isInvalid()) {
                return;
            }
            rangeCallback.onResult(list);
        } catch (Throwable th) {
            cursorQuery.close();
            roomSQLiteQueryBuildPageQuery.release();
            throw th;
        }
    }

    @Override
    public final boolean isInvalid() {
        // Refreshing the tracker synchronously and running its refresh step lets a pending table
        // change reach the observer, and call invalidate, before the base flag is read.
        registerObserver();
        InvalidationTracker invalidationTracker = this.database.getInvalidationTracker();
        invalidationTracker.refreshVersionsSync();
        invalidationTracker.refreshRunnable.run();
        return super.isInvalid();
    }
}
