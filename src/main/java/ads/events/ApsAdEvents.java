/*
 * Groups static hooks, each given an ad listener and an ad, for ad loaded, failed, expanded and
 * closed events.
 */
package ads.events;

import com.amazon.aps.ads.ApsAd;
import com.amazon.aps.ads.listeners.ApsAdListener;

public abstract class ApsAdEvents {
    public static void notifyAdLoaded(ApsAdListener apsAdListener, ApsAd ad) {
    }

    public static void notifyAdFailed(ApsAdListener apsAdListener, ApsAd ad) {
    }

    public static void notifyAdExpanded(ApsAdListener apsAdListener, ApsAd ad) {
    }

    public static void notifyAdClosed(ApsAdListener apsAdListener, ApsAd ad) {
    }
}
