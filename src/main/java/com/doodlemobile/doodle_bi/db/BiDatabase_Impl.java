/*
 * Room database implementation for the single BiMisc table. createOpenHelper wraps RoomOpenHelper
 * and RoomSchemaDelegate in a configured SQLite open helper. getDao builds one shared
 * BiMiscDao_Impl on first use. clearAllTables empties the table inside a transaction. callbacks
 * and init expose Room's protected state to the schema delegate.
 */
package com.doodlemobile.doodle_bi.db;

import app.schema.RoomSchemaDelegate;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final public  class BiDatabase_Impl extends BiDatabase {

    public volatile BiMiscDao _biMiscDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Tracks only BiMisc, with no shadow tables or view mappings, so observers of that table
        // are told about changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "BiMisc");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper openHelperDelegate = new RoomOpenHelper(databaseConfiguration, new RoomSchemaDelegate(this, 3), "d995fda85b2bf21c62993fd2f9fffe1a", "b1325e5cddc8b190ff2f6a25dd4ed584");
        Context context = databaseConfiguration.context;
        // Without a context the platform helper cannot be configured, so this fails early with
        // IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(openHelperDelegate).build();
        // The factory from the configuration decides which SQLite implementation actually opens
        // the file.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no automatic migrations between schema versions.
        return Arrays.asList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with no required type converters.
        hashMap.put(BiMiscDao.class, Collections.emptyList());

        return hashMap;
    }

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked path see a fully built
     * DAO, and the lock ensures only one is created.
     */
    @Override
    public final BiMiscDao getDao() {
        BiMiscDao object;
        if (this._biMiscDao != null) {
            return this._biMiscDao;
        } else
            synchronized (this) {
                if (this._biMiscDao == null) {
                    this._biMiscDao = new BiMiscDao_Impl(this);
                }
                // This is read while the lock is still held, so the value returned is the one this
                // block saw or created.
                object = this._biMiscDao;
            }
        return object;
    }

    /** Deletes every BiMisc row. */
    @Override
    public final void clearAllTables() {
        // Room's assertNotMainThread throws when this is called on the main thread, unless the
        // configuration allows main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `BiMisc`");
            super.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls the delete back.
            super.endTransaction();
        }
    }

    /** Room's callbacks, for RoomSchemaDelegate. */
    public final List<RoomDatabase.Callback> callbacks() {
        // mCallbacks is RoomDatabase's protected list of callbacks, cast here to its element type.
        return (List<RoomDatabase.Callback>) this.mCallbacks;
    }

    /** What an opened database needs first: keep it and start invalidation tracking on it. */
    public final void init(SupportSQLiteDatabase db) {
        this.mDatabase = db;
        super.internalInitInvalidationTracker(db);
    }
}
