// Stand-in for Flurry internal message lookup, so that the copied SDK code compiles; nothing in the app reaches it.
package app.text;

public final class Messages {
    public static String getString(String key) { return key; }
}
