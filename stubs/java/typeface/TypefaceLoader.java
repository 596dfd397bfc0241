// Stand-in for androidx.core internal typeface builder, so that the copied SDK code compiles; nothing in the app reaches it.
package typeface;

public class TypefaceLoader {
    public static final TypefaceLoader impl = new TypefaceLoader();

    /**
     * Always null here; androidx.core builds a typeface from the fonts.
     */
    public android.graphics.Typeface create(android.content.Context context, androidx.core.provider.FontsContractCompat.FontInfo[] fonts, int style) { return null; }
}
