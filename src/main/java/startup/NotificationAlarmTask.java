/*
 * Handles an alarm intent. Kind 0 passes the intent and context to ge.a. Any other kind reads the
 * "noti_key" extra and uses Room to look up the notificationbean row with that key. It maps the
 * first matching row into a NotificationBean and, if one was found, logs it and shows it through
 * the app notifier.
 */
package startup;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.zenvonia.push.alarm.AlarmReceiver;
import com.zenvonia.push.data.PushDatabase;
import com.zenvonia.push.data.PushDatabase_Impl;
import com.doodlemobile.helper.DoodleAds;
import com.inmobi.media.ge;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import media.pipeline.MediaRequestHandler;
import media.pipeline.NotificationBean;
import manager.AppManager;
import app.util.AppUtils;

public final class NotificationAlarmTask
implements Runnable {
    public final int kind;
    public final Intent intent;
    public final Context context;

    public NotificationAlarmTask(Intent intent, Context context, int kind) {
        this.kind = kind;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Intent intent = this.intent;
        switch (this.kind) {
            case 0: {
                ge.a(intent, context);
                return;
            }
        }
        int defaultCode = AlarmReceiver.DEFAULT_CODE;
        String key = intent.getStringExtra("noti_key");
        // The DAO is dereferenced before the query is built, so a null DAO fails before a pooled
        // statement is acquired.
        MediaRequestHandler dao = PushDatabase.instance.notificationDao();
        dao.getClass();
        // The statement is acquired with one bind slot. The finally block releases it, so it goes
        // back to Room's pool on every path.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from notificationbean where `key`=?", 1);
        // A missing extra binds SQL NULL. In SQL `key`=NULL is never true, so no row comes back
        // and no notification is shown.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        RoomDatabase database = (PushDatabase_Impl) dao.uri;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(statement);
        NotificationBean bean;
        try {
            // Indices are resolved by column name before the row is read, so the mapping does not
            // depend on the column order that select * returns.
            int keyIndex = AppUtils.getColumnIndexOrThrow(cursor, "key");
            int typeIndex = AppUtils.getColumnIndexOrThrow(cursor, "type");
            int channelIndex = AppUtils.getColumnIndexOrThrow(cursor, "channel");
            int whenIndex = AppUtils.getColumnIndexOrThrow(cursor, "when");
            int smallIconIndex = AppUtils.getColumnIndexOrThrow(cursor, "smallIcon");
            int titleIndex = AppUtils.getColumnIndexOrThrow(cursor, "title");
            int textIndex = AppUtils.getColumnIndexOrThrow(cursor, "text");
            int largeIconIndex = AppUtils.getColumnIndexOrThrow(cursor, "largeIcon");
            int bigImageIndex = AppUtils.getColumnIndexOrThrow(cursor, "bigImage");
            int payloadIndex = AppUtils.getColumnIndexOrThrow(cursor, "payload");
            int showOnlyInBackgroundIndex = AppUtils.getColumnIndexOrThrow(cursor, "showOnlyInBackground");
            int shouldPostponeIndex = AppUtils.getColumnIndexOrThrow(cursor, "shouldPostpone");
            int postponeTimeIndex = AppUtils.getColumnIndexOrThrow(cursor, "postponeTimeMS");
            // Only the first row is used; any further rows with the same key are ignored. An empty
            // result leaves bean null.
            if (cursor.moveToFirst()) {
                bean = new NotificationBean();
                // Each text column maps SQL NULL to a Java null explicitly instead of reading a
                // value.
                if (cursor.isNull(keyIndex)) {
                    bean.key = null;
                } else {
                    bean.key = cursor.getString(keyIndex);
                }
                bean.type = cursor.getInt(typeIndex);
                if (cursor.isNull(channelIndex)) {
                    bean.channel = null;
                } else {
                    bean.channel = cursor.getString(channelIndex);
                }
                bean.when = cursor.getLong(whenIndex);
                if (cursor.isNull(smallIconIndex)) {
                    bean.smallIcon = null;
                } else {
                    bean.smallIcon = cursor.getString(smallIconIndex);
                }
                if (cursor.isNull(titleIndex)) {
                    bean.title = null;
                } else {
                    bean.title = cursor.getString(titleIndex);
                }
                if (cursor.isNull(textIndex)) {
                    bean.text = null;
                } else {
                    bean.text = cursor.getString(textIndex);
                }
                if (cursor.isNull(largeIconIndex)) {
                    bean.largeIcon = null;
                } else {
                    bean.largeIcon = cursor.getString(largeIconIndex);
                }
                if (cursor.isNull(bigImageIndex)) {
                    bean.bigImage = null;
                } else {
                    bean.bigImage = cursor.getString(bigImageIndex);
                }
                if (cursor.isNull(payloadIndex)) {
                    bean.payload = null;
                } else {
                    bean.payload = cursor.getString(payloadIndex);
                }
                // Flags are stored as integers, and any nonzero value reads as true: 1 gives true
                // and 0 gives false.
                bean.showOnlyInBackground = cursor.getInt(showOnlyInBackgroundIndex) != 0;
                bean.shouldPostpone = cursor.getInt(shouldPostponeIndex) != 0;
                bean.postponeTimeMS = cursor.getLong(postponeTimeIndex);
            } else {
                bean = null;
            }
        } finally {
            // These run even when a column lookup or read throws, so the cursor and the pooled
            // statement are not leaked.
            cursor.close();
            statement.release();
        }
        // When no row matched, nothing is logged and no notification is shown.
        if (bean != null) {
            DoodleAds.logInfo(DoodleAds.LogMainTitle, "DoodleAlarmReceiver", "Showing noti " + bean.key);
            AppManager.instance.notifier.showNotification(context, bean);
        }
    }
}
