/*
 * Room entity for generic keyed rows. The key is the primary key, so a REPLACE insert overwrites
 * any existing row, and the text and number slots hold whatever the caller puts in them.
 */
package com.doodlemobile.doodle_bi.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the BiMisc table: a key plus spare text and number slots. A once-only event stores
 * its marker key here.
 */
@Entity(tableName = "BiMisc")
public class BiMisc {
    @PrimaryKey
    @NonNull
    public String key = "";
    public String str1;
    public String str2;
    public String str3;
    public String str4;
    public String str5;
    /**
     * The numbers are primitive longs, so a slot left unset is stored as 0, never as NULL.
     */
    public long num1;
    public long num2;
    public long num3;
    public long num4;
    public long num5;
}
