// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class v9 extends View {
    public v9(Context context) {
        super(context);
    }

    public static void c(v9 view, MediaPlayer mediaPlayer, int width, int height) {}
}
