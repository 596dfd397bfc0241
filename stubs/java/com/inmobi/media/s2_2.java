// Stand-in for InMobi internal type (MultiArgTask kind 0 runs its web-view step); InMobi is not
// rebuilt, so the step does nothing.
package com.inmobi.media;

import android.os.Handler;
import android.webkit.WebView;

public class s2_2 {
    public static void a(s2_2 owner, n2_2 argument, Handler handler, t2_2 listener, WebView webView) {
    }
}
