// Stand-in for the Doodle Mobile ads helper SDK (closed): fetches the Facebook bidder token in the background. No token is ever fetched here.
package com.doodlemobile.helper.bidding;

import android.content.Context;

public class BidTokenTask {
    public BidTokenTask(Context context, BidTokenCallback callback) {
    }

    /** The callback is never told: no bidder SDK is here to give a token. */
    public void execute(Boolean... flags) {
    }
}
