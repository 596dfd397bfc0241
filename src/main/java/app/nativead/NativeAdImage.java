/*
 * Wraps an image URI, and optionally a drawable, as a Google Mobile Ads NativeAd.Image.
 * getDrawable returns null until the drawable field is set, and getScale always reports 1.0.
 */
package app.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeAdImage extends NativeAd.Image {
    public Uri uri;
    public Drawable drawable;

    public NativeAdImage(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }

    @Override
    public final double getScale() {
       return 1.0;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    public NativeAdImage() {}
}
