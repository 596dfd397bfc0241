// Stand-in for emoji2 internal flatbuffer metadata item, so that the copied SDK code compiles; nothing in the app reaches it.
package view;

public class MetadataItem {
    public Object buffer;
    public int position;

    /**
     * Always 0, which flatbuffer readers take as an absent field.
     */
    public int offset(int field) { return 0; }
}
