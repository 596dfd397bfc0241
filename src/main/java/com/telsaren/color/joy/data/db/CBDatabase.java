/*
 * Room database holding pictures, daily entries and paint records, shared as one process-wide
 * instance. Room may drop and rebuild the store when no migration path fits, upgrade or downgrade.
 * The only migration registered is 1 to 2, and main-thread queries are allowed. existsFlag is
 * posted true only when the database file already exists at first creation.
 */
package com.telsaren.color.joy.data.db;

import schema.SchemaMigration;

import app.picture.dao.DailyDao;
import app.picture.dao.PictureDao;
import dao.PaintRecordDao;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import java.io.File;

public abstract class CBDatabase extends RoomDatabase {
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2,
            0);
    public static volatile CBDatabase instance;

    public abstract PictureDao pictureDao();
    public abstract DailyDao dailyDao();
    public abstract PaintRecordDao paintRecordDao();

    public final MutableLiveData<Boolean> existsFlag = new MutableLiveData<>();

    public static CBDatabase buildDatabase(Context context) {
        RoomDatabase.Builder<CBDatabase> builder = Room.databaseBuilder(context, CBDatabase.class, "color-book-db");
        builder.addMigrations(new Migration[0]);
        builder.fallbackToDestructiveMigration();
        builder.fallbackToDestructiveMigrationOnDowngrade();
        builder.allowMainThreadQueries();
        builder.addMigrations(MIGRATION_1_2);
        return builder.build();
    }

    public static CBDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CBDatabase.class) {
                if (instance == null) {
                    // The application context is used so the shared instance does not hold on to
                    // the caller's context.
                    instance = buildDatabase(context.getApplicationContext());

                    File dbFile = context.getDatabasePath("color-book-db");
                    if (dbFile.exists()) {
                        instance.existsFlag.postValue(true);
                    }
                }
            }
        }

        return instance;
    }
}
