// Stand-in for Google Mobile Ads (closed ad SDK): an ad error, so that the copied SDK code compiles.
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain here, unlike the SDK's AdError, which has all three.
 */
public class AdError {
}
