package com.telsaren.color.joy;

import android.app.Application;
import android.content.Context;

import app.data.PictureRepository;
import com.telsaren.color.joy.data.db.CBDatabase;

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
      instance = this;
      context = getApplicationContext();
   }

   /** The picture data; the database ("color-book-db") is built once, on the application context. */
   public synchronized PictureRepository getPictureRepository() {
      if (pictureRepository == null) {
         pictureRepository = new PictureRepository(CBDatabase.getInstance(getApplicationContext()), 0);
      }
      return pictureRepository;
   }
}
