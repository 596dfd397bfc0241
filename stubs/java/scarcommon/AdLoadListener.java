// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): a listener the adapter keeps, so that the copied SDK code compiles; nothing in the app reaches it.
package scarcommon;

public interface AdLoadListener {
}
