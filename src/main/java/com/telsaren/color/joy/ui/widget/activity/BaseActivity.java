/*
 * Common base for the app's screens. On every creation it re-applies screen dimensions and hides
 * the system bars. The first screen created in the process also sets up the process-wide
 * AdsController and BannerAdManager singletons. viewModel is assigned only at the end of onCreate,
 * and onAttachedToWindow and onConfigurationChanged push a timestamp into its layoutEvents, so
 * both rely on onCreate having finished. Hiding the bars is repeated on resume and on focus
 * change. Permission results are matched against PermissionHelper's pending list, and then the
 * granted part of a fixed permission list is saved to preferences.
 */
package com.telsaren.color.joy.ui.widget.activity;

import compat.ChangeInfo;

import androidx.lifecycle.ViewModelProvider;

import viewmodel.HomeViewModel;

import permission.PermissionHelper;
import permission.PermissionRequest;

import startup.TaskRunnable;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.amazon.admob_adapter.APSAdMobCustomEvent;
import com.amazon.device.ads.DTBAdUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;

import tasks.BannerLoadTask;

import app.ads.AdsController;
import app.ads.BannerAdListener;
import app.ads.BannerAdManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import display.DimenUtils;

public class BaseActivity extends AppCompatActivity {
   /**
    * Bound to the main looper when the object is constructed, so anything posted through it runs
    * on the UI thread.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public HomeViewModel viewModel;

   /**
    * The exit animation slides this screen out to the right, while the stay animation plays on the
    * screen underneath.
    */
   public final void finish() {
      super.finish();
      this.overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
   }

   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      DimenUtils.applyDimens(this);
      // Posts the current time so observers of layoutEvents learn that dimensions were just
      // re-applied. setValue must run on the main thread, and this callback does.
      this.viewModel.layoutEvents.setValue(System.currentTimeMillis());
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      DimenUtils.applyDimens(this);
      this.viewModel.layoutEvents.setValue(System.currentTimeMillis());
   }

   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      DimenUtils.applyDimens(this);
      // The static null check means this block runs only for the first screen created in the
      // process. The controller keeps a reference to that first activity and opens its own
      // preferences file.
      if(AdsController.instance == null) {
         AdsController controller = new AdsController();
         controller.liveData = new MutableLiveData();
         controller.reloadPending = false;
         controller.lastShowTime = 0L;
         AdsController.instance = controller;
         controller.activity = this;
         controller.prefs = this.getSharedPreferences("cb_sp_1", 0);
         if(CBApp.instance == null) {
            Application appInstance = this.getApplication();
            if(appInstance instanceof CBApp) {
               CBApp.instance = (CBApp)this.getApplication();
            }
         }

         (new Thread(new TaskRunnable(this, 20))).start();
      }

      // Both view slots start empty with state -1. Preparing a slot below sets its state to 0.
      if(BannerAdManager.instance == null) {
         BannerAdManager banner = new BannerAdManager();
         banner.bannerViews = new AdManagerAdView[2];
         int[] slotState = new int[]{-1, -1};
         banner.slotStates = slotState;
         banner.loadHandler = new Handler(Looper.getMainLooper());
         banner.retryHandler = new Handler(Looper.getMainLooper());
         banner.nextRefreshTime = 0L;
         banner.started = false;
         banner.ready = true;
         AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(APSAdMobCustomEvent.class, DTBAdUtil.createAdMobBannerRequestBundle("YOUR_APS_SLOT_ID", 320, 50)).build();
         banner.adRequest = adRequest;
         // The instance is published before the Play services check, so a failed check or an
         // exception still leaves it set, and later screens skip this block.
         BannerAdManager.instance = banner;

         try {
            int status = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(CBApp.instance);
            // Any result other than ConnectionResult.SUCCESS leaves the manager unstarted,
            // with both slots at -1.
            if(status != ConnectionResult.SUCCESS) {
               banner.started = false;
            } else if(slotState[0] == -1) {
               // Prepare both banner slots up front
               int slot = 0;

               while(true) {
                  if(slot >= 2) {
                     banner.started = true;
                     break;
                  }

                  final AdManagerAdView adView = new AdManagerAdView(CBApp.instance);
                  adView.setAdUnitId("YOUR_AD_UNIT_ID");
                  adView.setBackgroundColor(Color.WHITE);
                  adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                  // The banner width is the screen width minus 32 (for example 360 gives 328). The
                  // adaptive-size call turns it into an anchored banner size for the current
                  // orientation.
                  int width = DimenUtils.screenWidth - 32;
                  AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CBApp.instance, width);
                  adView.setAdSize(adSize);
                  adView.setAdListener(new BannerAdListener(banner, slot));
                  banner.bannerViews[slot] = adView;
                  slotState[slot] = 0;
                  // Loading is posted to a main-looper handler instead of running inline, so each
                  // banner starts loading only after onCreate returns.
                  banner.retryHandler.post(new BannerLoadTask(1, banner, adView));
                  ++slot;
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
            // Resetting slot 0 to -1 puts the banners back in the state that the prepare branch
            // tests for.
            slotState[0] = -1;
         }
      }

      View dc = this.getWindow().getDecorView();
      // Lays content out behind the status and navigation bars and hides both. In sticky immersive
      // mode a swipe shows them only briefly before they hide again.
      int hideOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      dc.setSystemUiVisibility(hideOption);
      // From API 30 the insets controller also hides all system bars, on top of the older
      // visibility flags.
      if(Build.VERSION.SDK_INT >= 30) {
         WindowInsetsController insetsController = this.getWindow().getInsetsController();
         if(insetsController != null) {
            insetsController.hide(WindowInsets.Type.systemBars());
            ChangeInfo.configure(insetsController);
         }
      }

      this.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
      // ViewModelProvider returns the same HomeViewModel for this activity across configuration
      // changes instead of creating a new one.
      this.viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // A probe that holds only the request code is used to find the pending entry, so whether it
      // matches depends on how PermissionRequest defines equality.
      PermissionRequest quest = new PermissionRequest();
      quest.requestCode = requestCode;
      if(PermissionHelper.pending.contains(quest)) {
         PermissionRequest match = (PermissionRequest)PermissionHelper.pending.get(PermissionHelper.pending.indexOf(quest));
         boolean granted = grantResults.length > 0;

         // A single denial marks the whole request as denied, and an
         // empty result array (the dialog was cancelled) counts as denied.
         for(int res : grantResults) {
            if(res != PackageManager.PERMISSION_GRANTED) {
               granted = false;
            }
         }

         if(granted) {
            match.callback.onGranted();
         } else {
            match.callback.getClass();
         }

         // Removing by the same probe drops the handled request, so a repeated result for this
         // code finds nothing pending.
         PermissionHelper.pending.remove(quest);
      }

      // The snapshot is written after every result, whether or not a pending request matched. If
      // init() has not set PermissionHelper.app, this throws, and any callback above has already
      // run by then.
      if(PermissionHelper.app != null) {
         // Store the set of runtime permissions that are currently granted
         ArrayList permissionList = new ArrayList();
         ArrayList grantedList = new ArrayList();
         permissionList.add("android.permission.ACCESS_FINE_LOCATION");
         permissionList.add("android.permission.ACCESS_COARSE_LOCATION");
         permissionList.add("android.permission.WRITE_CALENDAR");
         permissionList.add("android.permission.READ_CALENDAR");
         permissionList.add("android.permission.CAMERA");
         permissionList.add("android.permission.WRITE_CONTACTS");
         permissionList.add("android.permission.READ_CONTACTS");
         permissionList.add("android.permission.GET_ACCOUNTS");
         permissionList.add("android.permission.RECORD_AUDIO");
         permissionList.add("android.permission.CALL_PHONE");
         permissionList.add("android.permission.READ_PHONE_STATE");
         permissionList.add("android.permission.READ_CALL_LOG");
         permissionList.add("android.permission.WRITE_CALL_LOG");
         permissionList.add("com.android.voicemail.permission.ADD_VOICEMAIL");
         permissionList.add("android.permission.USE_SIP");
         permissionList.add("android.permission.PROCESS_OUTGOING_CALLS");
         permissionList.add("android.permission.BODY_SENSORS");
         permissionList.add("android.permission.SEND_SMS");
         permissionList.add("android.permission.READ_SMS");
         permissionList.add("android.permission.RECEIVE_SMS");
         permissionList.add("android.permission.RECEIVE_WAP_PUSH");
         permissionList.add("android.permission.RECEIVE_MMS");
         permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
         permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
         // Only these 24 permissions are checked; any other permission the app holds is left out
         // of the snapshot.
         Iterator iterator = permissionList.iterator();

         while(iterator.hasNext()) {
            String permission = (String)iterator.next();
            if(PermissionHelper.app.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
               grantedList.add(permission);
            }
         }

         // The set is stored with apply, which writes to disk in the background and replaces the
         // previous snapshot.
         HashSet grantedSet = new HashSet();
         Iterator iterator2 = grantedList.iterator();

         while(iterator2.hasNext()) {
            grantedSet.add((String)iterator2.next());
         }

         android.content.SharedPreferences.Editor editor = PermissionHelper.prefs.edit();
         editor.putStringSet("previous_permissions", grantedSet);
         editor.apply();
      } else {
         throw new RuntimeException("Must call init() earlier");
      }
   }

   public void onResume() {
      super.onResume();
      View dc = this.getWindow().getDecorView();
      // Re-applied on resume because the flags can be cleared while the screen is away. Unlike
      // onCreate, this set leaves out LAYOUT_HIDE_NAVIGATION.
      int hideOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      dc.setSystemUiVisibility(hideOption);
      if(Build.VERSION.SDK_INT >= 30) {
         WindowInsetsController insetsController = this.getWindow().getInsetsController();
         if(insetsController != null) {
            insetsController.hide(WindowInsets.Type.systemBars());
            ChangeInfo.configure(insetsController);
         }
      }

   }

   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      View dc = this.getWindow().getDecorView();
      // Repeated on every focus change, for example when a dialog closes, so the bars hide again
      // after being revealed.
      int hideOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      dc.setSystemUiVisibility(hideOption);
      if(Build.VERSION.SDK_INT >= 30) {
         WindowInsetsController insetsController = this.getWindow().getInsetsController();
         if(insetsController != null) {
            insetsController.hide(WindowInsets.Type.systemBars());
            ChangeInfo.configure(insetsController);
         }
      }

   }
}
