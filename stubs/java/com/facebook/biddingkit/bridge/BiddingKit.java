// Stand-in for Facebook BiddingKit (closed ad-bidding SDK): initialisation only; no auction ever runs.
package com.facebook.biddingkit.bridge;

import android.content.Context;

public final class BiddingKit {
    private static boolean initialized;

    private BiddingKit() {
    }

    public static void init(Context context) {
        initialized = true;
    }
}
