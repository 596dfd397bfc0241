package com.telsaren.color.joy.ui.widget.video;

import androidx.media3.common.Player;

/**
 * Only onRenderedFirstFrame does anything; every other callback keeps Player.Listener's empty
 * default.
 */
public final class PlayerEventListener implements Player.Listener {
    public final VideoPlayerView videoView;

    /**
     * Keeps a strong reference to the view for as long as the player holds this listener.
     */
    public PlayerEventListener(VideoPlayerView videoView) {
        this.videoView = videoView;
    }

    // called once the first frame has been rendered
    @Override
    public final void onRenderedFirstFrame() {
        // Cleared after running, so the callback fires once per resume() and later renders do
        // nothing until a new callback is set.
        if (videoView.startPlayCallback != null) videoView.startPlayCallback.run();
        videoView.startPlayCallback = null;
    }
}
