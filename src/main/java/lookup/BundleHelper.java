/*
 * Resolves a resource name to its id by looking it up at run time within this package.
 */
package lookup;

import android.content.Context;

public final class BundleHelper {
    /**
     * The drawable (else mipmap) resource named name, also in the form "R.drawable.name"; 0 if
     * there is none.
     */
    public static int findResourceId(Context context, String name) {
        if (name == null) {
            return 0;
        }
        // Keeps the text after the last dot, so "R.drawable.star" gives "star". A name with no dot
        // is used whole, because lastIndexOf returns -1.
        String entry = name.substring(name.lastIndexOf('.') + 1);
        int id = context.getResources().getIdentifier(entry, "drawable", context.getPackageName());
        // getIdentifier returns 0 when nothing matches; a drawable wins when both kinds share the
        // name.
        return id != 0 ? id : context.getResources().getIdentifier(entry, "mipmap", context.getPackageName());
    }
}
