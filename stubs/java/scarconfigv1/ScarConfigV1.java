// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): the ad configuration of the first SCAR family, so that the copied SDK code compiles; nothing in the app reaches it.
package scarconfigv1;

public class ScarConfigV1 {
}
