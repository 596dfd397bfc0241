// Stand-in for Facebook BiddingKit (closed ad-bidding SDK), so that the copied SDK code compiles; no auction ever runs.
package com.facebook.biddingkit.bidders;

public interface Bidder {
}
