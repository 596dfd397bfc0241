package com.telsaren.color.joy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.zenvonia.push.alarm.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import manager.AppManager;
import media.pipeline.NotificationBean;

/** Scheduled notifications, from the alarm to the shade. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationTest {
   /** AppManager is made once a process: it keeps the first test's application, whose services it uses. */
   static android.content.Context app() {
      return AppManager.instance.app;
   }

   static void drain() throws Exception {
      AppManager.instance.executor.submit(() -> {}).get();
      shadowOf(Looper.getMainLooper()).idle();
      AppManager.instance.executor.submit(() -> {}).get();
   }

   static int stored(String key) {
      try (android.database.Cursor c = com.zenvonia.push.data.PushDatabase.instance.query("select count(*) from NotificationBean where `key` = ?", new Object[]{key})) {
         c.moveToFirst();
         return c.getInt(0);
      }
   }

   @Test public void aScheduledNotificationShowsWhenItsAlarmFires() throws Exception {
      NotificationBean bean = new notification.NotificationBuilder(null).build();
      bean.key = "test_reminder";
      bean.title = "Time to paint";
      bean.text = "Your pictures are waiting";
      app.util.AppUtils.scheduleNotification(CBApp.instance, bean);
      drain();
      Intent fired = null;
      for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
         Intent i = shadowOf(alarm.operation).getSavedIntent();
         if ("test_reminder".equals(i.getStringExtra("noti_key"))) {
            assertEquals(bean.when, alarm.getTriggerAtMs());
            fired = i;
         }
      }
      assertEquals(1, stored("test_reminder"));
      new AlarmReceiver().onReceive(app(), fired);
      drain();
      Notification shown = null;
      for (Notification n : shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications())
         if ("Time to paint".equals(shadowOf(n).getContentTitle().toString())) shown = n;
      assertTrue(shown != null);
      assertEquals("Your pictures are waiting", shadowOf(shown).getContentText().toString());
      assertEquals(0, stored("test_reminder"));
   }

   @Test public void theFirstScreenSetsTheDailyRemindersForTheNextSevenDays() throws Exception {
      AppManager.instance = null; // as in a new process: made again on this test's application
      AppManager.init(CBApp.instance);
      com.telsaren.color.joy.dev.Screens.launchFromManifest();
      drain();
      java.util.Set<Integer> days = new java.util.TreeSet<>();
      for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
         java.util.Calendar at = java.util.Calendar.getInstance();
         at.setTimeInMillis(alarm.getTriggerAtMs());
         if (at.get(java.util.Calendar.HOUR_OF_DAY) == 19 && at.get(java.util.Calendar.MINUTE) == 50 && alarm.getTriggerAtMs() > System.currentTimeMillis())
            days.add((int) ((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 86400000L));
      }
      java.util.Calendar today = java.util.Calendar.getInstance();
      boolean todaysPassed = today.get(java.util.Calendar.HOUR_OF_DAY) * 60 + today.get(java.util.Calendar.MINUTE) >= 19 * 60 + 50;
      assertEquals(todaysPassed ? 6 : 7, days.size()); // a slot already past is skipped
      com.telsaren.color.joy.dev.Screens.closeAll();
   }
}
