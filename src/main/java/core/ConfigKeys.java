/*
 * volatile makes a value written on the lookup thread visible to readers on other threads; both
 * fields stay null until set.
 */
package core;

/**
 * The ids of the BI user check once known in this process: sdkKeyId is the advertising id and
 * sdkKeySecret the Android id (set by ConfigLoader.configure).
 */
public final class ConfigKeys {
    public static volatile String sdkKeyId;
    public static volatile String sdkKeySecret;
}
