/*
 * Dialog click listener that hands a JsResult, the dialog and the clicked button to a static
 * method on rc. Kind 0 uses rc.b, kind 1 uses rc.c, and any other kind uses rc.a.
 */
package startup;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.rc;

public final class JsResultClickListener
implements DialogInterface.OnClickListener {
    public final int kind;
    public final JsResult result;

    public JsResultClickListener(JsResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button id is passed through unchanged; choosing between the rc methods depends only
        // on kind.
        switch (this.kind) {
            default: {
                rc.a(this.result, dialog, which);
                return;
            }
            case 1: {
                rc.c(this.result, dialog, which);
                return;
            }
            case 0: 
        }
        rc.b(this.result, dialog, which);
    }
}
