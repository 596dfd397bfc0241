// Stand-in for emoji2 internal glyph checker, so that the copied SDK code compiles; nothing in the app reaches it.
package androidx.emoji2.text;

public class d_2 {
  public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();
  public android.text.TextPaint a;
}
