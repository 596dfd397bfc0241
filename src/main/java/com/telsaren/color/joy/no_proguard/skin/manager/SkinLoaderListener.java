/*
 * Callbacks of one SkinManager.load, each posted to the main thread: onStart, then either
 * onSuccess or onFailed with the error text.
 */
package com.telsaren.color.joy.no_proguard.skin.manager;

/**
 * Progress of one skin load (SkinManager.load).
 */
public interface SkinLoaderListener {
    void onStart();

    void onSuccess();

    void onFailed(String reason);
}
