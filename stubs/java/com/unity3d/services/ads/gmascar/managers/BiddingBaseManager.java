// Stand-in for Unity SCAR internal bidding manager, so that the copied SDK code compiles; nothing in the app reaches it.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager manager) {}
}
