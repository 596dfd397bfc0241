package app.schema;

import com.zenvonia.push.data.PushDatabase_Impl;
import com.doodlemobile.doodle_bi.db.BiDatabase_Impl;
import com.telsaren.color.joy.data.db.CBDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.List;

import app.util2.AppHelper;

/**
 * Holds the schema for three Room databases in one class: every method switches on variant and
 * casts database to the matching _Impl type, so the pair has to agree or the cast throws
 * ClassCastException.
 */
public final class RoomSchemaDelegate extends RoomOpenHelper.Delegate {
    // 0: CBDatabase, 2: PushDatabase, any other value: BiDatabase
    public final int variant;
    public final RoomDatabase database;

    /**
     * Binds to the CBPicture/CBDaily/CBPaintRecord schema; variant is fixed at 0 so the cast in
     * each method matches impl.
     */
    public RoomSchemaDelegate(CBDatabase_Impl impl) {
        super(2);
        this.variant = 0;
        this.database = impl;
    }

    /**
     * The caller picks the branch. A roomDatabase that is a PushDatabase_Impl needs variant 2. A
     * BiDatabase_Impl needs any value other than 0 or 2. Passing 0 here with another type fails at
     * the first cast.
     */
    public RoomSchemaDelegate(RoomDatabase roomDatabase, int variant) {
        super(1);
        this.variant = variant;
        this.database = roomDatabase;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0: {
                // The column list, NOT NULL flags and primary key must stay in step with the
                // CBPicture map in onValidateSchema, or validation reports a mismatch on the next
                // check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CBPicture` (`picKey` TEXT NOT NULL, `type` INTEGER NOT NULL, `totalBlockCount` INTEGER NOT NULL, `finishedBlockCount` INTEGER NOT NULL, `updateVersion` INTEGER NOT NULL, `isSpecial` INTEGER NOT NULL, `isDynamic` INTEGER NOT NULL, `isLong` INTEGER NOT NULL, `isMystery` INTEGER NOT NULL, `isAd` INTEGER NOT NULL, `modifyTimestamp` INTEGER NOT NULL, `isFinish` INTEGER NOT NULL, `mainSeqLv1` INTEGER NOT NULL, `mainSeqLv2` INTEGER NOT NULL, `albumSeqLv1` INTEGER NOT NULL, `albumSeqLv2` INTEGER NOT NULL, `selfCheckTimestamp` TEXT, `isFamous` INTEGER NOT NULL, PRIMARY KEY(`picKey`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CBDaily` (`dailyDate` TEXT NOT NULL, `picKey` TEXT, PRIMARY KEY(`dailyDate`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `CBPaintRecord` (`picKey` TEXT NOT NULL, `isFinish` INTEGER NOT NULL, `paintedClosures` INTEGER NOT NULL, `totalClosures` INTEGER NOT NULL, `modifyTimestamp` INTEGER NOT NULL, `liked` INTEGER NOT NULL, PRIMARY KEY(`picKey`))");
                // The master table is created after the entity tables. INSERT OR REPLACE keeps a
                // single row under id 42, so running this again overwrites the hash instead of
                // adding a row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1dd9a72b3a7d7a5dd95aa402592c893')");
                return;
            }
            case 2: {
                // `when` is backquoted because WHEN is an SQL keyword. Keep the quotes if the
                // statement is edited.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationBean` (`key` TEXT NOT NULL, `type` INTEGER NOT NULL, `channel` TEXT, `when` INTEGER NOT NULL, `smallIcon` TEXT, `title` TEXT, `text` TEXT, `largeIcon` TEXT, `bigImage` TEXT, `payload` TEXT, `showOnlyInBackground` INTEGER NOT NULL, `shouldPostpone` INTEGER NOT NULL, `postponeTimeMS` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2086f47b4014a6e5c735d9304e1d3eef')");
                return;
            }
            default: {
                // BiMisc has five nullable TEXT slots and five NOT NULL INTEGER slots. Both sets
                // must match the miscColumns map in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BiMisc` (`key` TEXT NOT NULL, `str1` TEXT, `str2` TEXT, `str3` TEXT, `str4` TEXT, `str5` TEXT, `num1` INTEGER NOT NULL, `num2` INTEGER NOT NULL, `num3` INTEGER NOT NULL, `num4` INTEGER NOT NULL, `num5` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd995fda85b2bf21c62993fd2f9fffe1a')");
                return;
            }
        }
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        int i = 0;
        switch (this.variant) {
            case 0: {
                db.execSQL("DROP TABLE IF EXISTS `CBPicture`");
                db.execSQL("DROP TABLE IF EXISTS `CBDaily`");
                db.execSQL("DROP TABLE IF EXISTS `CBPaintRecord`");
                CBDatabase_Impl impl = (CBDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                // With no callback list, only the drops happen.
                if (callbacks != null) {
                    // Size is read once before the loop while the list is fetched again on each
                    // pass, so the list must not shrink during the loop or get(i) throws
                    // IndexOutOfBoundsException.
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onDestructiveMigration(db);
                        i++;
                    }
                    return;
                }
                return;
            }
            case 2: {
                db.execSQL("DROP TABLE IF EXISTS `NotificationBean`");
                PushDatabase_Impl impl = (PushDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onDestructiveMigration(db);
                        i++;
                    }
                    return;
                }
                return;
            }
            default: {
                db.execSQL("DROP TABLE IF EXISTS `BiMisc`");
                BiDatabase_Impl impl = (BiDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onDestructiveMigration(db);
                        i++;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        int i = 0;
        switch (this.variant) {
            case 0: {
                CBDatabase_Impl impl = (CBDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                // A null list means there is nothing to notify, and the method returns without
                // touching db.
                if (callbacks != null) {
                    int size = callbacks.size();
                    // Callbacks run in list order, each one getting the same db instance.
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onCreate(db);
                        i++;
                    }
                    return;
                }
                return;
            }
            case 2: {
                PushDatabase_Impl impl = (PushDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onCreate(db);
                        i++;
                    }
                    return;
                }
                return;
            }
            default: {
                BiDatabase_Impl impl = (BiDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onCreate(db);
                        i++;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        int i = 0;
        switch (this.variant) {
            case 0: {
                ((CBDatabase_Impl) this.database).init(db);
                List callbacks = ((CBDatabase_Impl) this.database).callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) ((CBDatabase_Impl) this.database).callbacks().get(i)).onOpen(db);
                        i++;
                    }
                    return;
                }
                return;
            }
            case 2: {
                ((PushDatabase_Impl) this.database).init(db);
                List callbacks = ((PushDatabase_Impl) this.database).callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) ((PushDatabase_Impl) this.database).callbacks().get(i)).onOpen(db);
                        i++;
                    }
                    return;
                }
                return;
            }
            default: {
                ((BiDatabase_Impl) this.database).init(db);
                List callbacks = ((BiDatabase_Impl) this.database).callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) ((BiDatabase_Impl) this.database).callbacks().get(i)).onOpen(db);
                        i++;
                    }
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0: {
                AppHelper.dropFtsSyncTriggers(db);
                return;
            }
            case 2: {
                AppHelper.dropFtsSyncTriggers(db);
                return;
            }
            default: {
                AppHelper.dropFtsSyncTriggers(db);
                return;
            }
        }
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0: {
                // The capacity equals the column count: 18 columns, 18 puts below. The keys are
                // the column names as written in the CREATE statement.
                HashMap pictureColumns = new HashMap(18);
                // The fourth argument is the column's place in the primary key: 1 for the sole key
                // column, 0 for the others. The boolean mirrors NOT NULL in the CREATE statement.
                pictureColumns.put("picKey", new TableInfo.Column("picKey", "TEXT", true, 1, null, 1));
                pictureColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                pictureColumns.put("totalBlockCount", new TableInfo.Column("totalBlockCount", "INTEGER", true, 0, null, 1));
                pictureColumns.put("finishedBlockCount", new TableInfo.Column("finishedBlockCount", "INTEGER", true, 0, null, 1));
                pictureColumns.put("updateVersion", new TableInfo.Column("updateVersion", "INTEGER", true, 0, null, 1));
                pictureColumns.put("isSpecial", new TableInfo.Column("isSpecial", "INTEGER", true, 0, null, 1));
                pictureColumns.put("isDynamic", new TableInfo.Column("isDynamic", "INTEGER", true, 0, null, 1));
                pictureColumns.put("isLong", new TableInfo.Column("isLong", "INTEGER", true, 0, null, 1));
                pictureColumns.put("isMystery", new TableInfo.Column("isMystery", "INTEGER", true, 0, null, 1));
                pictureColumns.put("isAd", new TableInfo.Column("isAd", "INTEGER", true, 0, null, 1));
                pictureColumns.put("modifyTimestamp", new TableInfo.Column("modifyTimestamp", "INTEGER", true, 0, null, 1));
                pictureColumns.put("isFinish", new TableInfo.Column("isFinish", "INTEGER", true, 0, null, 1));
                pictureColumns.put("mainSeqLv1", new TableInfo.Column("mainSeqLv1", "INTEGER", true, 0, null, 1));
                pictureColumns.put("mainSeqLv2", new TableInfo.Column("mainSeqLv2", "INTEGER", true, 0, null, 1));
                pictureColumns.put("albumSeqLv1", new TableInfo.Column("albumSeqLv1", "INTEGER", true, 0, null, 1));
                pictureColumns.put("albumSeqLv2", new TableInfo.Column("albumSeqLv2", "INTEGER", true, 0, null, 1));
                // selfCheckTimestamp is the only nullable CBPicture column, matching the plain
                // TEXT with no NOT NULL in createAllTables.
                pictureColumns.put("selfCheckTimestamp", new TableInfo.Column("selfCheckTimestamp", "TEXT", false, 0, null, 1));
                pictureColumns.put("isFamous", new TableInfo.Column("isFamous", "INTEGER", true, 0, null, 1));
                // CBPicture declares no foreign keys and no indices, so both expected sets are
                // empty.
                TableInfo expectedPicture = new TableInfo("CBPicture", pictureColumns, new HashSet(0), new HashSet(0));
                TableInfo foundPicture = TableInfo.read(db, "CBPicture");
                // On mismatch the message embeds both schemas so the difference shows in the
                // failure text.
                if (!expectedPicture.equals(foundPicture)) {
                    return new RoomOpenHelper.ValidationResult(false, "CBPicture(com.telsaren.color.joy.data.db.entities.CBPicture).\n Expected:\n" + expectedPicture + "\n Found:\n" + foundPicture);
                }
                HashMap dailyColumns = new HashMap(2);
                dailyColumns.put("dailyDate", new TableInfo.Column("dailyDate", "TEXT", true, 1, null, 1));
                // picKey is nullable in CBDaily. In CBPicture and CBPaintRecord it is the NOT NULL
                // primary key.
                dailyColumns.put("picKey", new TableInfo.Column("picKey", "TEXT", false, 0, null, 1));
                TableInfo expectedDaily = new TableInfo("CBDaily", dailyColumns, new HashSet(0), new HashSet(0));
                TableInfo foundDaily = TableInfo.read(db, "CBDaily");
                if (!expectedDaily.equals(foundDaily)) {
                    return new RoomOpenHelper.ValidationResult(false, "CBDaily(com.telsaren.color.joy.data.db.entities.CBDaily).\n Expected:\n" + expectedDaily + "\n Found:\n" + foundDaily);
                }
                HashMap paintRecordColumns = new HashMap(6);
                paintRecordColumns.put("picKey", new TableInfo.Column("picKey", "TEXT", true, 1, null, 1));
                paintRecordColumns.put("isFinish", new TableInfo.Column("isFinish", "INTEGER", true, 0, null, 1));
                paintRecordColumns.put("paintedClosures", new TableInfo.Column("paintedClosures", "INTEGER", true, 0, null, 1));
                paintRecordColumns.put("totalClosures", new TableInfo.Column("totalClosures", "INTEGER", true, 0, null, 1));
                paintRecordColumns.put("modifyTimestamp", new TableInfo.Column("modifyTimestamp", "INTEGER", true, 0, null, 1));
                paintRecordColumns.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, 1));
                TableInfo expectedPaintRecord = new TableInfo("CBPaintRecord", paintRecordColumns, new HashSet(0), new HashSet(0));
                TableInfo foundPaintRecord = TableInfo.read(db, "CBPaintRecord");
                if (!expectedPaintRecord.equals(foundPaintRecord)) {
                    return new RoomOpenHelper.ValidationResult(false, "CBPaintRecord(com.telsaren.color.joy.data.db.entities.CBPaintRecord).\n Expected:\n" + expectedPaintRecord + "\n Found:\n" + foundPaintRecord);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            case 2: {
                // Thirteen columns, seven of them nullable TEXT. key, type, when,
                // showOnlyInBackground, shouldPostpone and postponeTimeMS are NOT NULL.
                HashMap notificationColumns = new HashMap(13);
                notificationColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                notificationColumns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                notificationColumns.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, 1));
                notificationColumns.put("when", new TableInfo.Column("when", "INTEGER", true, 0, null, 1));
                notificationColumns.put("smallIcon", new TableInfo.Column("smallIcon", "TEXT", false, 0, null, 1));
                notificationColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                notificationColumns.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                notificationColumns.put("largeIcon", new TableInfo.Column("largeIcon", "TEXT", false, 0, null, 1));
                notificationColumns.put("bigImage", new TableInfo.Column("bigImage", "TEXT", false, 0, null, 1));
                notificationColumns.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
                notificationColumns.put("showOnlyInBackground", new TableInfo.Column("showOnlyInBackground", "INTEGER", true, 0, null, 1));
                notificationColumns.put("shouldPostpone", new TableInfo.Column("shouldPostpone", "INTEGER", true, 0, null, 1));
                notificationColumns.put("postponeTimeMS", new TableInfo.Column("postponeTimeMS", "INTEGER", true, 0, null, 1));
                TableInfo expectedNotification = new TableInfo("NotificationBean", notificationColumns, new HashSet(0), new HashSet(0));
                TableInfo foundNotification = TableInfo.read(db, "NotificationBean");
                if (!expectedNotification.equals(foundNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "NotificationBean(com.zenvonia.push.data.NotificationBean).\n Expected:\n" + expectedNotification + "\n Found:\n" + foundNotification);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            default: {
                // Eleven columns: key, str1 to str5 (nullable), and num1 to num5 (NOT NULL).
                HashMap miscColumns = new HashMap(11);
                miscColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                miscColumns.put("str1", new TableInfo.Column("str1", "TEXT", false, 0, null, 1));
                miscColumns.put("str2", new TableInfo.Column("str2", "TEXT", false, 0, null, 1));
                miscColumns.put("str3", new TableInfo.Column("str3", "TEXT", false, 0, null, 1));
                miscColumns.put("str4", new TableInfo.Column("str4", "TEXT", false, 0, null, 1));
                miscColumns.put("str5", new TableInfo.Column("str5", "TEXT", false, 0, null, 1));
                miscColumns.put("num1", new TableInfo.Column("num1", "INTEGER", true, 0, null, 1));
                miscColumns.put("num2", new TableInfo.Column("num2", "INTEGER", true, 0, null, 1));
                miscColumns.put("num3", new TableInfo.Column("num3", "INTEGER", true, 0, null, 1));
                miscColumns.put("num4", new TableInfo.Column("num4", "INTEGER", true, 0, null, 1));
                miscColumns.put("num5", new TableInfo.Column("num5", "INTEGER", true, 0, null, 1));
                TableInfo expectedMisc = new TableInfo("BiMisc", miscColumns, new HashSet(0), new HashSet(0));
                TableInfo foundMisc = TableInfo.read(db, "BiMisc");
                if (!expectedMisc.equals(foundMisc)) {
                    return new RoomOpenHelper.ValidationResult(false, "BiMisc(com.doodlemobile.doodle_bi.db.entity.BiMisc).\n Expected:\n" + expectedMisc + "\n Found:\n" + foundMisc);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
