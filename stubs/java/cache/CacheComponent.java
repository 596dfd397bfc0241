// Stand-in for Firebase internal component built from providers, so that the copied SDK code compiles; nothing in the app reaches it.
package cache;

import config.ConfigSource;

public class CacheComponent {
    public CacheComponent(ConfigSource first, ConfigSource second, ConfigSource third, ConfigSource fourth, MemoryCache fifth, MemoryCache sixth, Object seventh) {}
}
