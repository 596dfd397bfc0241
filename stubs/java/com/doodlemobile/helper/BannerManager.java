// Stand-in for the Doodle Mobile ads helper SDK (closed): the banner units' owner. No banner unit is created here, so it hears nothing.
package com.doodlemobile.helper;

public class BannerManager {
    public BannerViewLoadedListener bannerViewLoadedListener;

    public void onAdLoadFailed(int index) {
    }

    public void onAdLoadSuccess(int index) {
    }
}
