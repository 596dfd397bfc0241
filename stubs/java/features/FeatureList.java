// Stand-in for AndroidX WebKit internal feature list, so that the copied SDK code compiles; nothing in the app reaches it.
package features;

public final class FeatureList {
  public static Object defaultFeature;
}
