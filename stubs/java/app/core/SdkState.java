// Stand-in for Flurry internal SDK state, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class SdkState {
    public Config config = new Config();

    public static SdkState getInstance() { return new SdkState(); }
}
