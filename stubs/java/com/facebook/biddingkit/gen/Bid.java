// Stand-in for Facebook BiddingKit (closed ad-bidding SDK): a network's bid, so that the copied SDK code compiles; no auction ever runs, so there is none.
package com.facebook.biddingkit.gen;

public interface Bid {
    String getPlacementId();

    String getPayload();

    double getPrice();

    String getEncryptedCpm();

    String getCurrency();
}
