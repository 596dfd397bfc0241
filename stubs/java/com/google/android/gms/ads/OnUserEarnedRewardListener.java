// Stand-in for Google Mobile Ads internal reward listener, so that the copied SDK code compiles; nothing in the app reaches it.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
  void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem item);
}
