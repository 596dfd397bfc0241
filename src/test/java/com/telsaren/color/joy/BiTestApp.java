/*
 * Application class for AnalyticsTest. Each start first calls BiServer.start, so the recorded post
 * count excludes everything this start sends. It then clears the BI and ads singletons so
 * super.onCreate builds them anew.
 */
package com.telsaren.color.joy;

import com.doodlemobile.doodle_bi.AdEventRecorder;
import com.doodlemobile.doodle_bi.BiConfig;
import com.doodlemobile.doodle_bi.ConversionData;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.doodlemobile.doodle_bi.EventSender;
import com.doodlemobile.doodle_bi.SessionManager;
import com.doodlemobile.doodle_bi.db.BiDatabase;
import com.doodlemobile.helper.DoodleAds;

/**
 * CBApp for the analytics tests. The BI part keeps its singletons in statics, which Robolectric
 * keeps from one test to the next, so each start drops them and the ads part's first (as a new
 * process would), and makes sure the BI server stand-in answers at the address of settings.xml.
 */
public class BiTestApp extends CBApp {
   @Override public void onCreate() {
      BiServer.start(this);
      try {
         // DoodleBI's static instance field is reached by reflection, and a static field is set
         // with a null target; the other singletons are assigned directly.
         java.lang.reflect.Field f = DoodleBI.class.getDeclaredField("instance");
         f.setAccessible(true);
         f.set(null, null);
      } catch (ReflectiveOperationException e) {
         throw new AssertionError(e);
      }
      AdEventRecorder.instance = null;
      SessionManager.instance = null;
      EventSender.instance = null;
      BiConfig.instance = null;
      ConversionData.instance = null;
      BiDatabase.instance = null;
      DoodleAds.biListener = null;
      app.ads.AdsController.instance = null; // so the first activity starts the ads part again
      super.onCreate();
   }
}
