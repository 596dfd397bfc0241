// Stand-in for an ad SDK's internal ad loader registry, so that the copied SDK code compiles; nothing in the app reaches it.
package adstore;

import java.util.concurrent.ConcurrentHashMap;

public class AdRegistry {
    public final ConcurrentHashMap pendingAds = new ConcurrentHashMap();
}
