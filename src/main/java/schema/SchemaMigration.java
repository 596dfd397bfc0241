/*
 * A Room Migration whose migrate runs the delegate's table creation for the current schema. It
 * does this whatever start and end versions the instance was built with.
 */
package schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.schema.RoomSchemaDelegate;

import com.telsaren.color.joy.data.db.CBDatabase_Impl;

/** A CBDatabase migration; kind 0 is 1 to 2. */
public final class SchemaMigration extends Migration {
    public final int kind;

    public SchemaMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    /** The version 1 schema is not known: the version 2 tables that are missing are created. */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // The delegate is given a null database, so only the db argument passed to createAllTables
        // is used.
        new RoomSchemaDelegate((CBDatabase_Impl) null).createAllTables(db);
    }
}
