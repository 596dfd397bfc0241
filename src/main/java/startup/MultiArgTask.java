/*
 * Holds five untyped values and runs one of two five-argument calls. Kind 0 casts them to s2_2,
 * n2_2, Handler, t2_2 and WebView and calls s2_2.a. Any other kind treats them as a SkinManager, a
 * String, a SkinLoaderListener and two more Strings and calls SkinManager.loadInBackground.
 */
package startup;

import android.os.Handler;
import android.webkit.WebView;

import com.telsaren.color.joy.no_proguard.skin.manager.SkinLoaderListener;
import com.telsaren.color.joy.no_proguard.skin.manager.SkinManager;
import com.inmobi.media.n2_2;
import com.inmobi.media.s2_2;
import com.inmobi.media.t2_2;

public final class MultiArgTask
implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * No types are checked here. The caller must put values in the order the chosen kind expects,
     * or run throws ClassCastException.
     */
    public MultiArgTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                SkinManager.loadInBackground((SkinManager)this.first, (String)this.second, (SkinLoaderListener)this.third, (String)this.fourth, (String)this.fifth);
                return;
            }
            case 0: 
        }
        Object owner = (s2_2)this.first;
        Object argument = (n2_2)this.second;
        Object handler = (Handler)this.third;
        Object listener = (t2_2)this.fourth;
        Object webView = (WebView)this.fifth;
        s2_2.a((s2_2)owner, (n2_2)argument, (Handler)handler, (t2_2)listener, (WebView)webView);
    }
}
