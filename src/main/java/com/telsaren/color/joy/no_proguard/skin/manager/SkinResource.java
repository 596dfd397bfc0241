/*
 * Holds the current skin as three static fields that setSkin changes together, and maps an app
 * resource id to the skin's resource of the same name and type. getColor, getDrawable and
 * getRawUri try that mapping first and fall back to the app's resource when it gives 0.
 * updateSkinResource brings the skin's Resources to a screen's configuration.
 */
package com.telsaren.color.joy.no_proguard.skin.manager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.no_proguard.skin.SkinFileProvider;

/**
 * Resolves the app's resources through the current skin. A skin is a resource package (.skin file)
 * whose resources of the same type and name replace the app's; with no skin loaded (the default
 * skin), or for a name the skin lacks, the app's own resource is used.
 */
public class SkinResource {
    /**
     * Null until the first successful load; skinId also names the skin's files in
     * SkinFileProvider.
     */
    public static Resources skinResources;
    public static String skinPackage;
    public static String skinId;

    public static synchronized void setSkin(String id, Resources resources, String packageName) {
        skinId = id;
        skinResources = resources;
        skinPackage = packageName;
    }

    /**
     * The id of the same-named resource in the skin package, or 0.
     */
    private static int skinResId(Context context, int resId) {
        // Read once into a local, so the null check and the lookup use the same Resources even if
        // setSkin runs meanwhile.
        Resources skin = skinResources;
        if (skin == null || resId == 0) {
            return 0;
        }
        try {
            Resources app = context.getResources();
            // The match is by name: an app id for the colour "main_bg" becomes the skin package's
            // "main_bg" of type "color", or 0 when the skin has none.
            return skin.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), skinPackage);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int getColor(Context context, int resId) {
        int id = skinResId(context, resId);
        // A nonzero id belongs to skinResources, not to the context's resources, so it must be
        // read from there.
        return id != 0 ? ResourcesCompat.getColor(skinResources, id, null) : ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        int id = skinResId(context, resId);
        return id != 0 ? ResourcesCompat.getDrawable(skinResources, id, null) : ContextCompat.getDrawable(context, resId);
    }

    /**
     * "color", "drawable", "mipmap"... for an app resource id; null when there is no such resource.
     */
    public static String getResourceEntryType(int resId) {
        try {
            // Reads only the app's own resource table, whatever skin is loaded.
            return CBApp.context.getResources().getResourceTypeName(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * A raw resource (video) as a Uri: the skin's copy is written to the skin's video file once.
     */
    public static Uri getRawUri(Context context, int rawId) {
        int id = skinResId(context, rawId);
        if (id != 0) {
            // skinId picks the skin's video file, and the opened raw stream is handed to
            // SkinFileProvider.
            return SkinFileProvider.getSkinVideoUri(skinId, skinResources.openRawResource(id));
        }
        // Falls back to the app's own raw resource, addressed by its package and numeric id.
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
    }

    /**
     * Keeps the skin's resources on the configuration (density, night mode, locale) of the screen.
     */
    public static void updateSkinResource(View view) {
        Resources skin = skinResources;
        if (skin != null) {
            Resources app = view.getResources();
            // Without this, the skin's dimensions and configuration-qualified resources would
            // resolve for whatever configuration they last had.
            skin.updateConfiguration(app.getConfiguration(), app.getDisplayMetrics());
        }
    }
}
