// Stand-in for Facebook BiddingKit (closed ad-bidding SDK), so that the copied SDK code compiles; no auction ever runs.
package com.facebook.biddingkit.auction;

import com.facebook.biddingkit.bidders.Bidder;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.ArrayList;
import java.util.List;

public class Auction {
    private final List<Bidder> bidders;

    Auction(List<Bidder> bidders) {
        this.bidders = bidders;
    }

    /** No auction runs: the listener hears nothing. */
    public void startAuction(Waterfall waterfall, AuctionListener listener) {
    }

    /** No auction runs: the listener hears nothing. */
    public void startRemoteAuction(String server, Waterfall waterfall, AuctionListener listener) {
    }

    public void notifyDisplayWinner(WaterfallEntry winner) {
    }

    public static class Builder {
        private final List<Bidder> bidders = new ArrayList<Bidder>();

        public Builder addBidder(Bidder bidder) {
            bidders.add(bidder);
            return this;
        }

        public Auction build() {
            return new Auction(bidders);
        }
    }
}
