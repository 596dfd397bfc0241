// Stand-in for emoji2 internal argument check, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public final class Checks {
    public static void check(String message, boolean condition) {}
}
