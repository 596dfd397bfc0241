package com.zenvonia.push.data;

import app.task.ConversionData;

import app.schema.RoomSchemaDelegate;

import app.picture.dao.FlushTask;

import database.ChangeInfo;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import media.pipeline.MediaRequestHandler;

import room.DatabaseConfiguration;
import room.InvalidationTracker;

import migration.Migration;

import sqlite.SupportSQLiteOpenHelper;

import app.picture.dao.InsertAdapter;

@SuppressWarnings("unchecked")
public final class PushDatabase_Impl extends PushDatabase {
  public volatile MediaRequestHandler _notificationDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two identity strings belong with the schema the delegate describes and change only
    // together with it.
    final ChangeInfo _openCallback = new ChangeInfo(configuration, new RoomSchemaDelegate(this, 2), "2086f47b4014a6e5c735d9304e1d3eef", "9de670f652815c8bf0f51975a40f5140");
    final Context _context = configuration.context;
    // A configuration without a context is rejected before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final ConversionData _sqliteConfig = new ConversionData(_context, configuration.name, _openCallback, false);
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only the NotificationBean table is tracked for invalidation.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationBean");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters.
    _typeConvertersMap.put(MediaRequestHandler.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto-migrations are declared.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations() {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final MediaRequestHandler notificationDao() {
    // Lazy DAO creation with double-checked locking; the volatile field is the fast path.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          final MediaRequestHandler _dao = new MediaRequestHandler();
          _dao.database = this;
          _dao.insertAdapter = new InsertAdapter(this, 11);
          _dao.flushTask = new FlushTask(this, 11);
          // Published only after every field is set, so other threads never see a half-built DAO.
          _notificationDao = _dao;
        }
        return _notificationDao;
      }
    }
  }
}
