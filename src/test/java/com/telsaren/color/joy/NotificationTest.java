/*
 * Robolectric tests that follow notifications from scheduling, through an AlarmManager alarm and a
 * NotificationBean row, to the notification shade, and data messages delivered to
 * DoodlePushService. A new AppManager is made before each test. drain() waits for AppManager's
 * executor, runs the main looper, and waits on the executor again, so work passed between the two
 * threads settles before the asserts. alarmOf and intentOf find a scheduled alarm by the noti_key
 * extra of its PendingIntent, and stored counts a key's rows in PushDatabase. Tests fire alarms by
 * calling AlarmReceiver.onReceive directly with the alarm's saved intent.
 */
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
   /** AppManager is made once a process; Robolectric keeps it from test to test, with an earlier test's application. */
   @org.junit.Before public void newProcess() {
      // The static is nulled before init so the instance is made for this test's application;
      // app() and drain() read it.
      AppManager.instance = null;
      AppManager.init(CBApp.instance);
   }

   static android.content.Context app() {
      return AppManager.instance.app;
   }

   static void drain() throws Exception {
      // A no-op task is submitted and awaited, so the call returns only after the executor has
      // reached it; the idle then runs main-thread follow-ups, and the second round catches
      // executor work that those posted.
      AppManager.instance.executor.submit(() -> {}).get();
      shadowOf(Looper.getMainLooper()).idle();
      AppManager.instance.executor.submit(() -> {}).get();
   }

   static int stored(String key) {
      // The key is a bound parameter. try-with-resources closes the cursor even if the read
      // throws. count(*) always returns one row, so the result of moveToFirst is not checked.
      try (android.database.Cursor c = com.zenvonia.push.data.PushDatabase.instance.query("select count(*) from NotificationBean where `key` = ?", new Object[]{key})) {
         c.moveToFirst();
         return c.getInt(0);
      }
   }

   @Test public void aScheduledNotificationShowsWhenItsAlarmFires() throws Exception {
      // NotificationBuilder(null).build() gives a bean whose when field is the trigger time
      // checked below.
      NotificationBean bean = new notification.NotificationBuilder(null).build();
      bean.key = "test_reminder";
      bean.title = "Time to paint";
      bean.text = "Your pictures are waiting";
      bean.showOnlyInBackground = false; // shown whether or not a screen is in front
      app.util.AppUtils.scheduleNotification(CBApp.instance, bean);
      drain();
      // The alarm must be set for exactly bean.when, and the row must stay stored until the alarm
      // fires.
      assertEquals(bean.when, alarmOf("test_reminder").getTriggerAtMs());
      assertEquals(1, stored("test_reminder"));
      // onReceive is called with the alarm's own saved intent, as the system would call it when
      // the alarm fires.
      new AlarmReceiver().onReceive(app(), intentOf("test_reminder"));
      drain();
      Notification shown = null;
      // Every posted notification is scanned for the title, since others may be posted as well.
      for (Notification n : shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications())
         if ("Time to paint".equals(shadowOf(n).getContentTitle().toString())) shown = n;
      assertTrue(shown != null);
      assertEquals("Your pictures are waiting", shadowOf(shown).getContentText().toString());
      // Once the notification is shown, the key's row is gone.
      assertEquals(0, stored("test_reminder"));
   }

   @Test public void theFirstScreenSetsTheDailyRemindersForTheNextSevenDays() throws Exception {
      // Opening the first screen schedules the daily reminders; drain() lets that work reach
      // AlarmManager.
      com.telsaren.color.joy.dev.Screens.launchFromManifest();
      drain();
      java.util.Set<Integer> days = new java.util.TreeSet<>();
      for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
         java.util.Calendar at = java.util.Calendar.getInstance();
         at.setTimeInMillis(alarm.getTriggerAtMs());
         // Only future alarms at 19:50 local time count, each keyed by whole days from now through
         // integer division by 86400000 ms. An alarm 30 hours ahead maps to 1 and one 2 hours
         // ahead maps to 0; the TreeSet keeps one entry per day.
         if (at.get(java.util.Calendar.HOUR_OF_DAY) == 19 && at.get(java.util.Calendar.MINUTE) == 50 && alarm.getTriggerAtMs() > System.currentTimeMillis())
            days.add((int) ((alarm.getTriggerAtMs() - System.currentTimeMillis()) / 86400000L));
      }
      java.util.Calendar today = java.util.Calendar.getInstance();
      // 19:50 is minute 1190 of the day. At or after it, today's slot is behind, so six days
      // remain.
      boolean todaysPassed = today.get(java.util.Calendar.HOUR_OF_DAY) * 60 + today.get(java.util.Calendar.MINUTE) >= 19 * 60 + 50;
      assertEquals(todaysPassed ? 6 : 7, days.size()); // a slot already past is skipped
      com.telsaren.color.joy.dev.Screens.closeAll();
   }

   /**
    * Builds the smallest data message the tests start from: a name and type, channel news, a small
    * icon, a title and text built from the name, and a pp_time of 0. Tests then add is_immediate,
    * a big image or a schedule time, or remove keys.
    */
   static java.util.Map<String, String> push(String name, String type) {
      java.util.Map<String, String> m = new java.util.HashMap<>();
      m.put("doodle_push_name", name);
      m.put("doodle_push_type", type);
      m.put("doodle_push_channel", "news");
      m.put("doodle_push_small_icon", "noti");
      m.put("doodle_push_title", "Title " + name);
      m.put("doodle_push_text", "Text " + name);
      m.put("doodle_push_pp_time", "0");
      return m;
   }

   /** Delivers a data message as Firebase does, on a thread of its own; the main looper runs meanwhile. */
   static void receive(com.zenvonia.push.fcm.DoodlePushService service, java.util.Map<String, String> data) throws Exception {
      // onMessageReceived runs on a new single thread while this thread idles the main looper
      // every 10 ms, so service work that waits on something posted to the main thread can finish;
      // done.get() rethrows any exception from the service thread.
      java.util.concurrent.Future<?> done = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data)));
      while (!done.isDone()) {
         shadowOf(Looper.getMainLooper()).idle();
         Thread.sleep(10);
      }
      done.get();
   }

   static Notification shown(String title) {
      for (Notification n : shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications())
         if (title.equals(String.valueOf(shadowOf(n).getContentTitle()))) return n;
      return null;
   }

   @Test public void pushMessagesShowNowOrLaterWithTheirPictureAndIncompleteOnesAreDropped() throws Exception {
      // The big image URL below points at the local picture server that ensureRunning starts.
      com.telsaren.color.joy.dev.PictureServer.ensureRunning();
      com.zenvonia.push.fcm.DoodlePushService service = org.robolectric.Robolectric.setupService(com.zenvonia.push.fcm.DoodlePushService.class);
      java.util.Map<String, String> now = push("p_now", "1");
      now.put("doodle_push_is_immediate", "1");
      now.put("doodle_push_big_image", "http://127.0.0.1:8091/thumb/animals_cat_b");
      receive(service, now);
      Notification n = shown("Title p_now");
      assertTrue(n != null);
      android.graphics.Bitmap big = (android.graphics.Bitmap) n.extras.get(Notification.EXTRA_PICTURE);
      assertEquals(256, big.getWidth()); // the stand-in server's picture
      java.util.Map<String, String> undelayed = push("p_undelayed", "0");
      undelayed.remove("doodle_push_pp_time"); // optional
      undelayed.put("doodle_push_is_immediate", "1");
      receive(service, undelayed);
      assertTrue(shown("Title p_undelayed") != null);
      java.util.Map<String, String> later = push("p_later", "0");
      // The schedule time is an hour ahead, so the message becomes an alarm under its push name
      // instead of being shown.
      later.put("doodle_push_schedule_time", "" + (System.currentTimeMillis() + 3600000L));
      receive(service, later);
      // drain() lets the scheduling work reach AlarmManager before alarmOf looks for it.
      drain();
      assertTrue(alarmOf("p_later") != null);
      assertTrue(shown("Title p_later") == null);
      java.util.Map<String, String> broken = push("p_broken", "0");
      // With no title the message is dropped, even though it asks to be shown at once.
      broken.remove("doodle_push_title");
      broken.put("doodle_push_is_immediate", "1");
      receive(service, broken);
      assertTrue(shown("Title p_broken") == null);
   }

   @Test public void tappingANotificationOpensTheMainScreen() throws Exception {
      com.zenvonia.push.fcm.DoodlePushService service = org.robolectric.Robolectric.setupService(com.zenvonia.push.fcm.DoodlePushService.class);
      java.util.Map<String, String> now = push("p_tap", "0");
      now.put("doodle_push_is_immediate", "1");
      receive(service, now);
      // The shadow of the contentIntent PendingIntent gives the intent it saved; its component
      // must be the main screen.
      Intent open = shadowOf(shown("Title p_tap").contentIntent).getSavedIntent();
      assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
   }

   @Test @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
   public void anUnfinishedPicturesReminderShowsItsThumbnail() throws Exception {
      // Painting one region and leaving gives an unfinished picture for the paint_reminder alarm;
      // all screens are closed before the alarm fires.
      GameTest.paintOneAndLeave(HomeCatalogueTest.startWithCatalogue());
      com.telsaren.color.joy.dev.Screens.closeAll();
      new AlarmReceiver().onReceive(app(), intentOf("paint_reminder"));
      drain();
      // The reminder is found by the reminder_unfinished_title string, and its picture extra is
      // expected to be the thumbnail.
      Notification n = shown(app().getString(R.string.reminder_unfinished_title));
      android.graphics.Bitmap picture = (android.graphics.Bitmap) n.extras.get(Notification.EXTRA_PICTURE);
      assertEquals(128, picture.getWidth()); // the picture's thumbnail from the stand-in server
   }

   /** The alarm set for the notification key, or null. */
   static ShadowAlarmManager.ScheduledAlarm alarmOf(String key) {
      // Each alarm is matched on the noti_key extra of its PendingIntent; the first match wins,
      // and null means none. intentOf dereferences the result, so it throws for a key with no
      // alarm.
      for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms())
         if (key.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("noti_key"))) return alarm;
      return null;
   }

   /** The intent that the alarm for the notification key delivers. */
   static Intent intentOf(String key) {
      return shadowOf(alarmOf(key).operation).getSavedIntent();
   }

   @Test public void withAScreenInFrontBackgroundNotificationsArePostponedOrDropped() throws Exception {
      // the system starts androidx.startup's provider with the process; Robolectric does not
      org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
      // The launched screen stays in front while the loop below runs.
      com.telsaren.color.joy.dev.Screens.launchFromManifest();
      drain();
      // The same flow runs twice, once postponing and once not.
      for (boolean postpone : new boolean[]{true, false}) {
         NotificationBean bean = new notification.NotificationBuilder(null).build(); // for the background
         bean.key = "held_" + postpone;
         bean.title = "Held " + postpone;
         // With a screen in front, the notification is not shown; shouldPostpone chooses between
         // moving it and dropping it.
         bean.shouldPostpone = postpone;
         bean.postponeTimeMS = 600000L;
         app.util.AppUtils.scheduleNotification(CBApp.instance, bean);
         drain();
         new AlarmReceiver().onReceive(app(), intentOf(bean.key));
         drain();
         assertTrue(shown(bean.title) == null);
         assertEquals(postpone ? 1 : 0, stored(bean.key));
         // A postponed notification keeps its row, and its alarm moves by postponeTimeMS: 600000
         // ms puts it ten minutes after bean.when.
         if (postpone) assertEquals(bean.when + 600000L, alarmOf(bean.key).getTriggerAtMs());
      }
      com.telsaren.color.joy.dev.Screens.closeAll();
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the process goes to the background
      // After all screens close and two seconds pass, AppManager must report the app as out of the
      // foreground.
      assertTrue(!AppManager.instance.inForeground);
   }
}
