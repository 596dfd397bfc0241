// Stand-in for Flurry internal flag helper, so that the copied SDK code compiles; nothing in the app reaches it.
package app.flags;

public final class Flags {
    public static boolean hasFlag(int value, int flag) { return false; }
}
