// Stand-in for emoji2 internal metadata tree node, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.emoji2.text;

public class o {
    public o(int size) {}

    public void a(k_2 emoji, int start, int end) {}
}
