/*
 * Robolectric tests of the ad flows on a small xhdpi device with native graphics. A shadow accepts
 * Play signatures, a @Before resets the ad singletons and installs the Play packages, and an
 * @After resets them again. Each test drives time through the main looper and checks the start-up,
 * interstitial gating by finished-picture count and show interval, and banner retry and rotation.
 */
package com.telsaren.color.joy;

import static com.telsaren.color.joy.HomeCatalogueTest.startWithCatalogue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telsaren.color.joy.color.activity.GameActivity;
import com.telsaren.color.joy.dev.Screens;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdsController;
import app.ads.BannerAdManager;
import app.util.AppUtils;

/** The ad flows on the ad stand-ins (stubs/java), from the launcher, on a device with Play services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AdsTest.GoogleSigned.class, instrumentedPackages = "com.google.android.gms.common")
public class AdsTest extends FreshScreens {
   /** Google's signature on the Play packages below is taken as valid. */
   @Implements(className = "com.google.android.gms.common.GoogleSignatureVerifier")
   public static class GoogleSigned {
      /**
       * Makes the verifier accept any PackageInfo, so the packages installed below pass the Play
       * signature check.
       */
      @Implementation protected static boolean zzb(android.content.pm.PackageInfo info, boolean allowTestKeys) {
         return true;
      }
   }

   /** The ad parts are made by the first screen of a process: each test is a fresh process here. */
   @org.junit.Before public void freshAdsOnPlayServices() {
      // Reset first, so no singleton or flag from an earlier test carries over.
      freshAds();
      for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) { // the device has Play services and the Play Store
         android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
         p.packageName = name;
         // MAX_VALUE, so any minimum-version check on these packages passes.
         p.versionCode = Integer.MAX_VALUE;
         // This signature passes only because the shadow above accepts every package.
         p.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(new byte[]{1})};
         p.applicationInfo = new android.content.pm.ApplicationInfo();
         p.applicationInfo.packageName = name;
         p.applicationInfo.enabled = true;
         shadowOf(CBApp.context.getPackageManager()).installPackage(p);
      }
   }

   static void freshAds() {
      // Nulling the singletons makes the next screen create them again; the static flags go back
      // to no fill, not ready and not showing.
      AdsController.instance = null;
      BannerAdManager.instance = null;
      DoodleAds.listener = null;
      DoodleAds.interstitialReady = DoodleAds.interstitialShowing = DoodleAds.videoReady = AdManagerAdView.fill = false;
   }

   /** The next test's screens make their own, without Play services. */
   @org.junit.After public void noAds() {
      freshAds();
   }

   @Test public void theAdStartUpRunsOnceWithoutAnError() throws Exception {
      MainActivity a = startWithCatalogue();
      // Waits up to 10 s for the start-up to register its listener.
      Screens.idleUntil(() -> DoodleAds.listener != null, 10000);
      assertTrue(DoodleAds.listener == AdsController.instance);
      assertEquals(com.amazon.device.ads.MRAIDPolicy.CUSTOM, com.amazon.device.ads.AdRegistration.mraidPolicy);
      // Cleared so the check below can tell whether start-up set it again.
      DoodleAds.listener = null;
      SettingsTest.openSettings(a);
      // A real sleep and then a looper idle give any second start-up time to run before the check.
      Thread.sleep(500);
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(DoodleAds.listener == null); // not a second time
      // Start-up must have logged nothing under the ErrorReporter tag.
      assertTrue(ShadowLog.getLogsForTag("ErrorReporter").isEmpty());
   }

   @Test public void enteringAPictureShowsAReadyInterstitialAfterFourFinishedPicturesAndLoadsThePictureAfterIt() throws Exception {
      // Four finished pictures meets the interstitial threshold; later lines show that three does
      // not.
      AppUtils.prefs.edit().putInt("fin_pic_count", 4).apply();
      DoodleAds.interstitialReady = true;
      MainActivity a = startWithCatalogue();
      org.robolectric.android.controller.ActivityController<GameActivity> game =
            Screens.keep(Robolectric.buildActivity(GameActivity.class, GameTest.tapPicture(a, "animals_cat")).setup());
      GameActivity g = game.get();
      GameTest.settle(1500);
      assertTrue(DoodleAds.interstitialShowing);
      assertEquals(-1, g.status);
      assertTrue(g.paletteAdapter == null); // held while the ad shows
      // Reporting a 0.07 eCPM stores it as first_inter_value, after which the second interstitial
      // config carries the high unit id.
      DoodleAds.reportEcpm(AdsType.Admob, 0.07f, "publisher_defined");
      assertEquals(0.07f, AdsController.instance.prefs.getFloat("first_inter_value", 0), 0.0001f);
      assertEquals("YOUR_ADMOB_INTERSTITIAL_UNIT_ID_HIGH", AdsController.instance.getInterstitialConfigs()[1].id);
      // Pausing before the close and resuming after it mirrors the ad covering the game, which
      // then loads its board.
      game.pause();
      DoodleAds.closeInterstitial();
      game.resume();
      GameTest.awaitBoard(g);

      DoodleAds.interstitialReady = true;
      // A show 20 s ago is within the minimum gap, so showInterstitial refuses even with an ad
      // ready.
      AdsController.instance.lastShowTime = System.currentTimeMillis() - 20000; // 20 s ago
      assertFalse(AdsController.instance.showInterstitial(null, "into_pic"));
      // With the gap cleared, three finished pictures is below the threshold and is refused as
      // well.
      AdsController.instance.lastShowTime = 0;
      AppUtils.prefs.edit().putInt("fin_pic_count", 3).apply();
      assertFalse(AdsController.instance.showInterstitial(null, "into_pic"));
      assertTrue(DoodleAds.interstitialReady); // neither was shown
      // the action that waits on a shown ad runs when the ad is closed
      AppUtils.prefs.edit().putInt("fin_pic_count", 4).apply();
      // The action passed below runs when the ad closes, which the last assertion sees as
      // exitPending turning false.
      MainActivity.exitPending = true;
      assertTrue(AdsController.instance.showInterstitial(new app.dialog.ActionRunnable(23), "into_pic"));
      DoodleAds.closeInterstitial();
      assertFalse(MainActivity.exitPending);
   }

   @Test public void backFromAPictureShowsTheOutInterstitialOnTheListScreen() throws Exception {
      MainActivity a = startWithCatalogue();
      GameActivity g = GameTest.play(GameTest.tapPicture(a, "animals_cat"));
      // The threshold is met, an ad is ready and there was no recent show, so leaving the picture
      // qualifies.
      AppUtils.prefs.edit().putInt("fin_pic_count", 4).apply();
      DoodleAds.interstitialReady = true;
      AdsController.instance.lastShowTime = 0;
      g.onBackPressed();
      // The pause and resume of the list screen is where the out interstitial shows, tagged
      // out_pic.
      Screens.controllerOf(a).pause().resume();
      assertTrue(DoodleAds.interstitialShowing);
      assertEquals("out_pic", app.util2.AppHelper.adPoint);
   }

   @Test public void theGameShowsTheBannersInTurnNotUnderAFingerAndAFailedBannerIsRetriedAfterNinetySeconds() throws Exception {
      MainActivity a = startWithCatalogue();
      BannerAdManager banners = BannerAdManager.instance;
      // Fill is off, so after one second slot 0 is in state 2.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertEquals(2, banners.slotStates[0]); // no fill
      // Turning fill on does not help at once. At 86 s the slot is still 2, and only at 92 s, past
      // the 90 s retry, does it load to state 1.
      AdManagerAdView.fill = true;
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(85));
      assertEquals(2, banners.slotStates[0]);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
      assertEquals(1, banners.slotStates[0]);
      assertEquals(1, banners.slotStates[1]);

      GameActivity g = GameTest.play(GameTest.tapPicture(a, "animals_cat"));
      // Both banner views are moved into the game's ad container, one visible and one hidden.
      assertTrue(banners.bannerViews[0].getParent() == g.adContainer && banners.bannerViews[1].getParent() == g.adContainer);
      assertEquals(View.VISIBLE, banners.bannerViews[0].getVisibility());
      assertEquals(View.INVISIBLE, banners.bannerViews[1].getVisibility());
      // After 15 s the two swap visibility.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
      assertEquals(View.INVISIBLE, banners.bannerViews[0].getVisibility());
      assertEquals(View.VISIBLE, banners.bannerViews[1].getVisibility());
      // a finger held on the board over the next swap holds it until the finger is lifted
      float[] p = GameTest.at(g, 0);
      long t = android.os.SystemClock.uptimeMillis();
      g.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, p[0], p[1], 0));
      // 16 s passes the next swap time, yet banner 1 stays visible while the finger is down.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
      assertEquals(View.VISIBLE, banners.bannerViews[1].getVisibility());
      // The up event is timed 16 s after the down, matching the time idled.
      g.drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16000, android.view.MotionEvent.ACTION_UP, p[0], p[1], 0));
      // Within 1.1 s of the finger lifting, the held swap happens and banner 0 is visible again.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
      assertEquals(View.VISIBLE, banners.bannerViews[0].getVisibility());
   }
}
