// Stand-in for Flurry internal config result, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ConfigResult {
    public ConfigResult(boolean changed, Config config) {}
}
