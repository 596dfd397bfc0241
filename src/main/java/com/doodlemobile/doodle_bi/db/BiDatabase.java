package com.doodlemobile.doodle_bi.db;

import room.RoomDatabase;

import app.helpers.AppHelper;

/**
 * The static instance is the shared handle, and getDao gives the AppHelper bound to this database.
 */
public abstract class BiDatabase extends RoomDatabase {
    public static BiDatabase instance;

    public abstract AppHelper getDao();
}
