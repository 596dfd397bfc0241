// Stand-in for the Doodle Mobile ads helper SDK (closed, not served by any registry): ad network kinds.
package com.doodlemobile.helper;

public enum AdsType {
    Admob, UnityAds, IronSource, Vungle, Facebook, FacebookBidder, MAX
}
