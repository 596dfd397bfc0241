// Stand-in for Flurry internal string helpers, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public final class StringUtil {
    public static String reasonFor(int reason) { return String.valueOf(reason); }

    public static String methodName(int mode) { return "GET"; }

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
