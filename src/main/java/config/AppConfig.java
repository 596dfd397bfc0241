/*
 * Holds one device flag, computed once when the class is first loaded.
 */
package config;

import android.os.Build;

public final class AppConfig {
    /** Sent as is_arm_64 in ad records: true when the device lists any 64-bit ABI. */
    public static final boolean adRecordFlag = Build.SUPPORTED_64_BIT_ABIS.length > 0;
}
