// Stand-in for Flurry internal body serializer, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public interface Serializer {
    void serialize(Object value, java.io.OutputStream out) throws java.io.IOException;
}
