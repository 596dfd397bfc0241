// Stand-in for Google Mobile Ads internal reward item, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {}
