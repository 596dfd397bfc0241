package app.gif;

public abstract class GifOptions {

    public static final u2.g_2 DECODE_FORMAT = u2.g_2.a(u2.a_2.c, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");

    /**
     * GifStreamDecoder refuses every stream while this option is true.
     */
    public static final u2.g_2 DISABLE_ANIMATION = u2.g_2.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
