// Stand-in for Crashlytics internal settings, so that the copied SDK code compiles; nothing in the app reaches it.
package settings;

public class AppSettings {
}
