// Stand-in for Flurry internal request modes, so that the copied SDK code compiles; nothing in the app reaches it.
package enums;

public final class RequestModes {
    public static int[] ordinals(int count) { return new int[count]; }

    public static boolean matches(int mode, int value) { return mode == value; }
}
