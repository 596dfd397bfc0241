// Stand-in for Facebook BiddingKit (closed ad-bidding SDK), so that the copied SDK code compiles; no auction ever runs.
package com.facebook.biddingkit.facebook.bidder;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.gen.FacebookAdBidFormat;

public class FacebookBidder implements Bidder {
    FacebookBidder() {
    }

    public static class Builder {
        public Builder(String appId, String placementId, FacebookAdBidFormat adBidFormat, String bidToken) {
        }

        public Builder setTestMode(boolean testMode) {
            return this;
        }

        public FacebookBidder build() {
            return new FacebookBidder();
        }
    }
}
