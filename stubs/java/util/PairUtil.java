// Stand-in for media3 internal equality helper, so that the copied SDK code compiles; nothing in the app reaches it.
package util;

public final class PairUtil {
    public static boolean areEqual(Object a, Object b) { return java.util.Objects.equals(a, b); }
}
