// Stand-in for AndroidX WebKit internal versioned feature, so that the copied SDK code compiles; nothing in the app reaches it.
package features;

public class VersionedFeature {
  public static final java.util.Set<VersionedFeature> all = new java.util.HashSet<>();
  public String name;

  public boolean isEnabled() { return false; }

  public boolean isAvailable() { return false; }
}
