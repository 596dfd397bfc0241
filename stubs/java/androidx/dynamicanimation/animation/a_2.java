// Stand-in for dynamicanimation internal frame callback (AnimationHandler's anonymous FrameCallback), so that the copied library code compiles; nothing in the app reaches it.
package androidx.dynamicanimation.animation;

import android.view.Choreographer;

public final class a_2 implements Choreographer.FrameCallback {
    public final Object owner;

    public a_2(Object owner) {
        this.owner = owner;
    }

    /**
     * Does nothing; AnimationHandler's frame callback advances animations.
     */
    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
