// Stand-in for Flurry internal string builder helper, so that the copied SDK code compiles; nothing in the app reaches it.
package text;

public final class StringBuilders {
    public static StringBuilder create(String text) { return new StringBuilder(String.valueOf(text)); }
}
