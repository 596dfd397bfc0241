package com.doodlemobile.doodle_bi.db;

import app.schema.RoomSchemaDelegate;

import app.task.ConversionData;

import app.helpers.AppHelper;

import openhelper.OpenHelperCallback;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import room.DatabaseConfiguration;
import room.InvalidationTracker;

import sqlite.DatabaseOpenHelper;

final public  class BiDatabase_Impl extends BiDatabase {

    public volatile AppHelper _appHelper;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped. BiMisc is the only table tracked for invalidation.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "BiMisc");
    }

    @Override
    public final DatabaseOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        OpenHelperCallback openHelperDelegate = new OpenHelperCallback(databaseConfiguration, new RoomSchemaDelegate(this, 3), "d995fda85b2bf21c62993fd2f9fffe1a", "b1325e5cddc8b190ff2f6a25dd4ed584");
        Context context = databaseConfiguration.context;
        // Checked before the open helper is built, so a missing context fails here.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        ConversionData conversionData = new ConversionData(context, databaseConfiguration.name, openHelperDelegate, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(conversionData);
    }

    @Override
    public final List getAutoMigrations() {
        // No automatic migrations or migration specs are declared.
        return Arrays.asList();
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // AppHelper is registered with no required type converters.
        hashMap.put(AppHelper.class, Collections.EMPTY_LIST);

        return hashMap;
    }

    /**
     * Double-checked lazy creation. The volatile field lets the unlocked path see a fully built
     * AppHelper, and the lock ensures only one is created.
     */
    @Override
    public final AppHelper getDao() {
        AppHelper object;
        if (this._appHelper != null) {
            return this._appHelper;
        } else
            synchronized (this) {
                if (this._appHelper == null) {
                    this._appHelper = new AppHelper(this);
                }
                object = this._appHelper;
            }
        return object;
    }
}
