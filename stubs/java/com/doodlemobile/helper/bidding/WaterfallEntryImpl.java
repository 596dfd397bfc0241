// Stand-in for the Doodle Mobile ads helper SDK (closed): one network's place in a bidding waterfall.
package com.doodlemobile.helper.bidding;

import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

public class WaterfallEntryImpl implements WaterfallEntry {
    private final Bid bid;
    private final float cpmCents;
    private final String entryName;

    public WaterfallEntryImpl(Bid bid, float cpmCents, String entryName) {
        this.bid = bid;
        this.cpmCents = cpmCents;
        this.entryName = entryName;
    }

    @Override
    public Bid getBid() {
        return bid;
    }

    @Override
    public String getEntryName() {
        return entryName;
    }

    @Override
    public String toString() {
        return entryName + ":" + cpmCents;
    }
}
