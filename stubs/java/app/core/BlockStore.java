// Stand-in for Flurry internal sender block file store, so that the copied SDK code compiles; nothing in the app reaches it.
package app.core;

public class BlockStore {
    public BlockStore(java.io.File file, String prefix, int version, BlockSerializer serializer) {}

    public void removeBlock(String key, String value) {}
}
