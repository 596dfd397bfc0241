/*
 * Picture-listing screens: a DataObserver is tied to AppState for this activity's lifecycle, pick
 * start and cancel are ignored, and onResume shows a pending interstitial.
 */
package com.telsaren.color.joy.ui.widget.activity;

import app.home.DataObserver;

import android.os.Bundle;

import app.ads.AdsController;

import state.AppState;

import picker.PickCallback;

public class PictureSourceActivity extends BaseSkinActivity implements PickCallback {
   @Override
   public final void onPickCancelled() {
   }

   @Override
   public final void onPickStarted() {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppState.instance.observe(this, new DataObserver(this, 2));
   }

   @Override
   public void onResume() {
      super.onResume();
      AdsController ads = AdsController.instance;
      // Clearing the flag after the call means each setting of reloadPending triggers one
      // "out_pic" show request.
      if(ads.reloadPending) {
         ads.showInterstitial(null, "out_pic");
         ads.reloadPending = false;
      }
   }
}
