/*
 * Room database implementation for the NotificationBean table. It builds the SQLite open helper
 * around a RoomSchemaDelegate and sets up invalidation tracking for that one table. It also lazily
 * creates the DAO, a MediaRequestHandler, and fills it with an upsert adapter and a delete-by-key
 * statement that both run against this database. callbacks and init expose Room's protected
 * callback list and database setup so RoomSchemaDelegate can reach them.
 */
package com.zenvonia.push.data;

import app.schema.RoomSchemaDelegate;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.SharedSQLiteStatement;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import media.pipeline.MediaRequestHandler;
import media.pipeline.NotificationBean;

@SuppressWarnings("unchecked")
public final class PushDatabase_Impl extends PushDatabase {
  /**
   * Cached DAO. It is volatile so the unlocked read in notificationDao sees an instance that
   * another thread has fully published.
   */
  public volatile MediaRequestHandler _notificationDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings are the schema identity hashes that RoomOpenHelper compares with the stored
    // schema when it opens the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomSchemaDelegate(this, 2), "2086f47b4014a6e5c735d9304e1d3eef", "9de670f652815c8bf0f51975a40f5140");
    final Context _context = configuration.context;
    // The SQLite configuration builder needs a context, so a configuration without one fails here
    // before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so observers are told only about changes to
    // NotificationBean.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NotificationBean");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list because it needs no type converters.
    _typeConvertersMap.put(MediaRequestHandler.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so an empty list is returned.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletion and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `NotificationBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletion back to the main
      // file. VACUUM cannot run inside a transaction, so it is issued only when no outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Binds a nullable string: null becomes SQL NULL, so nullable bean fields map to NULL columns.
   */
  static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public final MediaRequestHandler notificationDao() {
    // Double-checked lazy creation. The unlocked read returns the cached DAO once it exists, and
    // the second check under the lock stops two threads from each building a DAO.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          final MediaRequestHandler _dao = new MediaRequestHandler();
          _dao.uri = this;
          // trackSink writes beans with INSERT OR REPLACE. A row that conflicts with an existing
          // one on a unique key replaces that row instead of failing.
          _dao.trackSink = new EntityInsertionAdapter<NotificationBean>(this) {
            @Override
            public String createQuery() {
              return "INSERT OR REPLACE INTO `NotificationBean` (`key`,`type`,`channel`,`when`,`smallIcon`,`title`,`text`,`largeIcon`,`bigImage`,`payload`,`showOnlyInBackground`,`shouldPostpone`,`postponeTimeMS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NotificationBean value) {
              // Indexes 1 to 13 follow the column order in the INSERT query, so the two must be
              // reordered together.
              bindText(stmt, 1, value.key);
              stmt.bindLong(2, value.type);
              bindText(stmt, 3, value.channel);
              stmt.bindLong(4, value.when);
              bindText(stmt, 5, value.smallIcon);
              bindText(stmt, 6, value.title);
              bindText(stmt, 7, value.text);
              bindText(stmt, 8, value.largeIcon);
              bindText(stmt, 9, value.bigImage);
              bindText(stmt, 10, value.payload);
              // Booleans are stored as 1 or 0 because SQLite has no boolean type.
              stmt.bindLong(11, value.showOnlyInBackground ? 1 : 0);
              stmt.bindLong(12, value.shouldPostpone ? 1 : 0);
              stmt.bindLong(13, value.postponeTimeMS);
            }
          };
          // sampleWriter deletes the row with the given key. SharedSQLiteStatement lets repeated
          // calls reuse one compiled statement.
          _dao.sampleWriter = new SharedSQLiteStatement(this) {
            @Override
            public String createQuery() {
              return "DELETE FROM NotificationBean WHERE `key` = ?";
            }
          };
          // Assigned only after both fields are set, so a reader of the volatile field never gets
          // a half-built DAO.
          _notificationDao = _dao;
        }
        return _notificationDao;
      }
    }
  }

    /** Room's callbacks, for RoomSchemaDelegate. */
    public final java.util.List<? extends androidx.room.RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    /** Hands the opened database to Room, for RoomSchemaDelegate. */
    public final void init(androidx.sqlite.db.SupportSQLiteDatabase db) {
        mDatabase = db;
        // Starts Room's invalidation tracking on the newly opened database, after mDatabase has
        // been assigned above.
        internalInitInvalidationTracker(db);
    }
}
