/*
 * Saves painting progress for one picture, then runs follow-up work: a rating-prompt check and a
 * reminder notification. run first updates the picture and its progress row. It then counts
 * finished records to decide whether to queue a RatingTask. Next it loads the most recently
 * modified unfinished record; if that record was touched today and has a picture, it schedules a
 * notification for it. Otherwise it builds a generic notification and hands it to the app
 * executor.
 */
package paint2;

import app.data.PictureRepository;
import app.picture.dao.InsertAdapter;
import app.util.AppUtils;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.data.db.CBDatabase;
import com.telsaren.color.joy.data.db.CBDatabase_Impl;

import dao.PaintRecordDao;
import entity.PicItem;
import entry.PicEntry;
import entry.PicRecord;
import model.PicProgress;
import manager.AppManager;
import task.RatingTask;
import task.TaskQueue;
import notification.NotificationBuilder;
import state.AppState;
import media.pipeline.NotificationBean;
import pushtask.NotificationTask;
import time.DateFormats;

public final class RecordLoadTask implements Runnable {
    /**
     * Captures one save: whether the picture is now finished, plus its painted and total closure
     * counts. run writes these as given and does not check the counts against each other.
     */
    public RecordLoadTask(boolean isFinish, String picKey, int paintedClosures, int totalClosures) {
        this.picKey = picKey;
        this.isFinish = isFinish;
        this.paintedClosures = paintedClosures;
        this.totalClosures = totalClosures;
    }

    @Override
    public final void run() {
        PictureRepository repository = CBApp.instance.getPictureRepository();
        // When no entry exists for picKey, the save and counter steps are skipped, but the rating
        // check and notification steps still run.
        PicEntry entry = repository.findByPicKey(picKey);
        CBDatabase database = (CBDatabase) repository.target;
        if (entry != null) {
            entry.pic.modifyTimestamp = System.currentTimeMillis();
            PicItem item = entry.pic;
            // Sticky: a finish sets isFinish, and a later unfinished save never clears it.
            item.isFinish = isFinish || item.isFinish;
            PicProgress source = entry.progress;
            if (source == null) {
                // A picture without a progress row gets a fresh one, which the insert below then
                // stores.
                source = new PicProgress();
            }
            source.picKey = picKey;
            // Computed before the next line overwrites source.isFinish. Example: stored false and
            // this save true gives true; stored true and this save true gives false, so a refinish
            // is not counted twice.
            boolean newlyFinished = isFinish && !source.isFinish;
            source.isFinish = source.isFinish || isFinish;
            source.modifyTimestamp = System.currentTimeMillis();
            source.paintedClosures = paintedClosures;
            source.totalClosures = totalClosures;
            // The picture row and the progress row are written separately, and only the progress
            // insert runs inside a transaction.
            repository.upsert(entry.pic);
            PaintRecordDao recordDao = database.paintRecordDao();
            RoomDatabase recordDb = (CBDatabase_Impl) recordDao.database;
            recordDb.assertNotSuspendingTransaction();
            // If insert throws, endTransaction in finally runs without setTransactionSuccessful,
            // so the write is rolled back.
            recordDb.beginTransaction();
            try {
                ((InsertAdapter) recordDao.insertAdapter).insert(source);
                recordDb.setTransactionSuccessful();
            } finally {
                recordDb.endTransaction();
            }
            // Posted on every finishing save, including one for a picture that was already
            // finished.
            if (isFinish) {
                AppState.changes.postValue(entry.pic);
            }
            // fin_pic_count counts the finished pictures, each once
            if (newlyFinished) {
                AppUtils.prefs.edit().putInt("fin_pic_count", AppUtils.prefs.getInt("fin_pic_count", 0) + 1).apply();
            }
        }
        // Runs only for a finishing save while show_rating is still false. With two or more
        // finished records, such as the one just saved plus one earlier, a RatingTask is queued.
        if (isFinish && !AppUtils.prefs.getBoolean("show_rating", false)) {
            PaintRecordDao dailyDao = database.paintRecordDao();
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("Select count(*) from cbpaintrecord where isFinish", 0);
            RoomDatabase db = (CBDatabase_Impl) dailyDao.database;
            db.assertNotSuspendingTransaction();
            Cursor cursor = db.query(statement);
            try {
                // An empty result counts as 0, which stays below the threshold.
                int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                if (count >= 2) {
                    TaskQueue.tasks.add(new RatingTask());
                }
            } finally {
                cursor.close();
                statement.release();
            }
        }
        // Most recently modified unfinished record, together with its picture
        PaintRecordDao pendingDao = database.paintRecordDao();
        RoomSQLiteQuery pendingQuery = RoomSQLiteQuery.acquire("SELECT * from cbpaintrecord where not isFinish order by modifyTimestamp desc limit 1", 0);
        CBDatabase_Impl pendingDb = (CBDatabase_Impl) pendingDao.database;
        pendingDb.assertNotSuspendingTransaction();
        Cursor pendingCursor = pendingDb.query(pendingQuery);
        PicRecord snapshot;
        try {
            int keyIndex = CursorUtil.getColumnIndexOrThrow(pendingCursor, "picKey");
            int isFinishIndex = CursorUtil.getColumnIndexOrThrow(pendingCursor, "isFinish");
            int paintedIndex = CursorUtil.getColumnIndexOrThrow(pendingCursor, "paintedClosures");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(pendingCursor, "totalClosures");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(pendingCursor, "modifyTimestamp");
            int likedIndex = CursorUtil.getColumnIndexOrThrow(pendingCursor, "liked");
            // Keys are collected first with null values, so the DAO can fill in the matching
            // pictures in one batch.
            ArrayMap items = new ArrayMap(0);
            while (pendingCursor.moveToNext()) {
                if (!pendingCursor.isNull(keyIndex)) {
                    items.put(pendingCursor.getString(keyIndex), null);
                }
            }
            // Rewinds the cursor after the key scan, so moveToFirst below reads the same single
            // row again.
            pendingCursor.moveToPosition(-1);
            // Fills the map with the pictures belonging to the collected keys
            pendingDao.fetchPicItems(items);
            if (pendingCursor.moveToFirst()) {
                PicProgress record;
                // A row whose columns are all null yields a null progress rather than an empty
                // object.
                if (pendingCursor.isNull(keyIndex) && pendingCursor.isNull(isFinishIndex) && pendingCursor.isNull(paintedIndex)
                        && pendingCursor.isNull(totalIndex) && pendingCursor.isNull(timestampIndex)
                        && pendingCursor.isNull(likedIndex)) {
                    record = null;
                } else {
                    record = new PicProgress();
                    if (pendingCursor.isNull(keyIndex)) {
                        record.picKey = null;
                    } else {
                        record.picKey = pendingCursor.getString(keyIndex);
                    }
                    record.isFinish = pendingCursor.getInt(isFinishIndex) != 0;
                    record.paintedClosures = pendingCursor.getInt(paintedIndex);
                    record.totalClosures = pendingCursor.getInt(totalIndex);
                    record.modifyTimestamp = pendingCursor.getLong(timestampIndex);
                    record.liked = pendingCursor.getInt(likedIndex) != 0;
                }
                // A null key, or a key with no fetched picture, leaves the snapshot's picture
                // null.
                PicItem recordItem = !pendingCursor.isNull(keyIndex)
                        ? (PicItem) items.getOrDefault(pendingCursor.getString(keyIndex), null) : null;
                snapshot = new PicRecord();
                snapshot.progress = record;
                snapshot.pic = recordItem;
            } else {
                snapshot = null;
            }
        } finally {
            pendingCursor.close();
            pendingQuery.release();
        }
        // The picture-specific notification is used only when a record with a picture was modified
        // on the same day as now. If its builder returns null, nothing is scheduled and the
        // generic path is not tried.
        if (snapshot != null && snapshot.pic != null && DateFormats.isSameDay(snapshot.progress.modifyTimestamp, System.currentTimeMillis())) {
            PicItem item2 = snapshot.pic;
            NotificationBuilder builder = new NotificationBuilder(item2);
            CBApp app = AppManager.instance.app;
            NotificationBean data = builder.build();
            if (data != null) {
                AppUtils.scheduleNotification(app, data);
                return;
            }
            return;
        }
        // Fallback when there is no pending record, no picture, or only an older record: a
        // notification built without a picture, run through the app executor as a
        // NotificationTask.
        NotificationBuilder builder2 = new NotificationBuilder(null);
        CBApp app2 = AppManager.instance.app;
        NotificationBean data2 = builder2.build();
        if (data2 != null) {
            AppManager.instance.executor.execute(new NotificationTask(data2, 1));
        }
    }

    public final boolean isFinish;

    public final int paintedClosures;

    public final String picKey;

    public final int totalClosures;
}
