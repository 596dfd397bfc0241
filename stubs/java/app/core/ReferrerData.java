// Stand-in for Flurry internal referrer data, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ReferrerData extends ReferrerHolder {
}
