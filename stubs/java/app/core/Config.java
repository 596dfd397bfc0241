// Stand-in for Flurry internal config, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class Config {
    public boolean enabled;
    public boolean reportingEnabled;
}
