package com.telsaren.color.joy.ui.widget.video;

import androidx.media3.common.Metadata;

import j0.B_2;
import j0.D_2;
import j0.I_2;
import j0.J_2;
import j0.K_2;
import j0.L_2;
import j0.M_2;
import j0.a0_2;
import j0.b0_2;

import java.util.List;

import l0.c_2;

/**
 * Only s() does anything; every other callback is deliberately empty.
 */
public final class PlayerEventListener implements L_2 {
    public final VideoPlayerView videoView;

    /**
     * Keeps a strong reference to the view for as long as the player holds this listener.
     */
    public PlayerEventListener(VideoPlayerView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void B(int i, int i1) {

    }

    @Override
    public final void D(b0_2 b0) {

    }

    @Override
    public final void F(c_2 c) {

    }

    @Override
    public final void G(boolean z) {

    }

    @Override
    public final void a(int i) {

    }

    @Override
    public final void b() {

    }

    @Override
    public final void c(boolean z) {

    }

    @Override
    public final void d(I_2 i) {

    }

    @Override
    public final void e(J_2 j) {

    }

    @Override
    public final void f(int i, boolean z) {

    }

    @Override
    public final void g(int i) {

    }

    @Override
    public final void h(I_2 i) {

    }

    @Override
    public final void j(B_2 mediaItem, int i) {

    }

    @Override
    public final void k(a0_2 a0) {

    }

    @Override
    public final void l(int i) {

    }

    @Override
    public final void p(D_2 d) {

    }

    @Override
    public final void r(Metadata metadata) {

    }

    // called once the first frame has been rendered
    @Override
    public final void s() {
        // Cleared after running, so the callback fires once per resume() and later renders do
        // nothing until a new callback is set.
        if (videoView.startPlayCallback != null) videoView.startPlayCallback.run();
        videoView.startPlayCallback = null;
    }

    @Override
    public final void t(boolean z) {

    }

    @Override
    public final void u(List list) {

    }

    @Override
    public final void v(int i, boolean z) {

    }

    @Override
    public final void w(int i, M_2 oldPosition, M_2 newPosition) {

    }

    @Override
    public final void x(K_2 events) {

    }
}
