/*
 * Drives the app's BI library under Robolectric and checks two things: what reached the local BI
 * server, as read back through BiServer, and what was logged under the FirebaseAnalytics tag. Each
 * test first calls start. BiTestApp resets the library's singletons on every application start, so
 * each launch has a fresh session ID. flush advances the main looper past the sender's quiet time
 * and drains the library's executors in turn, so logged events are on the server before any
 * assertion. mine keeps only posts with this session's ID.
 */
package com.telsaren.color.joy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.doodlemobile.doodle_bi.AdEventRecorder;
import com.doodlemobile.doodle_bi.BiConfig;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.doodlemobile.doodle_bi.EventSender;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;
import com.google.gson.JsonObject;
import com.telsaren.color.joy.dev.Screens;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.util.AppUtils;

/** The BI part (doodle_bi) from the launcher, against the BI server stand-in (stubs/bi-server). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = BiTestApp.class)
public class AnalyticsTest {
   /**
    * An address on port 1, swapped in for an endpoint URL so that posts to it fail; the tests then
    * check that the app carries on and what is kept or lost.
    */
   private static final String DOWN = "http://127.0.0.1:1/bi";

   /**
    * Reads the session ID right after launch, then waits until an event post with game_start for
    * that ID is on the server, so later since and await calls see this session's traffic.
    */
   private static Activity start() throws Exception {
      Activity a = Screens.launchFromManifest();
      String sid = DoodleBI.getInstance().getCurrSessionID();
      BiServer.await("event", b -> BiServer.names(b).contains("game_start") && sid.equals(b.get("session_id").getAsString()));
      return a;
   }

   /** Lets queued events reach EventSender (5 s quiet time) and its POSTs finish. */
   private static void flush() throws Exception {
      // The first drain lets events already handed to DoodleBI's executor be queued. Idling 6 s of
      // looper time then passes the 5 s quiet time. The last two drains wait for work handed on to
      // each executor, ending with EventSender's POSTs. Dropping a step leaves events unsent when
      // the assertions run.
      BiServer.drain(DoodleBI.getInstance().executor);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
      BiServer.drain(DoodleBI.getInstance().executor);
      BiServer.drain(EventSender.instance.executor);
   }

   /** The posts of this test's session: an earlier test's app may still be sending its queue. */
   private static List<JsonObject> mine(List<JsonObject> posts) {
      String sid = DoodleBI.getInstance().getCurrSessionID();
      List<JsonObject> out = new java.util.ArrayList<>();
      // Posts without a session_id are skipped, not read, so a body lacking it cannot throw here.
      for (JsonObject b : posts) if (b.has("session_id") && sid.equals(b.get("session_id").getAsString())) out.add(b);
      return out;
   }

   private static int count(String event) {
      int n = 0;
      // The trailing space after the name makes count("dd_7d_ltv_30") skip events whose names only
      // begin with dd_7d_ltv_30.
      for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("FirebaseAnalytics")) if (l.msg.startsWith("event " + event + " ")) n++;
      return n;
   }

   @Test public void startSendsTheSessionThenGameStartAndCountsTheSession() throws Exception {
      start();
      String sid = DoodleBI.getInstance().getCurrSessionID();
      // A session ID is 32 characters. The record_session post must carry the same ID and arrive
      // exactly once since start, and session_time in the app preferences must be 1 after one
      // start.
      assertEquals(32, sid.length());
      JsonObject session = BiServer.await("record_session", b -> true).getAsJsonObject("session");
      assertEquals(sid, session.get("session_id").getAsString());
      assertEquals(1, BiServer.since("record_session").size());
      assertEquals(1, AppUtils.prefs.getInt("session_time", 0));
   }

   @Test public void eventsWithinFiveSecondsGoAsOnePostAndAServerDownIsSurvived() throws Exception {
      Activity a = start();
      Map<String, Object> p = new HashMap<>();
      p.put("n", 1);
      // Three events logged back to back fall within one quiet period, so they are expected as one
      // post, in logging order.
      for (String e : new String[] {"t_one", "t_two", "t_three"}) DoodleBI.getInstance().logEvent(e, p);
      flush();
      JsonObject post = BiServer.await("event", b -> BiServer.names(b).contains("t_one"));
      assertEquals(Arrays.asList("t_one", "t_two", "t_three"), BiServer.names(post));

      String url = EventSender.instance.url;
      // Pointing EventSender at the failing address loses the t_lost post. After the URL is
      // restored, the next post must hold t_after alone, so the failed batch is not resent with
      // it, and the activity must still be running.
      EventSender.instance.url = DOWN;
      DoodleBI.getInstance().logEvent("t_lost", p);
      flush();
      EventSender.instance.url = url;
      DoodleBI.getInstance().logEvent("t_after", p);
      flush();
      assertEquals(Arrays.asList("t_after"), BiServer.names(BiServer.await("event", b -> BiServer.names(b).contains("t_after"))));
      assertFalse(a.isFinishing());
   }

   @Test public void theUserCheckKeepsReportingForAKnownUserAndStopsItForADeletedOne() throws Exception {
      start();
      String afId = BiConfig.instance.channel;
      // The user check posts BiConfig's channel as af_id; the test then waits for userCheckState
      // to reach 2 and expects reporting allowed.
      BiServer.await("check_user_event", b -> afId.equals(b.get("af_id").getAsString()));
      Screens.idleUntil(() -> BiConfig.instance.userCheckState == 2, 10000);
      assertTrue(BiConfig.instance.isReportAllowed());

      // Marks this af_id deleted on the server. The finally block always clears the mark, even if
      // the wait times out, so later tests' starts are not blocked.
      BiServer.http("POST", "/bi/users", "{\"af_id\":\"" + afId + "\",\"deleted\":true}");
      try {
         // Calling onCreate again runs BiTestApp's reset and a new start, which performs the user
         // check again.
         CBApp.instance.onCreate(); // the next start runs the check again
         Screens.idleUntil(() -> BiConfig.instance.userCheckState == 1, 10000);
      } finally {
         BiServer.http("POST", "/bi/users", "{\"af_id\":\"" + afId + "\",\"deleted\":false}");
      }
      assertFalse(BiConfig.instance.isReportAllowed());
      // The deleted state is kept in bi_sp as BI_CHECK_USER_KEY 1, and an event logged now must
      // produce no post for this session.
      assertEquals(1, CBApp.instance.getSharedPreferences("bi_sp", 0).getInt("BI_CHECK_USER_KEY", 0));
      DoodleBI.getInstance().logEvent("t_blocked", new HashMap<>());
      flush();
      assertTrue(mine(BiServer.since("event")).isEmpty());
   }

   @Test public void anEcpmCallbackSendsAnAdRecordAndAFailedOneGoesWithTheNext() throws Exception {
      start();
      // The ecpm callbacks below go through biListener, which stays null until the ads part has
      // taken the BI hook.
      Screens.idleUntil(() -> DoodleAds.biListener != null, 10000); // the ads part took the BI hook
      AdEventRecorder recorder = AdEventRecorder.instance;
      recorder.endpointUrl = DOWN;
      // Six interstitial callbacks, with en_ecpm f1 to f6, go out while the record endpoint fails.
      // The pending-record preference must then hold f6 but no longer f1.
      for (int i = 1; i <= 6; i++) DoodleAds.biListener.onInterstitialAdEcpm(AdsType.Admob, 0.001f * i, "f" + i, "unit", "src", "");
      BiServer.drain(recorder.executor);
      assertTrue(recorder.prefs.getString("AD_REQ_PENDING_RECORD_KEY2", "").contains("\"en_ecpm\":\"f6\""));
      assertFalse(recorder.prefs.getString("AD_REQ_PENDING_RECORD_KEY2", "").contains("\"en_ecpm\":\"f1\""));

      recorder.endpointUrl = BiServer.base + "/bi/record";
      // With the real endpoint back, one video callback sends one record_ad post. Its ad_list
      // holds the kept f2 to f6 followed by f7, and f7 takes ad_provider_2 from the callback's
      // last argument.
      DoodleAds.biListener.onVideoAdsEcpm(AdsType.MAX, 0.02f, "f7", "unit", "src", "max-unit");
      BiServer.drain(recorder.executor);
      List<JsonObject> ads = BiServer.since("record_ad");
      assertEquals(1, ads.size());
      List<String> formats = new java.util.ArrayList<>();
      for (com.google.gson.JsonElement r : ads.get(0).getAsJsonArray("ad_list")) formats.add(r.getAsJsonObject().get("en_ecpm").getAsString());
      assertEquals(Arrays.asList("f2", "f3", "f4", "f5", "f6", "f7"), formats);
      assertEquals("max-unit", ads.get(0).getAsJsonArray("ad_list").get(5).getAsJsonObject().get("ad_provider_2").getAsString());
      // Reading with a default of x proves the pending key holds an empty string rather than being
      // absent.
      assertEquals("", recorder.prefs.getString("AD_REQ_PENDING_RECORD_KEY2", "x"));
   }

   @Test public void aOnceOnlyEventIsSentOncePerKeyEvenAfterARestart() throws Exception {
      start();
      // Two calls with key v1 and one with v2 give two tutorial events: the once-only guard is per
      // key, not per event name.
      DoodleBI.getInstance().logOnlyOnceEvent("tutorial", "v1", new HashMap<>());
      DoodleBI.getInstance().logOnlyOnceEvent("tutorial", "v1", new HashMap<>());
      DoodleBI.getInstance().logOnlyOnceEvent("tutorial", "v2", new HashMap<>());
      flush();
      assertEquals(Arrays.asList("tutorial", "tutorial"), BiServer.names(BiServer.await("event", b -> BiServer.names(b).contains("tutorial"))));

      // After the restart, BiServer.since counts only posts from the new start. v1 must still be
      // remembered: once t_marker arrives, no event post since the restart may hold tutorial.
      CBApp.instance.onCreate();
      DoodleBI.getInstance().logOnlyOnceEvent("tutorial", "v1", new HashMap<>());
      DoodleBI.getInstance().logEvent("t_marker", new HashMap<>());
      flush();
      BiServer.await("event", b -> BiServer.names(b).contains("t_marker"));
      for (JsonObject b : BiServer.since("event")) assertFalse(BiServer.names(b).contains("tutorial"));
   }

   @Test public void levelsAndRevenueLogTheirMilestoneEventsOnce() throws Exception {
      start();
      Screens.idleUntil(() -> DoodleAds.biListener != null, 10000);
      // Three level clears raise dd_level in bi_sp to 3.
      for (int i = 0; i < 3; i++) DoodleBI.getInstance().logLevelClear();
      SharedPreferences bi = CBApp.instance.getSharedPreferences("bi_sp", 0);
      assertEquals(3, bi.getInt("dd_level", 0));
      // Two impressions, 0.3 then 0.001, and a fourth level clear follow. Each checked
      // Total_Ads_Revenue milestone must be logged once, and ad_impression once per impression.
      DoodleAds.biListener.onInterstitialAdEcpm(AdsType.Admob, 0.3f, "f", "unit", "src", "");
      DoodleAds.biListener.onInterstitialAdEcpm(AdsType.Admob, 0.001f, "f", "unit", "src", "");
      DoodleBI.getInstance().logLevelClear();
      assertEquals(1, count("Total_Ads_Revenue_001_v3"));
      assertEquals(1, count("Total_Ads_Revenue_010_v3"));
      assertEquals(2, count("ad_impression"));
      // 0.3 crossed 0.2: af_purchase went to AppsFlyer and the buffer restarted, then took 0.001
      assertEquals(0.001f, bi.getFloat("FBVO_TROAS_CACHE", -1f), 1e-6);
      // dd_7d_ltv_30 is logged but not dd_7d_ltv_40. The per-level events for levels 3 and 4 are
      // each logged once, and a bi_sp flag records the mixed level 4 milestone.
      assertEquals(1, count("dd_7d_ltv_30"));
      assertEquals(0, count("dd_7d_ltv_40"));
      assertEquals(1, count("dd_7d_level_3_ltv_30"));
      assertEquals(1, count("dd_7d_level_4_ltv_10"));
      assertTrue(bi.getBoolean("dd_mix_7d_ltv_30_level_4", false));
   }

   @Test public void theHeartbeatSendsSessionSynEveryMinuteWhileActive() throws Exception {
      start();
      int before = mine(BiServer.since("event")).size();
      // Two minutes of looper time, with EventSender drained after each, must yield exactly two
      // posts of this session holding only bi_session_syn, counted after the posts present before.
      for (int minute = 1; minute <= 2; minute++) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
         BiServer.drain(EventSender.instance.executor);
      }
      List<JsonObject> posts = mine(BiServer.since("event"));
      int syn = 0;
      for (JsonObject b : posts.subList(before, posts.size())) if (BiServer.names(b).equals(Arrays.asList("bi_session_syn"))) syn++;
      assertEquals(2, syn);
   }
}
