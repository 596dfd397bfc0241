// Stand-in for the SCAR ad adapter internal rewarded ad, so that the copied SDK code compiles; nothing in the app reaches it.
package scarad;

public class ScarRewardedAd {
  public Listener listener;

  public interface Listener {
    void onUserEarnedReward();
  }
}
