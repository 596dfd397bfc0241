/*
 * A Runnable that casts its target to SkinUpdateLinstener and calls onSkinChanged. The target must
 * implement that interface, or run throws ClassCastException.
 */
package skin;

import com.telsaren.color.joy.no_proguard.skin.manager.SkinUpdateLinstener;

/**
 * Posted by BaseSkinActivity (kind 3): re-applies the current skin to the target screen.
 */
public final class SkinRefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public SkinRefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((SkinUpdateLinstener) this.target).onSkinChanged();
    }
}
