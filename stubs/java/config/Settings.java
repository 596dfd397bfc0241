// Stand-in for an SDK's internal settings, so that the copied SDK code compiles; nothing in the app reaches it.
package config;

public class Settings {
    public static Settings current = new Settings();

    public boolean enabled;
}
