/*
 * Mutable settings that ZoomUpdateListener reads on every frame: the view to scale and move, and
 * whether that view hides when it arrives.
 */
package app.transition;

import android.animation.Animator;
import android.view.View;

/** Settings of a view's flight onto another view. */
public final class PostingHolder {
    public long duration;
    public Animator.AnimatorListener listener;
    public View targetView;
    /** View that AnimEndListener mode 1 posts its step on. */
    public View view;
    /** The view merges into the target: it hides when it arrives. */
    public boolean flyToTarget;
}
