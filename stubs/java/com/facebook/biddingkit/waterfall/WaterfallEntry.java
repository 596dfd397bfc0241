// Stand-in for Facebook BiddingKit (closed ad-bidding SDK), so that the copied SDK code compiles; no auction ever runs.
package com.facebook.biddingkit.waterfall;

import com.facebook.biddingkit.gen.Bid;

public interface WaterfallEntry {
    Bid getBid();

    String getEntryName();
}
