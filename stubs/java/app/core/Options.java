// Stand-in for Crashlytics internal current-time provider, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public interface Options {
}
