// Stand-in for Unity SCAR internal banner container, so that the copied SDK code compiles; nothing in the app reaches it.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer container) {}
}
