/*
 * Holds count thresholds for an extra ad event; its toString text, which depends only on
 * thresholds, is the prefs key for its counter.
 */
package com.doodlemobile.doodle_bi;

import java.util.Arrays;

public class AdditionalAdEventBehavior {
    public int[] thresholds;
    @Override
    public final String toString() {
        return "LogAdditionalAdEventBehavior{" +
                "hourInterval=168" +
                ", adType=0" +
                ", threshold=" + Arrays.toString(thresholds) +
                '}';
    }
}
