/*
 * Dialog click listener for a geolocation permission prompt. It forwards the WebView's permission
 * callback, the origin, the dialog and the button id to rc.a for kind 0, or to rc.b for every
 * other kind.
 */
package startup;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.rc;

public final class GeoPermissionClickListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeoPermissionClickListener(GeolocationPermissions.Callback callback, String origin, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            default: {
                rc.b(this.callback, this.origin, dialog, which);
                return;
            }
            case 0: 
        }
        rc.a(this.callback, this.origin, dialog, which);
    }
}
