/*
 * Fetches the advertising id from Google Play services and the Android id from system settings,
 * and stores both on the shared AdEventRecorder instance.
 */
package com.doodlemobile.doodle_bi;

import android.app.Application;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdFetchTask implements Runnable {
    public final Application application;

    public AdvertisingIdFetchTask(Application application) {
        this.application=application;
    }

    @Override
    public final void run() {
        // Any of the three caught exceptions leaves adInfo null.
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application);
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // A null adInfo is caught as NullPointerException, so advertisingId keeps its previous
            // value.
            AdEventRecorder.instance.advertisingId = adInfo.getId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Set even when the advertising id lookup failed; AdEventRecorder.instance must be
        // assigned before this runs.
        AdEventRecorder.instance.androidId = Settings.System.getString(application.getContentResolver(), Settings.System.ANDROID_ID);
    }
}
