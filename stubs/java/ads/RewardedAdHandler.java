// Stand-in for an ad SDK's internal rewarded-ad handler, so that the copied SDK code compiles; nothing in the app reaches it.
package ads;

import scarad.ScarRewardedAd;

public class RewardedAdHandler {
    public ScarRewardedAd.Listener callback;
}
