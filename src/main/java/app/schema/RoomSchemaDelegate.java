/*
 * Builds, drops, opens and checks the SQLite schema of four Room databases from one class, picking
 * the tables by the variant chosen at construction. Room's open helper calls the overridden
 * methods. Each one wraps the raw connection in a SqlDatabase and hands it to createTables,
 * dropTables, dispatchCreate, dispatchOpen or validate. Those methods switch on variant and, where
 * they reach the database object, cast it to the generated class that variant expects, so variant
 * and database must agree. createTables writes each table plus the room_master_table identity row,
 * and validate rebuilds the same layout as TableSchema objects and compares it with what
 * TableSchema.read finds. For that reason the SQL and the expected maps must be edited together.
 */
package app.schema;

import app.core.FrameBase;

import androidx.work.impl.WorkDatabase_Impl;

import com.zenvonia.push.data.PushDatabase_Impl;
import com.doodlemobile.doodle_bi.db.BiDatabase_Impl;
import com.telsaren.color.joy.data.db.CBDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.data.LogEventTask;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.List;

import app.table.ColumnInfo;
import app.table.ForeignKey;
import app.table.IndexInfo;
import app.table.TableSchema;

import app.sql.SqlDatabase;

import androidx.room.RoomOpenHelper.ValidationResult;

import app.util2.AppHelper;

/**
 * The int passed to the RoomOpenHelper.Delegate constructor is the schema version Room works with.
 * The variant field then selects the branch in each switch below, so one instance serves exactly
 * one database for its whole life.
 */
public final class RoomSchemaDelegate extends RoomOpenHelper.Delegate {
    // 0: CBDatabase, 1: WorkDatabase, 2: PushDatabase, any other value: BiDatabase
    public final int variant;
    /**
     * The database this delegate belongs to. The drop, create and open branches cast it to the
     * class their variant expects, so pairing a CBDatabase_Impl with variant 1, for example,
     * throws ClassCastException the first time one of those branches runs. validate never touches
     * it.
     */
    public final RoomDatabase database;

    /**
     * Pairs a CBDatabase_Impl with schema version 2 and fixes variant to 0, so every cast in the
     * variant 0 branches matches the object stored here.
     */
    public RoomSchemaDelegate(CBDatabase_Impl impl) {
        super(2);
        this.variant = 0;
        this.database = impl;
    }

    /**
     * Pairs a WorkDatabase_Impl with schema version 12 as variant 1. That branch alone turns on
     * foreign keys when the database opens, which its cascading tables depend on.
     */
    public RoomSchemaDelegate(WorkDatabase_Impl impl) {
        super(12);
        this.variant = 1;
        this.database = impl;
    }

    /**
     * General form at schema version 1 with a caller-chosen variant. The caller must pass a
     * database whose generated class fits that variant: a PushDatabase_Impl with 2, or a
     * BiDatabase_Impl with any value other than 0, 1 or 2. Otherwise the casts below fail.
     */
    public RoomSchemaDelegate(RoomDatabase roomDatabase, int variant) {
        super(1);
        this.variant = variant;
        this.database = roomDatabase;
    }

    // Room's open-helper calls, handed to the schema methods below.
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Each call builds a new SqlDatabase wrapper around the connection. Its db field gives
        // back the raw SupportSQLiteDatabase for callbacks that need that type.
        createTables(new SqlDatabase(db));
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Drops this variant's tables, then passes the destructive-migration notice to its
        // callbacks.
        dropTables(new SqlDatabase(db));
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Runs no SQL. It only forwards the new database to the registered create callbacks.
        dispatchCreate(new SqlDatabase(db));
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // dispatchOpen initializes the database object before any open callback runs, in every
        // branch.
        dispatchOpen(new SqlDatabase(db));
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The ValidationResult is returned as built. On failure its message names the first table
        // whose layout differs.
        return validate(new SqlDatabase(db));
    }

    /**
     * Creates each table of the variant with IF NOT EXISTS, so a second run on a database that
     * already has them keeps existing tables and rows. A table that exists with a different layout
     * is not altered here; only validate would report it. Each branch ends by writing the identity
     * row.
     */
    public final void createTables(SqlDatabase db) {
        switch (this.variant) {
            case 0: {
                // The column list, NOT NULL flags and primary key must stay in step with the
                // CBPicture map in validate, or validation reports a mismatch on the next
                // check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CBPicture` (`picKey` TEXT NOT NULL, `type` INTEGER NOT NULL, `totalBlockCount` INTEGER NOT NULL, `finishedBlockCount` INTEGER NOT NULL, `updateVersion` INTEGER NOT NULL, `isSpecial` INTEGER NOT NULL, `isDynamic` INTEGER NOT NULL, `isLong` INTEGER NOT NULL, `isMystery` INTEGER NOT NULL, `isAd` INTEGER NOT NULL, `modifyTimestamp` INTEGER NOT NULL, `isFinish` INTEGER NOT NULL, `mainSeqLv1` INTEGER NOT NULL, `mainSeqLv2` INTEGER NOT NULL, `albumSeqLv1` INTEGER NOT NULL, `albumSeqLv2` INTEGER NOT NULL, `selfCheckTimestamp` TEXT, `isFamous` INTEGER NOT NULL, PRIMARY KEY(`picKey`))");
                // dailyDate is the key and picKey may be NULL. No foreign key ties picKey to
                // CBPicture, so a daily row can name a picture key that has no CBPicture row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CBDaily` (`dailyDate` TEXT NOT NULL, `picKey` TEXT, PRIMARY KEY(`dailyDate`))");
                // Keyed by picKey alone, so there is at most one paint record per picture key, and
                // a second insert with an existing key violates the primary key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CBPaintRecord` (`picKey` TEXT NOT NULL, `isFinish` INTEGER NOT NULL, `paintedClosures` INTEGER NOT NULL, `totalClosures` INTEGER NOT NULL, `modifyTimestamp` INTEGER NOT NULL, `liked` INTEGER NOT NULL, PRIMARY KEY(`picKey`))");
                // room_master_table keeps one row with id 42. INSERT OR REPLACE overwrites that
                // row on each run, so after createTables the stored identity hash is the one
                // written by this branch.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1dd9a72b3a7d7a5dd95aa402592c893')");
                return;
            }
            case 1: {
                // Both foreign keys point at WorkSpec.id with CASCADE on update and delete.
                // Deleting a WorkSpec row therefore removes its Dependency rows once foreign keys
                // are enabled, which dispatchOpen does for this variant. SQLite accepts the
                // reference even though WorkSpec is created a few statements later.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each index name here must equal the name given to the matching IndexInfo in
                // validate, since the expected schema includes the indices.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Only input_merger_class_name, required_network_type and content_uri_triggers
                // lack NOT NULL. validate gives exactly these three a false not-null flag, so
                // making any other column nullable needs a matching change there.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                // Both WorkSpec indexes are plain, non-unique single-column indexes and appear by
                // the same names in workSpecIndices in validate.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // The composite key (tag, work_spec_id) lets one work spec carry many tags but
                // each tag only once. The foreign key repeats the cascading reference to
                // WorkSpec.id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // work_spec_id alone is the key here and in WorkProgress, which allows at most one
                // row per work spec in each of those tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Same composite-key shape as WorkTag, with name in place of tag. Each name can
                // map to many work specs but to each one only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference is the only table of this variant with no reference to WorkSpec.
                // long_value may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Each branch writes a different hash into the same id 42 slot, so the stored row
                // tells the four schemas apart.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
            }
            case 2: {
                // key is the single key column. channel, smallIcon, title, text, largeIcon,
                // bigImage and payload are the nullable columns, and when needs backticks because
                // WHEN is an SQL keyword.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationBean` (`key` TEXT NOT NULL, `type` INTEGER NOT NULL, `channel` TEXT, `when` INTEGER NOT NULL, `smallIcon` TEXT, `title` TEXT, `text` TEXT, `largeIcon` TEXT, `bigImage` TEXT, `payload` TEXT, `showOnlyInBackground` INTEGER NOT NULL, `shouldPostpone` INTEGER NOT NULL, `postponeTimeMS` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2086f47b4014a6e5c735d9304e1d3eef')");
                return;
            }
            default: {
                // BiMisc has five nullable TEXT slots and five NOT NULL INTEGER slots. Both sets
                // must match the miscColumns map in validate.
                db.execSQL("CREATE TABLE IF NOT EXISTS `BiMisc` (`key` TEXT NOT NULL, `str1` TEXT, `str2` TEXT, `str3` TEXT, `str4` TEXT, `str5` TEXT, `num1` INTEGER NOT NULL, `num2` INTEGER NOT NULL, `num3` INTEGER NOT NULL, `num4` INTEGER NOT NULL, `num5` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd995fda85b2bf21c62993fd2f9fffe1a')");
                return;
            }
        }
    }

    /**
     * Uses IF EXISTS, so a table that is already missing raises no error. room_master_table is not
     * dropped here. After the drops, the registered callbacks are notified, except in variant 1.
     */
    public final void dropTables(SqlDatabase db) {
        // One index shared by whichever branch runs. Each branch starts its loop from this 0.
        int i = 0;
        switch (this.variant) {
            case 0: {
                db.execSQL("DROP TABLE IF EXISTS `CBPicture`");
                db.execSQL("DROP TABLE IF EXISTS `CBDaily`");
                db.execSQL("DROP TABLE IF EXISTS `CBPaintRecord`");
                // Requires variant 0 to hold a CBDatabase_Impl.
                CBDatabase_Impl impl = (CBDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                // A null callback list skips notification, and the method returns right after the
                // drops.
                if (callbacks != null) {
                    // size is read once, while callbacks() is called again for each element. The
                    // loop therefore visits the first size entries of whatever list callbacks()
                    // returns at each step.
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onDestructiveMigration(db.db);
                        i++;
                    }
                    return;
                }
                return;
            }
            case 1: {
                // Dependency goes first, before WorkSpec, the table its foreign keys reference.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                // For this variant, callbacks is a field holding LogEventTask entries, not the
                // result of a callbacks() call.
                WorkDatabase_Impl impl = (WorkDatabase_Impl) this.database;
                ArrayList callbacks = impl.callbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    // No drop notice is passed on here. The loop only casts and touches each
                    // entry, so an entry of another type throws ClassCastException and a null
                    // entry throws NullPointerException.
                    while (i < size) {
                        ((LogEventTask) impl.callbacks.get(i)).getClass();
                        i++;
                    }
                    return;
                }
                return;
            }
            case 2: {
                // NotificationBean is the only table of variant 2.
                db.execSQL("DROP TABLE IF EXISTS `NotificationBean`");
                // Requires variant 2 to hold a PushDatabase_Impl.
                PushDatabase_Impl impl = (PushDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onDestructiveMigration(db.db);
                        i++;
                    }
                    return;
                }
                return;
            }
            default: {
                // BiMisc is the only table of the default branch.
                db.execSQL("DROP TABLE IF EXISTS `BiMisc`");
                // Requires a BiDatabase_Impl for every variant value other than 0, 1 and 2.
                BiDatabase_Impl impl = (BiDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onDestructiveMigration(db.db);
                        i++;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Passes the freshly created database to each registered callback's onCreate and runs no SQL
     * itself. A null list means nothing is called.
     */
    public final void dispatchCreate(SqlDatabase db) {
        int i = 0;
        switch (this.variant) {
            case 0: {
                CBDatabase_Impl impl = (CBDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onCreate(db.db);
                        i++;
                    }
                    return;
                }
                return;
            }
            case 1: {
                // As in dropTables, variant 1 reads the callbacks field directly.
                WorkDatabase_Impl impl = (WorkDatabase_Impl) this.database;
                ArrayList callbacks = impl.callbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    // LogEventTask.onCreate receives the SqlDatabase wrapper itself, while the
                    // RoomDatabase.Callback branches receive the raw db.db.
                    while (i < size) {
                        ((LogEventTask) impl.callbacks.get(i)).onCreate(db);
                        i++;
                    }
                    return;
                }
                return;
            }
            case 2: {
                PushDatabase_Impl impl = (PushDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                // Same pattern as variant 0: a null list skips all notices, otherwise each
                // callback gets the raw connection.
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onCreate(db.db);
                        i++;
                    }
                    return;
                }
                return;
            }
            default: {
                BiDatabase_Impl impl = (BiDatabase_Impl) this.database;
                List callbacks = impl.callbacks();
                // Default branch, same as variant 2 but on the BiDatabase_Impl callback list.
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) impl.callbacks().get(i)).onCreate(db.db);
                        i++;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * In each branch the database object is initialized first and the open callbacks follow, so no
     * onOpen callback runs before init. Variant 1 additionally stores the connection and enables
     * foreign keys before its init.
     */
    public final void dispatchOpen(SqlDatabase db) {
        int i = 0;
        switch (this.variant) {
            case 0: {
                ((CBDatabase_Impl) this.database).init(db.db);
                // callbacks() is read again after init, so the list used is the one present once
                // init has run.
                List callbacks = ((CBDatabase_Impl) this.database).callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) ((CBDatabase_Impl) this.database).callbacks().get(i)).onOpen(db.db);
                        i++;
                    }
                    return;
                }
                return;
            }
            case 1: {
                ((WorkDatabase_Impl) this.database).database = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).init(db);
                ArrayList callbacks = ((WorkDatabase_Impl) this.database).callbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    // Each LogEventTask.onOpen also gets the wrapper, matching the onCreate calls
                    // in dispatchCreate.
                    while (i < size) {
                        ((LogEventTask) ((WorkDatabase_Impl) this.database).callbacks.get(i)).onOpen(db);
                        i++;
                    }
                    return;
                }
                return;
            }
            case 2: {
                ((PushDatabase_Impl) this.database).init(db.db);
                List callbacks = ((PushDatabase_Impl) this.database).callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) ((PushDatabase_Impl) this.database).callbacks().get(i)).onOpen(db.db);
                        i++;
                    }
                    return;
                }
                return;
            }
            default: {
                ((BiDatabase_Impl) this.database).init(db.db);
                List callbacks = ((BiDatabase_Impl) this.database).callbacks();
                if (callbacks != null) {
                    int size = callbacks.size();
                    while (i < size) {
                        ((RoomDatabase.Callback) ((BiDatabase_Impl) this.database).callbacks().get(i)).onOpen(db.db);
                        i++;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Room calls this before applying migrations. All four branches make the same
     * AppHelper.dropFtsSyncTriggers call on the raw connection, so the outcome does not depend on
     * variant.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        switch (this.variant) {
            case 0: {
                AppHelper.dropFtsSyncTriggers(db);
                return;
            }
            case 1: {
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

    /**
     * Checks the variant's tables in a fixed order. For each table it builds the expected
     * TableSchema from column, foreign key and index descriptions, reads the actual one with
     * TableSchema.read, and compares the two with equals. The first table that differs ends the
     * check with a false result whose message gives the table, its entity class and both schemas.
     * If every table matches, the result is true with a null message.
     */
    public final ValidationResult validate(SqlDatabase db) {
        switch (this.variant) {
            case 0: {
                // The capacity of 18 equals CBPicture's column count. With the default load factor
                // the map holds all 18 without resizing, since the threshold becomes 24.
                HashMap pictureColumns = new HashMap(18);
                // The first argument is the column's place in the primary key: 1 for picKey and 0
                // for each column outside the key. TEXT and the true not-null flag mirror TEXT NOT
                // NULL in createTables.
                pictureColumns.put("picKey", new ColumnInfo(1, "picKey", "TEXT", null, true, 1));
                pictureColumns.put("type", new ColumnInfo(0, "type", "INTEGER", null, true, 1));
                pictureColumns.put("totalBlockCount", new ColumnInfo(0, "totalBlockCount", "INTEGER", null, true, 1));
                pictureColumns.put("finishedBlockCount", new ColumnInfo(0, "finishedBlockCount", "INTEGER", null, true, 1));
                pictureColumns.put("updateVersion", new ColumnInfo(0, "updateVersion", "INTEGER", null, true, 1));
                pictureColumns.put("isSpecial", new ColumnInfo(0, "isSpecial", "INTEGER", null, true, 1));
                pictureColumns.put("isDynamic", new ColumnInfo(0, "isDynamic", "INTEGER", null, true, 1));
                pictureColumns.put("isLong", new ColumnInfo(0, "isLong", "INTEGER", null, true, 1));
                pictureColumns.put("isMystery", new ColumnInfo(0, "isMystery", "INTEGER", null, true, 1));
                pictureColumns.put("isAd", new ColumnInfo(0, "isAd", "INTEGER", null, true, 1));
                pictureColumns.put("modifyTimestamp", new ColumnInfo(0, "modifyTimestamp", "INTEGER", null, true, 1));
                pictureColumns.put("isFinish", new ColumnInfo(0, "isFinish", "INTEGER", null, true, 1));
                pictureColumns.put("mainSeqLv1", new ColumnInfo(0, "mainSeqLv1", "INTEGER", null, true, 1));
                pictureColumns.put("mainSeqLv2", new ColumnInfo(0, "mainSeqLv2", "INTEGER", null, true, 1));
                pictureColumns.put("albumSeqLv1", new ColumnInfo(0, "albumSeqLv1", "INTEGER", null, true, 1));
                pictureColumns.put("albumSeqLv2", new ColumnInfo(0, "albumSeqLv2", "INTEGER", null, true, 1));
                // selfCheckTimestamp is the only nullable CBPicture column, matching the plain
                // TEXT with no NOT NULL in createTables.
                pictureColumns.put("selfCheckTimestamp", new ColumnInfo(0, "selfCheckTimestamp", "TEXT", null, false, 1));
                pictureColumns.put("isFamous", new ColumnInfo(0, "isFamous", "INTEGER", null, true, 1));
                // CBPicture declares no foreign keys or indexes in createTables, so both expected
                // sets are empty.
                TableSchema expectedPicture = new TableSchema("CBPicture", pictureColumns, new HashSet(0), new HashSet(0));
                TableSchema foundPicture = TableSchema.read(db, "CBPicture");
                // A mismatch here returns before CBDaily and CBPaintRecord are read at all.
                if (!expectedPicture.equals(foundPicture)) {
                    // The message joins both TableSchema objects through string concatenation,
                    // with the expected schema before the found one.
                    return new ValidationResult(false, "CBPicture(com.telsaren.color.joy.data.db.entities.CBPicture).\n Expected:\n" + expectedPicture + "\n Found:\n" + foundPicture);
                }
                HashMap dailyColumns = new HashMap(2);
                dailyColumns.put("dailyDate", new ColumnInfo(1, "dailyDate", "TEXT", null, true, 1));
                // The false flag marks picKey nullable, matching the plain TEXT column in CBDaily.
                dailyColumns.put("picKey", new ColumnInfo(0, "picKey", "TEXT", null, false, 1));
                TableSchema expectedDaily = new TableSchema("CBDaily", dailyColumns, new HashSet(0), new HashSet(0));
                TableSchema foundDaily = TableSchema.read(db, "CBDaily");
                if (!expectedDaily.equals(foundDaily)) {
                    return new ValidationResult(false, "CBDaily(com.telsaren.color.joy.data.db.entities.CBDaily).\n Expected:\n" + expectedDaily + "\n Found:\n" + foundDaily);
                }
                HashMap paintRecordColumns = new HashMap(6);
                // picKey is again key position 1, since CBPaintRecord's key is that single column.
                paintRecordColumns.put("picKey", new ColumnInfo(1, "picKey", "TEXT", null, true, 1));
                paintRecordColumns.put("isFinish", new ColumnInfo(0, "isFinish", "INTEGER", null, true, 1));
                paintRecordColumns.put("paintedClosures", new ColumnInfo(0, "paintedClosures", "INTEGER", null, true, 1));
                paintRecordColumns.put("totalClosures", new ColumnInfo(0, "totalClosures", "INTEGER", null, true, 1));
                paintRecordColumns.put("modifyTimestamp", new ColumnInfo(0, "modifyTimestamp", "INTEGER", null, true, 1));
                paintRecordColumns.put("liked", new ColumnInfo(0, "liked", "INTEGER", null, true, 1));
                TableSchema expectedPaintRecord = new TableSchema("CBPaintRecord", paintRecordColumns, new HashSet(0), new HashSet(0));
                TableSchema foundPaintRecord = TableSchema.read(db, "CBPaintRecord");
                if (!expectedPaintRecord.equals(foundPaintRecord)) {
                    return new ValidationResult(false, "CBPaintRecord(com.telsaren.color.joy.data.db.entities.CBPaintRecord).\n Expected:\n" + expectedPaintRecord + "\n Found:\n" + foundPaintRecord);
                }
                // Reached only after all three CBDatabase tables have matched.
                return new ValidationResult(true, null);
            }
            case 1: {
                HashMap dependencyColumns = new HashMap(2);
                // Dependency has a two-column key (work_spec_id, prerequisite_id), so these
                // columns carry positions 1 and 2 in that order. Swapping them would no longer
                // match PRIMARY KEY in createTables.
                dependencyColumns.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
                dependencyColumns.put("prerequisite_id", new ColumnInfo(2, "prerequisite_id", "TEXT", null, true, 1));
                HashSet dependencyForeignKeys = new HashSet(2);
                // Two entries are needed because the SQL declares two separate references to
                // WorkSpec.id. Both action arguments are CASCADE, so swapping their order would
                // not change the value built.
                dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                dependencyForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                HashSet dependencyIndices = new HashSet(2);
                // One entry per CREATE INDEX in createTables. The false flag means the index is not
                // UNIQUE, which matches the plain CREATE INDEX statements.
                dependencyIndices.add(new IndexInfo("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id"), null));
                dependencyIndices.add(new IndexInfo("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id"), null));
                // Dependency is checked first, in the same order its tables are created, so a
                // fault in it hides any later mismatch in WorkSpec or the rest.
                TableSchema expectedDependency = new TableSchema("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
                TableSchema foundDependency = TableSchema.read(db, "Dependency");
                if (!expectedDependency.equals(foundDependency)) {
                    return new ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + expectedDependency + "\n Found:\n" + foundDependency);
                }
                // 25 entries, one per WorkSpec column in createTables. id is the only column with
                // a nonzero key position.
                HashMap workSpecColumns = new HashMap(25);
                workSpecColumns.put("id", new ColumnInfo(1, "id", "TEXT", null, true, 1));
                workSpecColumns.put("state", new ColumnInfo(0, "state", "INTEGER", null, true, 1));
                workSpecColumns.put("worker_class_name", new ColumnInfo(0, "worker_class_name", "TEXT", null, true, 1));
                workSpecColumns.put("input_merger_class_name", new ColumnInfo(0, "input_merger_class_name", "TEXT", null, false, 1));
                workSpecColumns.put("input", new ColumnInfo(0, "input", "BLOB", null, true, 1));
                workSpecColumns.put("output", new ColumnInfo(0, "output", "BLOB", null, true, 1));
                workSpecColumns.put("initial_delay", new ColumnInfo(0, "initial_delay", "INTEGER", null, true, 1));
                workSpecColumns.put("interval_duration", new ColumnInfo(0, "interval_duration", "INTEGER", null, true, 1));
                workSpecColumns.put("flex_duration", new ColumnInfo(0, "flex_duration", "INTEGER", null, true, 1));
                workSpecColumns.put("run_attempt_count", new ColumnInfo(0, "run_attempt_count", "INTEGER", null, true, 1));
                workSpecColumns.put("backoff_policy", new ColumnInfo(0, "backoff_policy", "INTEGER", null, true, 1));
                workSpecColumns.put("backoff_delay_duration", new ColumnInfo(0, "backoff_delay_duration", "INTEGER", null, true, 1));
                workSpecColumns.put("period_start_time", new ColumnInfo(0, "period_start_time", "INTEGER", null, true, 1));
                workSpecColumns.put("minimum_retention_duration", new ColumnInfo(0, "minimum_retention_duration", "INTEGER", null, true, 1));
                workSpecColumns.put("schedule_requested_at", new ColumnInfo(0, "schedule_requested_at", "INTEGER", null, true, 1));
                workSpecColumns.put("run_in_foreground", new ColumnInfo(0, "run_in_foreground", "INTEGER", null, true, 1));
                workSpecColumns.put("out_of_quota_policy", new ColumnInfo(0, "out_of_quota_policy", "INTEGER", null, true, 1));
                workSpecColumns.put("required_network_type", new ColumnInfo(0, "required_network_type", "INTEGER", null, false, 1));
                workSpecColumns.put("requires_charging", new ColumnInfo(0, "requires_charging", "INTEGER", null, true, 1));
                workSpecColumns.put("requires_device_idle", new ColumnInfo(0, "requires_device_idle", "INTEGER", null, true, 1));
                workSpecColumns.put("requires_battery_not_low", new ColumnInfo(0, "requires_battery_not_low", "INTEGER", null, true, 1));
                workSpecColumns.put("requires_storage_not_low", new ColumnInfo(0, "requires_storage_not_low", "INTEGER", null, true, 1));
                workSpecColumns.put("trigger_content_update_delay", new ColumnInfo(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
                workSpecColumns.put("trigger_max_content_delay", new ColumnInfo(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
                workSpecColumns.put("content_uri_triggers", new ColumnInfo(0, "content_uri_triggers", "BLOB", null, false, 1));
                // WorkSpec declares no foreign keys of its own; the other tables reference it.
                HashSet workSpecForeignKeys = new HashSet(0);
                HashSet workSpecIndices = new HashSet(2);
                workSpecIndices.add(new IndexInfo("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at"), null));
                workSpecIndices.add(new IndexInfo("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time"), null));
                TableSchema expectedWorkSpec = new TableSchema("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
                TableSchema foundWorkSpec = TableSchema.read(db, "WorkSpec");
                if (!expectedWorkSpec.equals(foundWorkSpec)) {
                    return new ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + expectedWorkSpec + "\n Found:\n" + foundWorkSpec);
                }
                HashMap workTagColumns = new HashMap(2);
                workTagColumns.put("tag", new ColumnInfo(1, "tag", "TEXT", null, true, 1));
                // work_spec_id takes key position 2 after tag, following PRIMARY KEY(`tag`,
                // `work_spec_id`).
                workTagColumns.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
                HashSet workTagForeignKeys = new HashSet(1);
                workTagForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet workTagIndices = new HashSet(1);
                workTagIndices.add(new IndexInfo("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id"), null));
                TableSchema expectedWorkTag = new TableSchema("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
                TableSchema foundWorkTag = TableSchema.read(db, "WorkTag");
                if (!expectedWorkTag.equals(foundWorkTag)) {
                    return new ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + expectedWorkTag + "\n Found:\n" + foundWorkTag);
                }
                HashMap systemIdColumns = new HashMap(2);
                // Single-column key: work_spec_id is position 1, and system_id is an ordinary NOT
                // NULL INTEGER.
                systemIdColumns.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
                systemIdColumns.put("system_id", new ColumnInfo(0, "system_id", "INTEGER", null, true, 1));
                HashSet systemIdForeignKeys = new HashSet(1);
                systemIdForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // SystemIdInfo has a foreign key but no index, so its index set is empty, just as
                // createTables builds no index on it.
                TableSchema expectedSystemId = new TableSchema("SystemIdInfo", systemIdColumns, systemIdForeignKeys, new HashSet(0));
                TableSchema foundSystemId = TableSchema.read(db, "SystemIdInfo");
                if (!expectedSystemId.equals(foundSystemId)) {
                    return new ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + expectedSystemId + "\n Found:\n" + foundSystemId);
                }
                HashMap workNameColumns = new HashMap(2);
                workNameColumns.put("name", new ColumnInfo(1, "name", "TEXT", null, true, 1));
                // Key position 2 follows name at position 1, in the order of PRIMARY KEY(`name`,
                // `work_spec_id`).
                workNameColumns.put("work_spec_id", new ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1));
                HashSet workNameForeignKeys = new HashSet(1);
                workNameForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet workNameIndices = new HashSet(1);
                workNameIndices.add(new IndexInfo("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id"), null));
                TableSchema expectedWorkName = new TableSchema("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
                TableSchema foundWorkName = TableSchema.read(db, "WorkName");
                if (!expectedWorkName.equals(foundWorkName)) {
                    return new ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + expectedWorkName + "\n Found:\n" + foundWorkName);
                }
                HashMap progressColumns = new HashMap(2);
                progressColumns.put("work_spec_id", new ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1));
                progressColumns.put("progress", new ColumnInfo(0, "progress", "BLOB", null, true, 1));
                HashSet progressForeignKeys = new HashSet(1);
                progressForeignKeys.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // Like SystemIdInfo, WorkProgress has the cascading foreign key but no index.
                TableSchema expectedProgress = new TableSchema("WorkProgress", progressColumns, progressForeignKeys, new HashSet(0));
                TableSchema foundProgress = TableSchema.read(db, "WorkProgress");
                if (!expectedProgress.equals(foundProgress)) {
                    return new ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + expectedProgress + "\n Found:\n" + foundProgress);
                }
                HashMap preferenceColumns = new HashMap(2);
                preferenceColumns.put("key", new ColumnInfo(1, "key", "TEXT", null, true, 1));
                // long_value is nullable, and Preference has neither foreign keys nor indexes, so
                // both sets are empty.
                preferenceColumns.put("long_value", new ColumnInfo(0, "long_value", "INTEGER", null, false, 1));
                TableSchema expectedPreference = new TableSchema("Preference", preferenceColumns, new HashSet(0), new HashSet(0));
                TableSchema foundPreference = TableSchema.read(db, "Preference");
                if (!expectedPreference.equals(foundPreference)) {
                    return new ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + expectedPreference + "\n Found:\n" + foundPreference);
                }
                // Reached only when all seven WorkDatabase tables have matched.
                return new ValidationResult(true, null);
            }
            case 2: {
                // Thirteen columns, with key as the single key column at position 1.
                HashMap notificationColumns = new HashMap(13);
                notificationColumns.put("key", new ColumnInfo(1, "key", "TEXT", null, true, 1));
                notificationColumns.put("type", new ColumnInfo(0, "type", "INTEGER", null, true, 1));
                notificationColumns.put("channel", new ColumnInfo(0, "channel", "TEXT", null, false, 1));
                // The map key and column name are the bare word when; the backticks in
                // createTables only quote it for SQL.
                notificationColumns.put("when", new ColumnInfo(0, "when", "INTEGER", null, true, 1));
                notificationColumns.put("smallIcon", new ColumnInfo(0, "smallIcon", "TEXT", null, false, 1));
                notificationColumns.put("title", new ColumnInfo(0, "title", "TEXT", null, false, 1));
                notificationColumns.put("text", new ColumnInfo(0, "text", "TEXT", null, false, 1));
                notificationColumns.put("largeIcon", new ColumnInfo(0, "largeIcon", "TEXT", null, false, 1));
                notificationColumns.put("bigImage", new ColumnInfo(0, "bigImage", "TEXT", null, false, 1));
                notificationColumns.put("payload", new ColumnInfo(0, "payload", "TEXT", null, false, 1));
                notificationColumns.put("showOnlyInBackground", new ColumnInfo(0, "showOnlyInBackground", "INTEGER", null, true, 1));
                notificationColumns.put("shouldPostpone", new ColumnInfo(0, "shouldPostpone", "INTEGER", null, true, 1));
                notificationColumns.put("postponeTimeMS", new ColumnInfo(0, "postponeTimeMS", "INTEGER", null, true, 1));
                // NotificationBean has no foreign keys or indexes, so both sets are empty.
                TableSchema expectedNotification = new TableSchema("NotificationBean", notificationColumns, new HashSet(0), new HashSet(0));
                TableSchema foundNotification = TableSchema.read(db, "NotificationBean");
                if (!expectedNotification.equals(foundNotification)) {
                    return new ValidationResult(false, "NotificationBean(com.zenvonia.push.data.NotificationBean).\n Expected:\n" + expectedNotification + "\n Found:\n" + foundNotification);
                }
                return new ValidationResult(true, null);
            }
            default: {
                // Eleven columns: key, the five str slots and the five num slots.
                HashMap miscColumns = new HashMap(11);
                miscColumns.put("key", new ColumnInfo(1, "key", "TEXT", null, true, 1));
                miscColumns.put("str1", new ColumnInfo(0, "str1", "TEXT", null, false, 1));
                miscColumns.put("str2", new ColumnInfo(0, "str2", "TEXT", null, false, 1));
                miscColumns.put("str3", new ColumnInfo(0, "str3", "TEXT", null, false, 1));
                miscColumns.put("str4", new ColumnInfo(0, "str4", "TEXT", null, false, 1));
                miscColumns.put("str5", new ColumnInfo(0, "str5", "TEXT", null, false, 1));
                // The num columns are NOT NULL with no default, so an insert that omits any of the
                // five is rejected by SQLite.
                miscColumns.put("num1", new ColumnInfo(0, "num1", "INTEGER", null, true, 1));
                miscColumns.put("num2", new ColumnInfo(0, "num2", "INTEGER", null, true, 1));
                miscColumns.put("num3", new ColumnInfo(0, "num3", "INTEGER", null, true, 1));
                miscColumns.put("num4", new ColumnInfo(0, "num4", "INTEGER", null, true, 1));
                miscColumns.put("num5", new ColumnInfo(0, "num5", "INTEGER", null, true, 1));
                // The default branch checks this one table only. Its success or failure is the
                // whole validation result.
                TableSchema expectedMisc = new TableSchema("BiMisc", miscColumns, new HashSet(0), new HashSet(0));
                TableSchema foundMisc = TableSchema.read(db, "BiMisc");
                if (!expectedMisc.equals(foundMisc)) {
                    return new ValidationResult(false, "BiMisc(com.doodlemobile.doodle_bi.db.entity.BiMisc).\n Expected:\n" + expectedMisc + "\n Found:\n" + foundMisc);
                }
                return new ValidationResult(true, null);
            }
        }
    }
}
