/*
 * Shows a Facebook banner whose fill is decided by a bidding-kit auction. create builds the
 * AdView, attaches it hidden either to the activity or through the manager's view listener, and
 * starts a background bid-token fetch; onBidTokenReady then calls load, which runs an auction
 * against a waterfall of the other banner networks' prices. When the Facebook bid passes the price
 * test, initializeFBAdsWithBid loads the ad on the main thread with the bid payload. The
 * AdListener then moves the shared state field to loaded or failed and reports it to the
 * BannerManager by index, and show only reveals a banner in the loaded state.
 */
package com.doodlemobile.helper.bidding;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.doodlemobile.helper.BannerBase;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerManager;
import com.doodlemobile.helper.BannerViewLoadedListener;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.doodlemobile.helper.facebookbidder.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.biddingkit.auction.Auction;
import com.facebook.biddingkit.auction.AuctionListener;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class BannerFacebookBiddingAds extends BannerBase implements BidTokenCallback {
  private static final String TAG = "BannerFacebookBiddingAds";
  /**
   * Floor prices of the other banner networks, built once in create and passed to every auction
   * that load starts.
   */
  protected WaterfallImpl waterfall;
  protected AdView fbBidAd;
  protected BannerConfig config;
  protected AdListener fbBidAdListener;
  protected Auction auction;
  /**
   * Set to the Facebook entry of the last auction whose bid passed the price test.
   */
  protected WaterfallEntry winnerEntry;
  protected DoodleAdsListener listener;
  /**
   * True only after show(true) made the view visible; every hide path clears it.
   */
  private boolean isShowing;
  /**
   * Set by onBidTokenReady; load() returns at once while it is null or empty.
   */
  protected String mFacebookBidToken;



  /**
   * Releases the Facebook view; afterwards isLoaded and isShowing report false, and a bid load
   * already queued on the main thread returns early.
   */
  private void freeAd() {
    if (fbBidAd != null) {
      fbBidAd.destroy();
      fbBidAd = null;
    }
  }

  @Override
  public void create(
      BannerConfig config,
      int index,
      DoodleAdsListener listener,
      BannerManager bannerHelper) {
    this.bannerHelper = bannerHelper;
    this.listener = listener;
    this.index = index;
    this.config = config;
    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "create");
    // The view is created before any bid exists; its listener and bid payload are attached later,
    // in initializeFBAdsWithBid.
    fbBidAd = new AdView(listener.getContext(), config.placement, AdSize.BANNER_HEIGHT_50);
    fbBidAd.setBackgroundColor(Color.TRANSPARENT);
    BannerViewLoadedListener bvll = this.bannerHelper.bannerViewLoadedListener;
    // Without a view listener, the banner goes into the library's own container layout, in the
    // bottom or top slot per config.isBottomCenter, added over the activity content; otherwise the
    // listener receives the view and places it.
    if(bvll == null){
      Activity activity = listener.getActivity();
      LayoutInflater inflater =
              (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View adContainerView = inflater.inflate(R.layout.doodleads_admob, null);
      RelativeLayout.LayoutParams params =
              new RelativeLayout.LayoutParams(
                      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      RelativeLayout layoutContainer =
              (RelativeLayout)
                      adContainerView.findViewById(
                              config.isBottomCenter ? R.id.adContainerBottom : R.id.adContainerTop);
      layoutContainer.addView(fbBidAd);
      activity.addContentView(adContainerView, params);
    }else{
      bvll.onBannerViewLoaded(config.placement, fbBidAd);
    }
    // The view stays hidden until show(true) finds a loaded ad.
    fbBidAd.setVisibility(View.GONE);
    isShowing = false;
    initFacebookAdsListener();
    // The waterfall comes from the ad-network banner configs, so the auction compares the Facebook
    // bid with their prices.
    waterfall = FBBidderHelper.GetWaterfall(listener.getAdmobBannerConfigs());
    // Fetch the Facebook bid token in a background task; this object receives it
    // through onBidTokenReady.
    new BidTokenTask(listener.getContext(), this).execute(false, true);
  }

  @Override
  public void destroy() {
    freeAd();
  }

  /**
   * Lets loadAd run on the main thread whichever thread delivers the auction result.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  public void initFacebookAdsListener() {
    fbBidAdListener =
            new AdListener() {

              @Override
              public void onError(Ad ad, AdError adError) {
                // State 3 marks a failed load; it passes the guard in load(), so a later call can
                // start a new auction.
                state = 3;
                DoodleAds.logInfo(
                        DoodleAds.LogMainTitle,
                        TAG,
                        "load bidding fbbanner "
                                + index
                                + "  "
                                + bufferIndex
                                + " failed! error_code="
                                + adError.getErrorCode()
                                + " "
                                + adError.getErrorMessage());
                if(bannerHelper != null){
                  bannerHelper.onAdLoadFailed(index);
                }
              }

              @Override
              public void onAdLoaded(Ad ad) {
                DoodleAds.logInfo(
                        DoodleAds.LogMainTitle, TAG, "fbbanner" + index + "  " + bufferIndex + " onAdLoaded");
                // State 2 is the value that isLoaded and show(true) check.
                state = 2;
                if (bannerHelper != null) bannerHelper.onAdLoadSuccess(index);
              }

              @Override
              public void onAdClicked(Ad ad) {
                DoodleAds.logInfo(
                        DoodleAds.LogMainTitle,
                        TAG,
                        "fbbanner" + index + "  " + bufferIndex + " onAdClicked");
              }

              @Override
              public void onLoggingImpression(Ad ad) {
                DoodleAds.logInfo(
                        DoodleAds.LogMainTitle,
                        TAG,
                        "fbbanner" + index + "  " + bufferIndex + " onLoggingImpression");
              }
            };
  }

  public void initializeFBAdsWithBid(final Bid bid) {
    // Skips the bid when an ad is already loaded or create has not yet set the listener.
    if (isLoaded() || listener == null) return;
    mainHandler.post(
            new Runnable() {
              @Override
              public void run() {
                // The view may have been destroyed between posting this task and running it.
                if (fbBidAd == null) return;
                DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "initializeFBAdsWithBid");
                // Keeps the in-flight state so load() ignores further calls until the listener
                // reports back.
                state = 1;
                AdView.AdViewLoadConfig cfg =
                        fbBidAd.buildLoadAdConfig().withAdListener(fbBidAdListener).withBid(bid.getPayload()).build();
                fbBidAd.loadAd(cfg);
                DoodleAds.logInfo(
                        DoodleAds.LogMainTitle,
                        TAG,
                        "fbbanner"
                                + index
                                + "  "
                                + bufferIndex
                                + "load request");
              }
            });
  }


  @Override
  public boolean isLoaded() {
    return fbBidAd != null && state == 2;
  }

  @Override
  public boolean isShowing() {
    return fbBidAd != null && isShowing;
  }

  @Override
  public void load() {
    // State 1 means an auction or ad request is in flight; with the loaded check, this keeps to
    // one request at a time. A shown banner is in state 4, so a later load() starts a fresh
    // auction.
    if (state == 1 || isLoaded()) return;
    // No bidder can be built before the token arrives; onBidTokenReady calls load again at that
    // point.
    if (mFacebookBidToken == null || mFacebookBidToken.equals("")) return;
    state = 1;
    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "fbbanner" + index + "  " + bufferIndex + "auction request");
    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "FBBidding: runAuction: " + state);
      // Set up an auction with bidders.
      auction =
              new Auction.Builder()
                      .addBidder(FBBidderHelper.GetFacebookBidder(this.config, mFacebookBidToken, FacebookAdBidFormat.BANNER_HEIGHT_50))
                      .build();

      // Receives the auction result and loads the Facebook ad when its bid wins.
      AuctionListener auctionListener =
              new AuctionListener() {
                @Override
                public void onAuctionCompleted(Waterfall waterfall) {
                  try {
                    DoodleAds.logInfo(DoodleAds.LogMainTitle,
                            TAG,
                            "auctionDidCompleteWithWaterfall banner " + bufferIndex);

                    // A null result leaves no bid to use, so the attempt is marked failed.
                    if (waterfall == null) {
                      state = 3;
                      return;
                    }

                    // Only the entry named FACEBOOK_BIDDER with a bid can be loaded; the other
                    // entries are the network floors from the waterfall.
                    for (WaterfallEntry winner : waterfall.entries()) {
                      String name = winner.getEntryName();
                      DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "banner bidding result item:" + name + " banner " + bufferIndex);
                      Bid bid = winner.getBid();
                      if (bid != null && "FACEBOOK_BIDDER".equals(name)) {
                        winnerEntry = winner;
                        // The price is divided by 100, e.g. 250 gives 2.5. The test below compares
                        // it with the negated ecpmUpLoad, so with ecpmUpLoad 1.0 any ecpm above
                        // -1.0 starts the ad load, and 2.5 does.
                        float ecpm = ((float) bid.getPrice() / 100.0f);
                        DoodleAds.logInfo(
                                DoodleAds.LogMainTitle,
                                TAG,
                                " bidding result facebook price:" + bid.getPrice() + " banner " + bufferIndex);
                        if (ecpm > config.ecpmUpLoad * -1) {
                          initializeFBAdsWithBid(bid);
                          return;
                        }
                      }
                    }
                    // Reached when no Facebook entry passed, which marks the attempt failed.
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



  @Override
  public void onBidTokenReady(String networkName, String bidToken) {
    // A null or empty token is stored as given but does not start a load.
    mFacebookBidToken = bidToken;
    DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "onBidTokenReady: " + bidToken);
    if (mFacebookBidToken != null && mFacebookBidToken.equals("") == false)
      load();
  }

  @Override
  public boolean show(boolean show) {
    // After destroy there is nothing to show or hide.
    if (fbBidAd == null) return false;
    if (!show) {
      fbBidAd.setVisibility(View.GONE);
      isShowing = false;
      return true;
    }

    // Only a freshly loaded banner in state 2 is revealed. It then moves to state 4, so a second
    // show(true) takes the else branch, hides it and returns false.
    if (state == 2) {
      DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "fbbanner" + index + "  " + bufferIndex + " show");
      fbBidAd.setVisibility(View.VISIBLE);
      fbBidAd.setFocusable(true);
      fbBidAd.invalidate();
      isShowing = true;
      state = 4;
      return true;
    } else {
      DoodleAds.logInfo(DoodleAds.LogMainTitle, TAG, "fbbanner" + index + "  " + bufferIndex + " hide");
      fbBidAd.setVisibility(View.GONE);
      isShowing = false;
      return false;
    }
  }
}
