// Stand-in for the Doodle Mobile ads helper SDK (closed): hears the bidder token of an ad network.
package com.doodlemobile.helper.bidding;

public interface BidTokenCallback {
    void onBidTokenReady(String networkName, String bidToken);
}
