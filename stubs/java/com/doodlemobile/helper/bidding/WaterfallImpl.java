// Stand-in for the Doodle Mobile ads helper SDK (closed): the floor prices of the other networks in a bidding auction.
package com.doodlemobile.helper.bidding;

import com.doodlemobile.helper.DoodleAds;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;

import java.util.ArrayList;
import java.util.List;

public class WaterfallImpl implements Waterfall {
    private final List<WaterfallEntry> entries = new ArrayList<WaterfallEntry>();

    public void insert(WaterfallEntryImpl entry) {
        entries.add(entry);
    }

    @Override
    public Iterable<WaterfallEntry> entries() {
        return entries;
    }

    public void print() {
        DoodleAds.logInfo(DoodleAds.LogMainTitle, "WaterfallImpl", String.valueOf(entries));
    }
}
