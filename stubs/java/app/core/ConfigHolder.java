// Stand-in for Flurry internal config holder, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class ConfigHolder {
    public Controller handler;
}
