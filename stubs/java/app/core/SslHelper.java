// Stand-in for Flurry internal SSL check, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public final class SslHelper {
    public static void validate(javax.net.ssl.HttpsURLConnection connection) {}
}
