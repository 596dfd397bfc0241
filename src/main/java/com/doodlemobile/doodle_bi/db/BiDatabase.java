package com.doodlemobile.doodle_bi.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.doodlemobile.doodle_bi.db.entity.BiMisc;

/**
 * The static instance is the shared handle, and getDao gives the BiMisc DAO bound to this database.
 */
@Database(entities = {BiMisc.class}, version = 1, exportSchema = false)
public abstract class BiDatabase extends RoomDatabase {
    public static BiDatabase instance;

    public abstract BiMiscDao getDao();
}
