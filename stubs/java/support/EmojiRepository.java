// Stand-in for emoji2 internal metadata repository, so that the copied SDK code compiles; nothing in the app reaches it.
package support;

public class EmojiRepository {
    public EmojiRepository(android.graphics.Typeface typeface, Object metadata) {}
}
