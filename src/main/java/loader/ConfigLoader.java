/*
 * Passes the two ids from the user check into static config, then starts the server check on its
 * own thread.
 */
package loader;

import com.doodlemobile.doodle_bi.BiConfig;
import com.doodlemobile.doodle_bi.UserExistenceChecker;

import core.ConfigKeys;

/**
 * Receives the device ids of the BI user check (kind 19, from DoodleBI.onCreate through
 * AdIdFetcher).
 */
public final class ConfigLoader {
    public final int kind;

    public ConfigLoader(int kind) {
        this.kind = kind;
    }

    public void onIdsFetched(String adId, String androidId) {
        configure(adId, androidId);
    }

    /**
     * Keeps the ids, gives them to BiConfig (appKey = advertising id, deviceId = Android id) and
     * asks the server about this user on a background thread.
     */
    public static void configure(String adId, String androidId) {
        // The same ids are kept in shared statics and in BiConfig.instance, so both places hold
        // the values of the latest call.
        ConfigKeys.sdkKeyId = adId;
        ConfigKeys.sdkKeySecret = androidId;
        BiConfig config = BiConfig.instance;
        config.appKey = adId;
        config.deviceId = androidId;
        // All the writes above happen before Thread.start, so the checker's thread is guaranteed
        // to see them.
        new Thread(new UserExistenceChecker(config)).start();
    }
}
