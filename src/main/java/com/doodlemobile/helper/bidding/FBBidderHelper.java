/*
 * Builds the Facebook bidder for an auction and the waterfall of other-network floor prices, and
 * holds the remote auction server address that both ad classes read.
 */
package com.doodlemobile.helper.bidding;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BidConfig;
import com.doodlemobile.helper.DoodleAds;
import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.facebook.bidder.FacebookBidder;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FBBidderHelper
{
  /**
   * Empty by default, which makes both ad classes run the auction on the device instead of
   * remotely.
   */
  public static String BiddingAwsServer;
  static{
    BiddingAwsServer = "";
  }
  
  public static Bidder GetFacebookBidder(BidConfig config, String bidToken, FacebookAdBidFormat facebookAdBidFormat)
  {
      FacebookBidder.Builder builder = new FacebookBidder.Builder(config.getId(), config.getPlacement(), facebookAdBidFormat, bidToken);
      // The debug flag switches the bidder to test mode.
      if(DoodleAds.DebugBiddingTestMode) builder.setTestMode(true);
      return builder.build();
  }

    public static WaterfallImpl GetWaterfall(BidConfig[] configs){
        WaterfallImpl waterfall = new WaterfallImpl();
        if(configs != null) {
            for (int i = 0; i < configs.length; i++) {
                if(configs[i] == null) continue;
                if(configs[i].getAdsType() == AdsType.FacebookBidder) continue;
                // Facebook's own configs and those with ecpmUpLoad below 0.01 are skipped. The
                // rest become entries priced in hundredths: a config at index 2 with 1.5 becomes
                // 150, named Network2. Names therefore follow array positions and can have gaps,
                // and a null array gives an empty waterfall.
                if(configs[i].getEcpmUpLoad() < 0.01f) continue;
                float price =configs[i].getEcpmUpLoad() * 100;
                String name = "Network" + i;


                WaterfallEntryImpl entry = new WaterfallEntryImpl(null,price, name);
                waterfall.insert(entry);

            }
        }
        waterfall.print();
        return waterfall;
    }
}
