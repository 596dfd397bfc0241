/*
 * Handles load results for one banner slot of BannerAdManager: it writes that slot's state and
 * schedules follow-up work on the manager's handlers.
 */
package app.ads;

import startup.TaskRunnable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Objects;

public final class BannerAdListener extends AdListener {
    public final BannerAdManager owner;
    public final int slot;

    public BannerAdListener(BannerAdManager owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Objects.toString(loadAdError);
        // Marks the slot failed (2) so the next refresh reloads it, and queues a TaskRunnable with
        // code 21 on retryHandler after 90 seconds.
        owner.slotStates[slot] = 2;
        owner.retryHandler.postDelayed(new TaskRunnable(this, 21), 90000);
    }

    @Override
    public final void onAdLoaded() {
        owner.slotStates[slot] = 1;
        if (!owner.refreshing) {
            return;
        }
        owner.loadHandler.removeMessages(0);
        // Waits until the manager's planned refresh time, but at least 1 second: a refresh due in
        // 4000 ms waits 4000 ms, and one already past waits 1000 ms. removeMessages(0) first drops
        // runnables posted earlier, since they carry what 0.
        long delay = Math.max(1000, owner.nextRefreshTime - System.currentTimeMillis());
        owner.loadHandler.postDelayed(new LoadRetryTask(owner, 1), delay);
    }

    @Override
    public final void onAdOpened() {
    }
}
