// Stand-in for Unity Ads SCAR adapter internals (closed ad SDK): the type of a field the adapter keeps, so that the copied SDK code compiles; nothing in the app reaches it.
package android.support.v4.media.session;

public class b_2 {
}
