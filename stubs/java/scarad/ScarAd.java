// Stand-in for the SCAR ad adapter internal loaded ad, so that the copied SDK code compiles; nothing in the app reaches it.
package scarad;

public class ScarAd {}
