/*
 * An Encoder that can also report an int size for given Options.
 */
package decode;

public interface StreamEncoder extends Encoder {
    int getSize(Options options);
}
