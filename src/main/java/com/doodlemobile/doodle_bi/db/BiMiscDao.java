/*
 * Room DAO for the BiMisc table: an existence check by key, and an insert that replaces any row
 * with the same key, so repeating an insert for a key never fails on a conflict.
 */
package com.doodlemobile.doodle_bi.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.doodlemobile.doodle_bi.db.entity.BiMisc;

@Dao
public interface BiMiscDao {
    @Query("SELECT EXISTS(SELECT 1 FROM BiMisc WHERE `key` = :key)")
    boolean queryExistence(String key);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMisc(BiMisc misc);
}
