/*
 * Wraps an open SupportSQLiteDatabase so that schema code can run statements and read table info
 * through a single object.
 */
package app.sql;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The open database as the schema delegate (app.schema.RoomSchemaDelegate) uses it. */
public final class SqlDatabase {
    public final SupportSQLiteDatabase db;

    public SqlDatabase(SupportSQLiteDatabase db) {
        this.db = db;
    }

    /** Runs one SQL statement that returns no rows. */
    public final void execSQL(String sql) {
        this.db.execSQL(sql);
    }
}
