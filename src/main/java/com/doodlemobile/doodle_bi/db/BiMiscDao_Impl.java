/*
 * Implements the DAO directly on Room. queryExistence runs a pooled query and reads a single int,
 * and insertMisc binds an entity through an insertion adapter inside a transaction. Both calls are
 * blocking and assert that they are not inside a suspending transaction.
 */
package com.doodlemobile.doodle_bi.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.doodlemobile.doodle_bi.db.entity.BiMisc;

/**
 * BiMiscDao on Room, in the form Room's compiler gives it.
 */
public final class BiMiscDao_Impl implements BiMiscDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<BiMisc> insertionAdapter;

    public BiMiscDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<BiMisc>(db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `BiMisc` (`key`,`str1`,`str2`,`str3`,`str4`,`str5`,`num1`,`num2`,`num3`,`num4`,`num5`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, BiMisc entity) {
                // key is @NonNull and is bound directly; the five text slots may be null and need
                // bindNull, because bindString rejects null.
                stmt.bindString(1, entity.key);
                String[] strs = {entity.str1, entity.str2, entity.str3, entity.str4, entity.str5};
                // Text slots bind to parameters 2 to 6 in column order, and the numbers follow at
                // 7 to 11.
                for (int i = 0; i < 5; i++) {
                    if (strs[i] == null) {
                        stmt.bindNull(2 + i);
                    } else {
                        stmt.bindString(2 + i, strs[i]);
                    }
                }
                stmt.bindLong(7, entity.num1);
                stmt.bindLong(8, entity.num2);
                stmt.bindLong(9, entity.num3);
                stmt.bindLong(10, entity.num4);
                stmt.bindLong(11, entity.num5);
            }
        };
    }

    @Override
    public boolean queryExistence(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM BiMisc WHERE `key` = ?)", 1);
        // The acquired query comes from a pool, and releasing it in finally returns it to the pool
        // even if reading the cursor throws.
        query.bindString(1, key);
        this.db.assertNotSuspendingTransaction();
        Cursor cursor = this.db.query(query, null);
        try {
            // EXISTS yields exactly one row holding 0 or 1; an empty cursor counts as absent.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insertMisc(BiMisc misc) {
        this.db.assertNotSuspendingTransaction();
        // The transaction makes the insert atomic: if an exception skips setTransactionSuccessful,
        // endTransaction rolls the insert back.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(misc);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
