// Stand-in for Glide internal data rewinder, so that the copied SDK code compiles; nothing in the app reaches it.
package fetchers;

public interface Rewinder {
    Object rewind();

    void reset();
}
