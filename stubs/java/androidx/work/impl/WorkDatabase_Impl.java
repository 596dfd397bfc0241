// Stand-in for WorkManager internal WorkDatabase_Impl, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.work.impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.sql.SqlDatabase;

import java.util.ArrayList;

public final class WorkDatabase_Impl extends q1.q_2 {
    public static int t;
    public ArrayList callbacks;
    public SqlDatabase database;

    public void init(SqlDatabase db) {}

    /**
     * Returns null, while Room's generated WorkDatabase_Impl builds a working open helper.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) { return null; }

    @Override
    protected InvalidationTracker createInvalidationTracker() { return null; }

    @Override
    public void clearAllTables() {}
}
