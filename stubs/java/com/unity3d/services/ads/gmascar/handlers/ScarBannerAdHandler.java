// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): hears a banner ad's events, so that the copied SDK code compiles; nothing in the app reaches it.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarBannerAdHandler {
}
