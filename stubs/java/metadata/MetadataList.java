// Stand-in for emoji2 internal flatbuffer metadata list, so that the copied SDK code compiles; nothing in the app reaches it.
package metadata;

public class MetadataList {
    public Object buffer;
    public int position;

    /**
     * Always returns 0 here, which a FlatBuffers table reads as the field being absent.
     */
    public int offset(int field) { return 0; }
}
