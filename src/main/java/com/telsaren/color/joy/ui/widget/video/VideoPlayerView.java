package com.telsaren.color.joy.ui.widget.video;

import B2.f_2;

import R3.I_2;
import R3.Y_2;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsaren.color.joy.no_proguard.skin.manager.SkinResource;

import i6.c_2;

import j0.B_2;
import j0.D_2;
import j0.S_2;
import j0.T_2;
import j0.U;
import j0.q_2;
import j0.s_2;
import j0.t_2;
import j0.u_2;
import j0.w_2;
import j0.x_2;
import j0.y_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import m0.j_2;
import m0.p_2;

import q0.A_2;
import q0.E_2;
import q0.G_2;
import q0.H;
import q0.V;
import q0.a0_2;
import q0.n_2;
import q0.o;

import w0.X;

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
            // Whatever is stored in exoPlayer must be castable to both f_2 and A_2, because this
            // class casts it to both.
            f_2 basePlayer = (f_2) exoPlayer;
            // reuse the current player when it already holds this video and is ready
            if (((A_2) basePlayer).m().m(0, (T_2) basePlayer.b, 0L).c.a.equals(mUri.getPath())
                    && ((A_2) exoPlayer).q() == 3) {
                ((A_2) basePlayer).z(true);
                return;
            }
            ((A_2) exoPlayer).w();
        }

        n_2 playerBuilder = new n_2(getContext());
        // The builder flag is checked and then set, so a builder can be used only once; a fresh
        // one is made on every call.
        m0.a_2.h(!playerBuilder.p);
        playerBuilder.p = true;
        exoPlayer = new A_2(playerBuilder);
        q_2 qq = new q_2();
        t_2 callAdapterFactory = new t_2();
        List list = Collections.EMPTY_LIST;
        Y_2 emptyList = Y_2.e;
        y_2 playbackProperties = y_2.c;
        Uri uri = mUri;
        String path = uri.getPath();
        // Uri.getPath() is null for opaque URIs such as "mailto:x", so those throw here.
        Objects.requireNonNull(path);
        m0.a_2.h(callAdapterFactory.b == null || callAdapterFactory.a != null);
        B_2 bbb = new B_2(
                path,
                new s_2(qq),
                new x_2(uri, null, callAdapterFactory.a != null ? new u_2(callAdapterFactory) : null, null, list, null, emptyList, null),
                new w_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f),
                D_2.I,
                playbackProperties
        );
        Y_2 ovo = I_2.o(bbb);
        A_2 exoPlayer = (A_2) this.exoPlayer;
        exoPlayer.F();
        ArrayList playlist = new ArrayList();
        for (int i = 0; i < ovo.d; i++) {
            B_2 mediaItem = (B_2) ovo.get(i);
            Object mediaSource = exoPlayer.r.a(mediaItem);
            playlist.add(mediaSource);
        }

        exoPlayer.F();
        ArrayList mediaSources = exoPlayer.p;
        // Math.min with Integer.MAX_VALUE always returns the size, so new sources go at the end of
        // the list.
        int index = Math.min(Integer.MAX_VALUE, mediaSources.size());
        H internalPlayer = exoPlayer.l;
        if (mediaSources.isEmpty()) {
            boolean positionReset = exoPlayer.b0 == -1;
            exoPlayer.F();
            int currentWindowIndex = exoPlayer.n(exoPlayer.a0);
            exoPlayer.F();
            long currentPosition = m0.s_2.E(exoPlayer.l(exoPlayer.a0));
            exoPlayer.E++;
            if (!mediaSources.isEmpty()) {
                int mediaSourceCount = mediaSources.size();
                for (int i = mediaSourceCount - 1; i >= 0; --i) {
                    mediaSources.remove(i);
                }

                // drop the removed sources from the shuffle order
                X oldShuffleOrder = exoPlayer.J;
                int[] shuffled = oldShuffleOrder.b;
                int[] newShuffled = new int[shuffled.length - mediaSourceCount];
                int removedCount = 0;
                for (int i = 0; i < shuffled.length; i++) {
                    int value = shuffled[i];
                    // Example: shuffled [2,0,3,1] with count 2 drops 0 and 1 and shifts the rest
                    // down by 2, giving [0,1]; negative values are kept unchanged.
                    if (value >= 0 && value < mediaSourceCount) {
                        removedCount++;
                    } else {
                        int target = i - removedCount;
                        if (value >= 0) {
                            value -= mediaSourceCount;
                        }
                        newShuffled[target] = value;
                    }
                }
                exoPlayer.J = new X(newShuffled, new Random(oldShuffleOrder.a.nextLong()));
            }

            ArrayList holders = exoPlayer.f(0, playlist);
            a0_2 timeline = new a0_2(mediaSources, exoPlayer.J);
            boolean timelineEmpty = timeline.p();
            int windowCount = timeline.d;
            if (!timelineEmpty && -1 >= windowCount) {
                throw new c_2();
            }
            int newFromIndex = currentWindowIndex;
            long resetPosition = currentPosition;
            if (positionReset) {
                newFromIndex = timeline.a(false);
                resetPosition = -9223372036854775807L;
            }

            V playbackInfo = exoPlayer.t(exoPlayer.a0, timeline, exoPlayer.u(timeline, newFromIndex, resetPosition));
            int playbackState = playbackInfo.e;
            // The state is left as is when newFromIndex is -1 or the state is 1; otherwise it
            // becomes 4 for an empty timeline or an out-of-range index, and 2 in all other cases.
            if (newFromIndex != -1 && playbackState != 1) {
                playbackState = timeline.p() || newFromIndex >= windowCount ? 4 : 2;
            }

            V maskPlaybackState = playbackInfo.f(playbackState);
            long playbackPositionUs = m0.s_2.x(resetPosition);
            X shuffleOrder = exoPlayer.J;
            internalPlayer.h.a(17, new q0.D_2(holders, shuffleOrder, newFromIndex, playbackPositionUs)).b();
            boolean positionDiscontinuity = !exoPlayer.a0.b.a.equals(maskPlaybackState.b.a) && !exoPlayer.a0.a.p();
            exoPlayer.D(maskPlaybackState, 0, 1, positionDiscontinuity, 4, exoPlayer.l(maskPlaybackState), -1);
        } else {
            V currentPlaybackInfo = exoPlayer.a0;
            U oldTimeline = currentPlaybackInfo.a;
            exoPlayer.E++;
            ArrayList newMediaSourceHolders = exoPlayer.f(index, playlist);
            a0_2 newTimeline = new a0_2(mediaSources, exoPlayer.J);
            int windowIndex = exoPlayer.n(currentPlaybackInfo);
            long contentPositionMs = exoPlayer.h(currentPlaybackInfo);
            Pair defaultMaskingPosition;
            if (!oldTimeline.p() && !newTimeline.p()) {
                defaultMaskingPosition = oldTimeline.i((T_2) exoPlayer.b, exoPlayer.o, windowIndex, m0.s_2.x(contentPositionMs));
                Object oldPeriodUid = defaultMaskingPosition.first;
                if (newTimeline.b(oldPeriodUid) == -1) {
                    int repeatMode = exoPlayer.D;
                    Object periodUid = H.H((T_2) exoPlayer.b, exoPlayer.o, repeatMode, false, oldPeriodUid, oldTimeline, newTimeline);
                    if (periodUid != null) {
                        S_2 period = exoPlayer.o;
                        newTimeline.g(periodUid, period);
                        int newWindowIndex = period.c;
                        T_2 window = (T_2) exoPlayer.b;
                        newTimeline.m(newWindowIndex, window, 0L);
                        defaultMaskingPosition = exoPlayer.u(newTimeline, newWindowIndex, m0.s_2.E(window.l));
                    } else {
                        defaultMaskingPosition = exoPlayer.u(newTimeline, -1, -9223372036854775807L);
                    }
                }
            } else {
                boolean becomesEmpty = !oldTimeline.p() && newTimeline.p();
                defaultMaskingPosition = exoPlayer.u(newTimeline, becomesEmpty ? -1 : windowIndex,
                        becomesEmpty ? -9223372036854775807L : contentPositionMs);
            }

            V newPlaybackInfo = exoPlayer.t(currentPlaybackInfo, newTimeline, defaultMaskingPosition);
            X shuffleOrder = exoPlayer.J;
            m0.q_2 handler = internalPlayer.h;
            q0.D_2 mediaSourceListInfo = new q0.D_2(newMediaSourceHolders, shuffleOrder, -1, -9223372036854775807L);
            p_2 obtainMessage = m0.q_2.b();
            obtainMessage.a = handler.a.obtainMessage(18, index, 0, mediaSourceListInfo);
            obtainMessage.b();
            exoPlayer.D(newPlaybackInfo, 0, 1, false, 5, -9223372036854775807L, -1);
        }
        A_2 repeatModePlayer = (A_2) this.exoPlayer;
        repeatModePlayer.F();
        // Only acts when D is not already 2, so repeated preparation does not post the message
        // again or notify listeners again.
        if (repeatModePlayer.D != 2) {
            repeatModePlayer.D = 2;
            m0.q_2 handler = repeatModePlayer.l.h;
            p_2 message = m0.q_2.b();
            message.a = handler.a.obtainMessage(11, 2, 0);
            message.b();
            m4.a_2 ev = new m4.a_2(6);
            j_2 listeners = repeatModePlayer.m;
            listeners.c(8, ev);
            repeatModePlayer.B();
            listeners.b();
        }

        A_2 preparingPlayer = (A_2) this.exoPlayer;
        preparingPlayer.F();
        boolean playWhenReady = preparingPlayer.o();
        int audioFocusState = preparingPlayer.z.c(2, playWhenReady);
        preparingPlayer.C(audioFocusState, audioFocusState != 1 && playWhenReady ? 2 : 1, playWhenReady);
        V playbackInfo = preparingPlayer.a0;
        // Only runs when the state is 1; an already prepared player is not prepared a second time.
        if (playbackInfo.e == 1) {
            V playbackInfo1 = playbackInfo.e(null);
            playbackInfo1 = playbackInfo1.f(playbackInfo1.a.p() ? 4 : 2);
            preparingPlayer.E++;
            m0.q_2 handler = preparingPlayer.l.h;
            p_2 message = m0.q_2.b();
            message.a = handler.a.obtainMessage(0);
            message.b();
            preparingPlayer.D(playbackInfo1, 1, 1, false, 5, -9223372036854775807L, -1);
        }

        ((A_2) this.exoPlayer).z(true);
        o exoPlayer2 = this.exoPlayer;
        SurfaceHolder surfaceHolder = getHolder();
        A_2 surfacePlayer = (A_2) exoPlayer2;
        surfacePlayer.F();
        if (surfaceHolder == null) {
            surfacePlayer.F();
            surfacePlayer.x();
            surfacePlayer.A(null);
            surfacePlayer.v(0, 0);
        } else {
            surfacePlayer.x();
            // The player's callback is added to this holder alongside the view's own, so both
            // receive surface events.
            surfacePlayer.Q = true;
            surfacePlayer.P = surfaceHolder;
            surfaceHolder.addCallback(surfacePlayer.w);
            Surface surface = surfaceHolder.getSurface();
            // A surface can exist but be invalid; in that case a null surface and a size of 0x0
            // are passed.
            if (surface != null && surface.isValid()) {
                surfacePlayer.A(surface);
                Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
                surfacePlayer.v(surfaceFrame.width(), surfaceFrame.height());
            } else {
                surfacePlayer.A(null);
                surfacePlayer.v(0, 0);
            }
        }

        o exoPlayer1 = this.exoPlayer;
        // One listener per newly built player; the reuse branch returns earlier, so listeners are
        // not added twice to the same player.
        PlayerEventListener mPlaybackEventListener = new PlayerEventListener(this);
        A_2 listenerPlayer = (A_2) exoPlayer1;
        j_2 playerListeners = listenerPlayer.m;
        playerListeners.a(mPlaybackEventListener);
    }

    /**
     * The callback is stored even when there is no player, and runs on the first s() event of
     * whichever player is current.
     */
    public void resume(Runnable startPlayCallback) {
        this.startPlayCallback = startPlayCallback;
        // resume and pause act on opposite results of d(), so calling either one twice in a row
        // does nothing the second time.
        if (exoPlayer != null && !((f_2) exoPlayer).d()) {
            A_2 exoPlayer = (A_2) this.exoPlayer;
            int windowIndex = exoPlayer.k();
            exoPlayer.F();
            // The current window index must be non-negative here.
            m0.a_2.e(windowIndex >= 0);
            r0.f_2 analyticsCollector = exoPlayer.s;
            if (!analyticsCollector.i) {
                r0.a_2 eventTime = analyticsCollector.H();
                analyticsCollector.i = true;
                analyticsCollector.M(eventTime, -1, new m4.a_2(27));
            }

            U timeline = exoPlayer.a0.a;
            // Only seeks when the timeline is empty or the index is inside it.
            if (timeline.p() || windowIndex < timeline.o()) {
                exoPlayer.E++;
                if (exoPlayer.s()) {
                    m0.a_2.v();
                    E_2 playbackInfoUpdate = new E_2(exoPlayer.a0);
                    playbackInfoUpdate.a(1);
                    A_2 updatedPlayer = exoPlayer.k.a;
                    updatedPlayer.j.c(new i4.p_2(7, updatedPlayer, playbackInfoUpdate));
                } else {
                    V currentInfo = exoPlayer.a0;
                    int state = currentInfo.e;
                    // && binds tighter than ||, so state 3 always becomes 2, and state 4 becomes 2
                    // only on a non-empty timeline.
                    V playbackInfo = state == 3 || state == 4 && !timeline.p() ? exoPlayer.a0.f(2) : currentInfo;
                    int oldWindowIndex = exoPlayer.k();
                    // The position passed is 0 for the current window index.
                    V newPlaybackInfo = exoPlayer.t(playbackInfo, timeline, exoPlayer.u(timeline, windowIndex, 0L));
                    long positionUs = m0.s_2.x(0L);
                    exoPlayer.l.h.a(3, new G_2(timeline, windowIndex, positionUs)).b();
                    exoPlayer.D(newPlaybackInfo, 0, 1, true, 1, exoPlayer.l(newPlaybackInfo), oldWindowIndex);
                }
            }

            ((A_2) this.exoPlayer).z(true);
        }
    }

    public void pause() {
        if (exoPlayer != null && ((f_2) exoPlayer).d()) {
            ((A_2) exoPlayer).z(false);
        }
    }

    /**
     * After this, resume and pause do nothing, and a later preparePlayer with a surface and URI
     * builds a new player; System.gc() is only a request.
     */
    public void onDestroy() {
        if (exoPlayer != null) ((A_2) exoPlayer).w();
        exoPlayer = null;
        System.gc();
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (exoPlayer != null && ((f_2) exoPlayer).d()) {
            ((A_2) exoPlayer).z(false);
        }
        // From here on setVideoUri only stores the URI until the next surfaceChanged.
        created = false;
    }

    o exoPlayer;
}
