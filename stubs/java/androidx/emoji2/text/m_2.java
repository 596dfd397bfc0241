// Stand-in for emoji2 internal font request metadata loader, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.emoji2.text;

public class m_2 {
    public android.content.Context a;
    public final Object d = new Object();
    public Callback h;

    public androidx.core.provider.FontsContractCompat.FontInfo d() { return null; }
    public void b() {}

    public abstract static class Callback {
        public abstract void onLoaded(support.EmojiRepository repo);
        public abstract void onFailed(Throwable t);
    }
}
