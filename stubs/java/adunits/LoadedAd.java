// Stand-in for an ad SDK's internal loaded ad, so that the copied SDK code compiles; nothing in the app reaches it.
package adunits;

public class LoadedAd {
}
