/*
 * Concrete Room database behind CBDatabase. It builds the SQLite open helper, registers the three
 * tables for change tracking, and creates each DAO lazily, exactly once. It also declares that no
 * auto migrations or type converters are needed. clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package com.telsaren.color.joy.data.db;

import app.picture.dao.DailyDao;
import app.picture.dao.PictureDao;
import dao.PaintRecordDao;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.schema.RoomSchemaDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CBDatabase_Impl extends CBDatabase {
  public volatile PaintRecordDao _paintRecordDao;

  public volatile PictureDao _pictureDao;

  public volatile DailyDao _dailyDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final RoomSchemaDelegate _openCallback = new RoomSchemaDelegate(this);
    // Room compares these values with the identity hash stored in the database when it is opened.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, _openCallback, "f1dd9a72b3a7d7a5dd95aa402592c893", "59ee876444f69c2d4d255dc59e7fe6c4");
    final Context _context = config.context;
    // The SQLite configuration builder needs a context, so construction stops here without one.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(config.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no shadow tables or views. The listed names are the
    // tables whose writes notify observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "CBPicture","CBDaily","CBPaintRecord");
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // There are no auto migrations, so the list is empty and the set below requires no specs.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO maps to an empty list, meaning none of them needs a type converter.
    _typeConvertersMap.put(PaintRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(PictureDao.class, Collections.emptyList());
    _typeConvertersMap.put(DailyDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CBPicture`");
      _db.execSQL("DELETE FROM `CBDaily`");
      _db.execSQL("DELETE FROM `CBPaintRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file.
      // VACUUM runs only when no transaction is open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /** The registered callbacks, for the open-helper delegate (app.schema.RoomSchemaDelegate). */
  public final List<? extends Callback> callbacks() {
    return mCallbacks;
  }

  /** Called by the open-helper delegate when the database is opened. */
  public final void init(SupportSQLiteDatabase db) {
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public PictureDao pictureDao() {
    // Double-checked lazy creation: the volatile field lets later calls skip the lock, and the
    // second check inside the lock stops two threads from each building a DAO. The other two
    // getters work the same way.
    if (_pictureDao != null) {
      return _pictureDao;
    } else {
      synchronized(this) {
        if(_pictureDao == null) {
          _pictureDao = new PictureDao(this);
        }
        return _pictureDao;
      }
    }
  }

  @Override
  public DailyDao dailyDao() {
    if (_dailyDao != null) {
      return _dailyDao;
    } else {
      synchronized(this) {
        if(_dailyDao == null) {
          _dailyDao = new DailyDao(this);
        }
        return _dailyDao;
      }
    }
  }

  @Override
  public PaintRecordDao paintRecordDao() {
    if (_paintRecordDao != null) {
      return _paintRecordDao;
    } else {
      synchronized(this) {
        if(_paintRecordDao == null) {
          _paintRecordDao = new PaintRecordDao(this);
        }
        return _paintRecordDao;
      }
    }
  }
}
