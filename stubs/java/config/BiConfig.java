// Stand-in for media3 internal (package-private) TTML style, so that the copied SDK code compiles; nothing in the app reaches it.
package config;

public class BiConfig {
  public BiConfig merge(BiConfig other) { return this; }
}
