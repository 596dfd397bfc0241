/*
 * Runs when AdMob reports that initialization is done. It walks the adapter status map, then
 * starts DoodleAds with the application context, AdsController.instance as listener and a set
 * naming the MobileAds class.
 */
package app.ads;

import com.doodlemobile.helper.DoodleAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.telsaren.color.joy.CBApp;

import java.util.HashSet;
import java.util.Map;

public final class AdsInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> map = initializationStatus.getAdapterStatusMap();

        for (String value : map.keySet()) {
            AdapterStatus status = map.get(value);
            String.format("admob Adapter name: %s, Description: %s, Latency: %d", value, status.getDescription(), status.getLatency());
        }

        // AdsController.instance is read here at callback time, not when this listener is created.
        HashSet<String> set = new HashSet<>();
        set.add("com.google.android.gms.ads.MobileAds");
        DoodleAds.onCreate(CBApp.context, AdsController.instance, set);
    }
}
