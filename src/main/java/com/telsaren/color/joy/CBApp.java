/*
 * Sets up process-wide state in onCreate, before any screen runs. It publishes itself and its
 * context in statics, loads settings from the cb_sp_1 preferences into shared holders, registers
 * the lifecycle handler, starts the BI library and initialises the app manager. Other code reads
 * CBApp.instance and the AppUtils statics, so those are valid only after onCreate. The picture
 * repository is built lazily, under the instance's lock.
 */
package com.telsaren.color.joy;

import android.app.Application;
import android.content.Context;

import app.core.LifecycleHandler;
import app.data.PictureRepository;
import app.util.AppUtils;
import com.appsflyer.AppsFlyerLib;
import com.doodlemobile.doodle_bi.AdEventCallback;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.telsaren.color.joy.data.db.CBDatabase;
import export.ImageExporter;
import manager.AppManager;
import permission.PermissionHelper;
import state.AppState;

/**
 * The application. Its statics are the process-wide entry points: the instance and its context.
 * onCreate starts what no screen starts by itself.
 */
public class CBApp extends Application {
   public static CBApp instance;
   public static Context context;

   /** Written by LifecycleHandler (mode 2): when the app last went to the background, and how many activities are started. */
   public long lastPauseMillis;
   public int activityCount;
   private PictureRepository pictureRepository;

   @Override
   public void onCreate() {
      super.onCreate();
      // Set first, so everything started below can already reach the instance and the context.
      instance = this;
      context = getApplicationContext();
      AppUtils.appContext = this;
      AppUtils.prefs = getSharedPreferences("cb_sp_1", 0);
      // the picture server's addresses are settings (res/values/settings.xml)
      AppUtils.thumbBaseUrl = getString(R.string.thumb_base_url);
      ImageExporter.baseUrl = getString(R.string.picture_data_url);
      PermissionHelper.init(this);
      // Until they are changed, single-row editing defaults to on and auto switch defaults to off.
      AppState.singleRowEdit.setValue(AppUtils.prefs.getBoolean("single_row", true));
      // the settings' "auto switch colour": the game moves to the next colour by itself, and skips the choose-colour prompts
      app.util2.AppHelper.shouldTrack = AppUtils.prefs.getBoolean("auto_sw", false);
      AppUtils.recordOpenStats(this);
      registerActivityLifecycleCallbacks(new LifecycleHandler(this, 2));
      // the BI server's address is a setting (res/values/settings.xml)
      DoodleBI.onCreate(this, AppsFlyerLib.getInstance().getAppsFlyerUID(this), getString(R.string.bi_record_url),
              getString(R.string.bi_events_url), "", new AdEventCallback() {});
      AppManager.init(this);
   }

   /** The picture data; the database ("color-book-db") is built once, on the application context. */
   public synchronized PictureRepository getPictureRepository() {
      // synchronized stops two threads from each building a repository, so the null check
      // guarantees one repository per process.
      if (pictureRepository == null) {
         pictureRepository = new PictureRepository(CBDatabase.getInstance(getApplicationContext()), 0);
      }
      return pictureRepository;
   }
}
