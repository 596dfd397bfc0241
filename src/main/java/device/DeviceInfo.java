/*
 * Static device fields shared by BI code, plus two id lookups. getAdvertisingId asks Play Services
 * off the main thread and reuses ConfigKeys.sdkKeyId on it; getAndroidId reads Settings.Secure.
 */
package device;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import core.ConfigKeys;

/**
 * Device facts for BI events, collected once by DoodleBI.onCreate, plus the two id lookups.
 */
public final class DeviceInfo {
    public static String deviceName;
    public static String model;
    public static String manufacturer;
    public static String osVersion;
    public static String appVersionName;
    public static String deviceType;
    public static String installDate;
    public static int totalMemoryGb;
    public static int largeMemoryClass;
    public static boolean is64Bit;
    public static String deviceId;

    /**
     * The Google advertising id, or "" when there is none. Play Services refuses the lookup on the
     * main thread, so there the id AdIdFetcher already found (or "") is returned.
     */
    public static String getAdvertisingId(Context context) throws Exception {
        // Comparing loopers tells whether the caller is on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return ConfigKeys.sdkKeyId != null ? ConfigKeys.sdkKeyId : "";
        }
        String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        // A null id from Play Services becomes "", so callers always get a string unless the
        // lookup throws.
        return id != null ? id : "";
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
