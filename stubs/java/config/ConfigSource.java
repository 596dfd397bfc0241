// Stand-in for Firebase internal config provider, so that the copied SDK code compiles; nothing in the app reaches it.
package config;

public class ConfigSource {
}
