// Stand-in for Flurry internal consumer, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public interface Consumer {
    void accept(Object value);
}
