// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): a banner load posted to the main thread, so that the copied SDK code compiles; nothing in the app reaches it.
package dispatch;

public class LoaderTask implements Runnable {
    public LoaderTask(Object loader, int kind) {
    }

    /** No ad SDK is here to load into the banner. */
    @Override
    public void run() {
    }
}
