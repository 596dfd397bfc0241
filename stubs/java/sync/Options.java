// Stand-in for Flurry internal gate, so that the copied SDK code compiles; nothing in the app reaches it.
package sync;

public class Options {
    public Options(int permits, boolean fair) {}

    public void signal() {}
}
