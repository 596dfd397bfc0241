package com.telsaren.color.joy.data.db;

import A0.i_2;

import app.picture.dao.ColorController;
import app.picture.dao.EncodeRequest;
import dao.PaintRecordDao;

import G7.m_2;

import android.content.Context;

import app.schema.RoomSchemaDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import q1.k_2;

import r1.a_2;

import v1.b_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CBDatabase_Impl extends CBDatabase {
  public volatile PaintRecordDao _paintRecordDao;

  public volatile ColorController _pictureDao;

  public volatile EncodeRequest _dailyDao;

  @Override
  public final b_2 e(q1.b_2 config) {
    final RoomSchemaDelegate _openCallback = new RoomSchemaDelegate(this);
    final m_2 _openHelper = new m_2(config, _openCallback, "f1dd9a72b3a7d7a5dd95aa402592c893", "59ee876444f69c2d4d255dc59e7fe6c4");
    final Context _context = config.b;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final i_2 _sqliteConfig = new i_2(_context, config.c, _openHelper, false);
    final b_2 _helper = config.a.e(_sqliteConfig);
    return _helper;
  }

  @Override
  public final k_2 d() {
    // Only these three tables are registered, and both maps are empty.
    return new k_2(this, new HashMap<String, Set<String>>(0), new HashMap<String, Set<String>>(0), "CBPicture","CBDaily","CBPaintRecord");
  }

  @Override
  public List<a_2> f() {
    return Arrays.asList();
  }

  @Override
  public Set g() {
    final Set _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PaintRecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(ColorController.class, Collections.emptyList());
    _typeConvertersMap.put(EncodeRequest.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public ColorController pictureDao() {
    if (_pictureDao != null) {
      return _pictureDao;
    } else {
      synchronized(this) {
        if(_pictureDao == null) {
          _pictureDao = new ColorController(this);
        }
        return _pictureDao;
      }
    }
  }

  @Override
  public EncodeRequest dailyDao() {
    if (_dailyDao != null) {
      return _dailyDao;
    } else {
      synchronized(this) {
        if(_dailyDao == null) {
          _dailyDao = new EncodeRequest(this);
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
