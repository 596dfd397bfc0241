/*
 * Media player listener that forwards a video size change to the stored view. For kind 0 the view
 * must be a B7_2, which gets B7_2.a. For any other kind it must be a v9, which gets v9.c. A view
 * of the wrong type throws ClassCastException on the first size event.
 */
package startup;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.B7_2;
import com.inmobi.media.v9;

public final class VideoSizeListener
implements MediaPlayer.OnVideoSizeChangedListener {
    public final int kind;
    public final View view;

    public VideoSizeListener(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        switch (this.kind) {
            default: {
                v9.c((v9)this.view, mediaPlayer, width, height);
                return;
            }
            case 0: 
        }
        B7_2.a((B7_2)this.view, mediaPlayer, width, height);
    }
}
