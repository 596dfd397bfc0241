/*
 * Loads and shows a Facebook interstitial won through a bidding-kit auction. create resets the
 * state, prepares the listener and a waterfall of the other interstitial networks' prices, and
 * starts a background bid-token fetch whose onBidTokenReady calls load. load runs an auction, and
 * a passing Facebook bid writes its price into the shared config before initializeFBAdsWithBid
 * creates and loads a new InterstitialAd. Listener callbacks move the state field and report
 * failures, loads, display, impressions and dismissal to the InterstitialManager. show plays the
 * ad only when it is loaded and still valid.
 */
package com.doodlemobile.helper.bidding;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.helper.InterstitialBase;
import com.doodlemobile.helper.InterstitialManager;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.biddingkit.auction.Auction;
import com.facebook.biddingkit.auction.AuctionListener;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class InterstitialFacebookBiddingAds extends InterstitialBase implements BidTokenCallback {
  private static final String TAG = "InterstitialFacebookBiddingAds";
  /**
   * Replaced for each winning bid; initializeFBAdsWithBid destroys the previous ad first.
   */
  protected InterstitialAd fbBidAd;
  protected InterstitialAdListener fbBidAdListener;
  protected Auction auction;
  protected WaterfallImpl waterfall;
  /**
   * Passed to notifyDisplayWinner in show, so the auction learns which entry was displayed.
   */
  protected WaterfallEntry winnerEntry;
  protected String mFacebookBidToken;


  private void freeAd() {
    if (fbBidAd != null) {
      fbBidAd.destroy();
      fbBidAd = null;
    }
  }

  @Override
  public void create(
      DAdsConfig config,
      int depth,
      DoodleAdsListener listener,
      InterstitialManager manager) {
    this.manager = manager;
    this.listener = listener;
    this.config = config;
    this.depth = depth;
    this.state = 0;
    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "create");

    initFacebookAdsListener();
    waterfall = FBBidderHelper.GetWaterfall(listener.getInterstitialConfigs());
    // Fetch the Facebook bid token in a background task; this object receives it
    // through onBidTokenReady.
    new BidTokenTask(listener.getContext(), this).execute(false, true);
  }

  @Override
  public void destroy() {
    super.destroy();
    freeAd();
  }

  public void initFacebookAdsListener() {
    fbBidAdListener =
        new InterstitialAdListener() {

          @Override
          public void onError(Ad ad, AdError adError) {
            // The failed state makes isAdsNeedReload true, so the next load() reruns the auction.
            state = 3;
            DoodleAds.logInfo(
                DoodleAds.LogMainTitle,
                TAG,
                    "result LoadFbAd"
                            + depth
                            + " failed! error_code="
                            + adError.getErrorCode()
                            + " "
                            + adError.getErrorMessage());
            if (manager != null)
                manager.onAdLoadFailed(AdsType.FacebookBidder, adError.getErrorCode(), depth);
          }

          @Override
          public void onAdClicked(Ad ad) {}

          @Override
          public void onAdLoaded(Ad ad) {
            DoodleAds.logInfo(
                DoodleAds.LogMainTitle,
                TAG,
                    "onInterstitialLoaded facebook" + depth
            );
            // After the shared loaded handling, the manager can show the ad at once if a show was
            // requested before the load finished.
            onInterstitialLoaded();
            if(manager != null) manager.checkShowOnLoaded(depth);
          }

          @Override
          public void onInterstitialDismissed(Ad ad) {
            DoodleAds.logInfo(
                DoodleAds.LogMainTitle,
                TAG,
                    "onInterstitialDismissed facebook" + depth);
            // Dismissal resets to state 0 so the ad counts as needing a reload, then
            // higher-priority ads are reloaded.
            state = 0;
            if (manager != null) {
              manager.onInterstitialAdClosed();
              manager.onFacebookInterstitialDismissed();
            }
            reloadAllHigherPriorityAds();
          }

          @Override
          public void onInterstitialDisplayed(Ad ad) {
              if (manager != null) {
                  manager.onFacebookInterstitialDisplayed();
              }
          }


          @Override
          public void onLoggingImpression(Ad ad) {
              // The impression value is the config ecpm divided by 1000, so an ecpm of 2.5 reports
              // 0.0025.
              if(manager != null && config != null)
                  manager.onFacebookLoggingImpression(AdsType.FacebookBidder, config.ecpm / 1000, config.encryped_ecpm,config.currency,config.placement);
          }
        };
  }

  public void initializeFBAdsWithBid(Bid bid) {
    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "initializeFBAdsWithBid");
    // Destroys any earlier ad, so only one InterstitialAd exists at a time.
    freeAd();

    state = 1;
    // Uses the placement id carried by the bid rather than the one in the config.
    fbBidAd = new InterstitialAd(listener.getContext(), bid.getPlacementId());
    InterstitialAd.InterstitialLoadAdConfig cfg =
            fbBidAd.buildLoadAdConfig().withAdListener(fbBidAdListener).withBid(bid.getPayload()).build();
    fbBidAd.loadAd(cfg);
  }

  @Override
  public boolean isAdsNeedReload() {
    // Only the initial state and the failed state need a new auction.
    return state == 0 || state == 3;
  }

  @Override
  public boolean isLoaded() {
    // Only state 2 counts as loaded; no statement in this class assigns 2.
    return state == 2;
  }

  @Override
  public void load() {
    // ForceBiddingEveryTime reruns the auction even over an ad that is loaded or loading.
    if (DoodleAds.ForceBiddingEveryTime || isAdsNeedReload()) {
      if (this.config == null) return;
      // Clearing the price first means a failed auction leaves ecpm at 0 rather than the last
      // winning value.
      config.ecpm = 0.0f;

      // State stays 0 for the whole auction, so another load() before the result arrives starts a
      // second auction and replaces the auction field.
      state = 0;
      DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "FBBidding: runAuction: " + state);

      // Set up an auction with bidders.
      auction =
      new Auction.Builder()
              .addBidder(FBBidderHelper.GetFacebookBidder(this.config, mFacebookBidToken, FacebookAdBidFormat.INTERSTITIAL))
              .build();

      // Receives the auction result and loads the Facebook ad when its bid wins.
      AuctionListener auctionListener =
              new AuctionListener() {
                @Override
                public void onAuctionCompleted(Waterfall waterfall) {
                  try {
                    DoodleAds.logInfo(
                            DoodleAds.LogMainTitle,
                            TAG,
                            " auctionDidCompleteWithWaterfall:" + auction + " waterfall:" + waterfall);

                    // A null result marks failure, so the next load retries.
                    if (waterfall == null) {
                      state = 3;
                      return;
                    }

                    for (WaterfallEntry winner : waterfall.entries()) {
                      String name = winner.getEntryName();
                      DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, " bidding result item:" + name);
                      Bid bid = winner.getBid();
                      if (bid != null && "FACEBOOK_BIDDER".equals(name)) {
                        winnerEntry = winner;
                        // The price is in hundredths, e.g. 250 gives 2.5; with ecpmUpLoad 1.0 the
                        // test below passes for anything above -1.0.
                        float ecpm = ((float) bid.getPrice() / 100.0f);
                        DoodleAds.logInfo(
                                DoodleAds.LogMainTitle,
                                TAG,
                                " bidding result facebook price:" + bid.getPrice());
                        if (ecpm > config.ecpmUpLoad * -1) {
                          // The winning price, encrypted value and currency go into the config,
                          // where the impression and show reports read them.
                          config.ecpm = ecpm;
                          config.encryped_ecpm = bid.getEncryptedCpm();
                          config.currency = bid.getCurrency();
                          initializeFBAdsWithBid(bid);
                          return;
                        }
                      }
                    }
                    // Reached when no Facebook bid passed, which marks the attempt failed.
                    state = 3;

                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              };

      // Run the auction on the remote server when one is configured, otherwise on the device.
      if (FBBidderHelper.BiddingAwsServer != null && FBBidderHelper.BiddingAwsServer.equals("") == false)
        auction.startRemoteAuction(FBBidderHelper.BiddingAwsServer, waterfall, auctionListener);
      else
        auction.startAuction(waterfall, auctionListener);
    }
  }



  @Override
  public void onBidTokenReady(String networkName, String bidToken) {
    mFacebookBidToken = bidToken;
    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onBidTokenReady: " + bidToken);
    // An empty or null token does not start a load.
    if (mFacebookBidToken != null && mFacebookBidToken.equals("") == false)
      load();
  }

  @Override
  public boolean show() {
    // All three checks must pass: the ad object exists, the state is loaded, and the SDK also
    // reports the ad as loaded.
    if(fbBidAd != null && state == 2 && fbBidAd.isAdLoaded()){
      try {
            // An invalidated ad cannot be shown, so the state resets to 0 and load runs a new
            // auction before returning false.
            if(fbBidAd.isAdInvalidated()){
                DoodleAds.logInfo(
                        DoodleAds.LogMainTitle,
                        TAG,
                        "show interstitial failed invalidated, facebook" + depth);
                state = 0;
                load();
                return false;
            }
            // The auction is told which entry was displayed before the ad is shown.
            auction.notifyDisplayWinner(winnerEntry);
            fbBidAd.show();
            if(this.manager != null) {
                AdsType type = AdsType.FacebookBidder;
                manager.onInterstitialAdShowed(type);
                // Reports the stored ecpm as a per-impression value, ecpm / 1000, with its
                // encrypted form and currency.
                manager.onInterstitialAdEcpm(type, config.ecpm / 1000, config.encryped_ecpm,config.currency,config.placement,"facebook_estimated");
            }
        } catch (IllegalStateException e) {
            // On this path the pending show-on-loaded request is not cleared.
            DoodleAds.logInfo(DoodleAds.LogMainTitle,TAG, "facebook" + depth + " show error on show()");
            return false;
        }
        // Clears the pending show-on-loaded request, so the manager does not show again when a
        // later ad loads.
        if(manager != null) manager.clearShowOnLoaded();

        DoodleAds.logInfo(
            DoodleAds.LogMainTitle,
            TAG,
            "show interstitial success facebook" + depth);
        return true;
    }
    return false;
  }

}
