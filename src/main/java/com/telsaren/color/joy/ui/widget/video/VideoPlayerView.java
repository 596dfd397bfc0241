package com.telsaren.color.joy.ui.widget.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;
import java.util.Objects;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * 动画播放器
 */
public abstract class VideoPlayerView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Both mUri and created must be set before preparePlayer builds anything; whichever arrives
     * last triggers preparation.
     */
    Uri mUri;
    Runnable startPlayCallback;// 开始播放的回调

    /**
     * Set in surfaceChanged rather than surfaceCreated, so preparation waits until the surface has
     * a size; cleared in surfaceDestroyed.
     */
    boolean created = false;

    public VideoPlayerView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public VideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
        // Runs on every resize as well, so preparePlayer can be called many times for the same
        // URI.
        created = true;
        preparePlayer();
    }

    public void setVideoResource(int videoResId) {
        Uri factoryUri = SkinResource.getRawUri(getContext(), videoResId);
        setVideoUri(factoryUri);
    }

    /**
     * Before the surface exists this only stores the URI; preparation happens later from
     * surfaceChanged.
     */
    public void setVideoUri(Uri uri) {
        mUri = uri;
        preparePlayer();
    }

    public final void preparePlayer() {
        if (!created || mUri == null) return;
        if (exoPlayer != null) {
            // reuse the current player when it already holds this video and is ready
            MediaItem current = exoPlayer.getCurrentMediaItem();
            if (current != null && current.mediaId.equals(mUri.getPath())
                    && exoPlayer.getPlaybackState() == Player.STATE_READY) {
                exoPlayer.setPlayWhenReady(true);
                return;
            }
            exoPlayer.release();
        }

        // The builder flag is checked and then set, so a builder can be used only once; a fresh
        // one is made on every call.
        exoPlayer = new ExoPlayer.Builder(getContext()).build();
        Uri uri = mUri;
        String path = uri.getPath();
        // Uri.getPath() is null for opaque URIs such as "mailto:x", so those throw here.
        Objects.requireNonNull(path);
        // The path is the media id, so the reuse check above can recognise the video.
        exoPlayer.setMediaItem(new MediaItem.Builder().setMediaId(path).setUri(uri).build());
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Only runs when the state is 1; an already prepared player is not prepared a second time.
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
        // The player's callback is added to this holder alongside the view's own, so both
        // receive surface events.
        // A surface can exist but be invalid; in that case a null surface and a size of 0x0
        // are passed.
        exoPlayer.setVideoSurfaceHolder(getHolder());
        // One listener per newly built player; the reuse branch returns earlier, so listeners are
        // not added twice to the same player.
        exoPlayer.addListener(new PlayerEventListener(this));
    }

    /**
     * The callback is stored even when there is no player, and runs on the first rendered frame
     * of whichever player is current.
     */
    public void resume(Runnable startPlayCallback) {
        this.startPlayCallback = startPlayCallback;
        // resume and pause act on opposite results of isPlaying(), so calling either one twice in
        // a row does nothing the second time.
        if (exoPlayer != null && !exoPlayer.isPlaying()) {
            // Restarts the current video from its beginning.
            // The current window index must be non-negative here.
            // Only seeks when the timeline is empty or the index is inside it.
            // The position passed is 0 for the current window index.
            exoPlayer.seekTo(exoPlayer.getCurrentMediaItemIndex(), 0L);
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * After this, resume and pause do nothing, and a later preparePlayer with a surface and URI
     * builds a new player; System.gc() is only a request.
     */
    public void onDestroy() {
        if (exoPlayer != null) exoPlayer.release();
        exoPlayer = null;
        System.gc();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (exoPlayer != null && exoPlayer.isPlaying()) {
            exoPlayer.setPlayWhenReady(false);
        }
        // From here on setVideoUri only stores the URI until the next surfaceChanged.
        created = false;
    }

    ExoPlayer exoPlayer;
}
