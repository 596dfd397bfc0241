// Stand-in for InMobi internal type, so that the copied SDK code compiles; nothing in the app reaches it.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class B7_2 extends View {
    public B7_2(Context context) {
        super(context);
    }

    public static void a(B7_2 view, MediaPlayer mediaPlayer, int width, int height) {}
}
