// Stand-in for Firebase internal memory cache, so that the copied SDK code compiles; nothing in the app reaches it.
package cache;

public class MemoryCache {
}
