// Stand-in for Unity Ads internal banner view, so that the copied SDK code compiles; nothing in the app reaches it.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView view) {}
}
