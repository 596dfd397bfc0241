/*
 * Runnable posted to BannerAdManager's loadHandler, and every index calls owner.refresh(). Index 0
 * comes from the manager's own timer, and 1 comes from BannerAdListener after a load.
 */
package app.ads;

public final class LoadRetryTask implements Runnable {
    public final int index;
    public final BannerAdManager owner;

    public LoadRetryTask(BannerAdManager owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                owner.refresh();
                return;
            default:
                owner.refresh();
                return;
        }
    }
}
