// Stand-in for the Doodle Mobile ads helper SDK (closed): places a banner view itself; the app sets none.
package com.doodlemobile.helper;

import android.view.View;

public interface BannerViewLoadedListener {
    void onBannerViewLoaded(String placement, View view);
}
