// Stand-in for Flurry internal body deserializer, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public interface Deserializer {
    Object deserialize(java.io.InputStream in) throws java.io.IOException;
}
