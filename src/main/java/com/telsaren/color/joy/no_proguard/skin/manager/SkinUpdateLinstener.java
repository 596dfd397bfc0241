/*
 * Implemented by screens that attach to SkinManager; onSkinChanged runs on the main thread after
 * each successful load.
 */
package com.telsaren.color.joy.no_proguard.skin.manager;

/**
 * Told by SkinManager when the skin has changed.
 */
public interface SkinUpdateLinstener {
    void onSkinChanged();
}
