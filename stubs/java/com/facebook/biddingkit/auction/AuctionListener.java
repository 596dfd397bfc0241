// Stand-in for Facebook BiddingKit (closed ad-bidding SDK), so that the copied SDK code compiles; no auction ever runs.
package com.facebook.biddingkit.auction;

import com.facebook.biddingkit.waterfall.Waterfall;

public interface AuctionListener {
    void onAuctionCompleted(Waterfall waterfall);
}
