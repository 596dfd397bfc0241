// Stand-in for Flurry internal sender block serializer, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class BlockSerializer {
    public BlockSerializer(int version) {}
}
