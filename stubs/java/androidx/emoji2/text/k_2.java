// Stand-in for emoji2 internal emoji metadata entry, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.emoji2.text;

public class k_2 {
    public k_2(Object repo, int index) {}

    public view.MetadataItem b() { return new view.MetadataItem(); }
}
