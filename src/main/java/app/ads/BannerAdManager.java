/*
 * Rotates two banner views. refresh shows one loaded slot, reloads the other once it has been
 * shown or has failed, and schedules itself again on loadHandler. BannerAdListener updates
 * slotStates from load callbacks and reads refreshing and nextRefreshTime to time its own refresh
 * call.
 */
package app.ads;

import android.os.Handler;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.telsaren.color.joy.color.activity.GameActivity;

public final class BannerAdManager {
    public static BannerAdManager instance;
    public AdRequest adRequest;
    public GameActivity activity;
    public AdManagerAdView[] bannerViews;
    // Per slot: 0 loading, 1 loaded, 2 failed, 3 shown
    public int[] slotStates;
    public boolean started;
    public boolean refreshing;
    public boolean ready;
    public Handler retryHandler;
    public Handler loadHandler;
    public long nextRefreshTime;

    public final void refresh() {
        synchronized (slotStates) {
            int targetSlot;
            int otherSlot;
            Handler handler = loadHandler;

            // Not ready yet, so it retries in 1 second and records that time in nextRefreshTime
            // for the listener.
            if (!ready) {
                nextRefreshTime = 1000 + System.currentTimeMillis();
                handler.postDelayed(new LoadRetryTask(this, 0), 1000);
                return;
            }

            // Returns without posting another refresh, so the cycle stops until something calls
            // refresh again.
            if (activity == null) {
                return;
            }

            int slot0 = slotStates[0];
            int slot1 = slotStates[1];

            // Slot 0 wins when both slots are loaded. With states {3,1}, slot 1 is shown, and slot
            // 0, which was already shown, is reloaded and hidden.
            if (slot0 == 1) {
                otherSlot = 1;
                targetSlot = 0;
            } else if (slot1 == 1) {
                otherSlot = 0;
                targetSlot = 1;
            } else {
                otherSlot = -1;
                targetSlot = -1;
            }

            AdRequest adRequest = this.adRequest;
            Handler retry = retryHandler;
            AdManagerAdView[] adViews = bannerViews;
            if (targetSlot != -1) {
                // Show the loaded banner and reload the other one if it is stale or failed
                slotStates[targetSlot] = 3;
                adViews[targetSlot].setVisibility(View.VISIBLE);
                int slotState = slotStates[otherSlot];
                if (slotState == 3 || slotState == 2) {
                    // Clears runnables pending on retryHandler before reloading, since the slot is
                    // being reloaded now.
                    retry.removeMessages(0);
                    slotStates[otherSlot] = 0;
                    adViews[otherSlot].loadAd(adRequest);
                }
                adViews[otherSlot].setVisibility(View.INVISIBLE);
            } else {
                // When no slot is loaded, only failed slots reload: {2,0} reloads slot 0 and
                // leaves slot 1 loading.
                for (int slot = 0; slot < 2; slot++) {
                    if (slotStates[slot] == 2) {
                        retry.removeMessages(0);
                        slotStates[slot] = 0;
                        adViews[slot].loadAd(adRequest);
                    }
                }
            }

            nextRefreshTime = 15000 + System.currentTimeMillis();
            handler.postDelayed(new LoadRetryTask(this, 0), 15000);
        }
    }
}
