/*
 * Does the real advertising-id lookup only when run off the main thread, because on it DeviceInfo
 * returns the cached id. Both ids go to ConfigLoader.onIdsFetched on the same thread.
 */
package device;

import android.app.Application;

import loader.ConfigLoader;

/**
 * Looks up the advertising id and the Android id off the main thread and hands both to the
 * loader. A failed advertising-id lookup gives "".
 */
public final class AdIdFetcher implements Runnable {
    public final Application application;
    public final ConfigLoader loader;

    public AdIdFetcher(Application application, ConfigLoader loader) {
        this.application = application;
        this.loader = loader;
    }

    @Override
    public void run() {
        String adId;
        try {
            // Any exception from the lookup, such as Play Services being unavailable, leaves adId
            // empty instead of ending the run, so the Android id is still delivered.
            adId = DeviceInfo.getAdvertisingId(this.application);
        } catch (Exception e) {
            e.printStackTrace();
            adId = "";
        }
        this.loader.onIdsFetched(adId, DeviceInfo.getAndroidId(this.application));
    }
}
