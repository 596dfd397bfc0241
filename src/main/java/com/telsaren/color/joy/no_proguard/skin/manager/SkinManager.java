/*
 * Holds the process-wide list of screens that follow the skin and runs skin loads. load posts
 * onStart; then a new thread copies and opens the skin package and installs it in SkinResource.
 * After that, the listener and every attached screen are called on the main thread. Screens attach
 * and detach themselves, and notifySkinUpdate calls them in attach order.
 */
package com.telsaren.color.joy.no_proguard.skin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.no_proguard.skin.SkinFileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import startup.MultiArgTask;
import startup.TaskRunnable;

/**
 * Keeps the screens that show the skin and tells them when it changes. Until a skin is loaded,
 * the default skin (the app's own resources) is shown.
 */
public class SkinManager {
    /**
     * Created on the first getInstance; that method is synchronized, so two threads can't create
     * two managers.
     */
    private static SkinManager instance;
    /**
     * Guarded by this manager's lock; each observer appears at most once.
     */
    private final List<SkinUpdateLinstener> observers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    /**
     * Only activities that implement SkinUpdateLinstener can be attached.
     */
    public boolean isSupportSkinUpdateObserver(Activity activity) {
        return activity instanceof SkinUpdateLinstener;
    }

    public synchronized void attach(SkinUpdateLinstener observer) {
        if (!this.observers.contains(observer)) {
            this.observers.add(observer);
        }
    }

    public synchronized void detach(SkinUpdateLinstener observer) {
        this.observers.remove(observer);
    }

    public void notifySkinUpdate() {
        List<SkinUpdateLinstener> copy;
        synchronized (this) {
            // Observers are called from a copy, outside the lock, so one may attach or detach
            // itself inside onSkinChanged without changing the list being walked.
            copy = new ArrayList<>(this.observers);
        }
        for (SkinUpdateLinstener observer : copy) {
            observer.onSkinChanged();
        }
    }

    /**
     * Loads the skin package assetFileName (an asset, e.g. "ocean.skin") as skinId: onStart on the
     * main thread, then loadInBackground on its own thread.
     */
    public void load(String assetFileName, SkinLoaderListener listener, String skinId, String packageName) {
        // With a null listener the load runs silently, and only the attached screens hear of
        // success.
        if (listener != null) {
            this.mainHandler.post(new TaskRunnable(listener, 15));
        }
        // Each call starts its own thread; two overlapping loads each end in setSkin, and the one
        // that finishes last stays current.
        new Thread(new MultiArgTask(this, assetFileName, listener, skinId, packageName, 1)).start();
    }

    /**
     * Load body (run off the main thread): copies the skin package assetFileName into the skin
     * file of skinId, opens its resources and makes it the current skin, then tells the listener
     * and the attached screens on the main thread. packageName may be null: it is read from the
     * file.
     */
    public static void loadInBackground(SkinManager manager, String assetFileName, SkinLoaderListener listener, String skinId, String packageName) {
        try {
            SkinFileProvider.copyAssetFileToPrivateDir(assetFileName, skinId);
            File file = SkinFileProvider.getSkinFile(skinId);
            Context context = CBApp.context;
            PackageManager pm = context.getPackageManager();
            // Null when the file can't be parsed as a package archive; the IllegalStateException
            // then takes the failure path below.
            PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (info == null) {
                throw new IllegalStateException("not a skin package: " + file);
            }
            // Both source paths are set to the file so getResourcesForApplication builds Resources
            // from it rather than from an installed package.
            info.applicationInfo.sourceDir = file.getAbsolutePath();
            info.applicationInfo.publicSourceDir = file.getAbsolutePath();
            Resources resources = pm.getResourcesForApplication(info.applicationInfo);
            SkinResource.setSkin(skinId, resources, packageName != null ? packageName : info.packageName);
            // A single post runs onSuccess before the screens are told, so the listener hears of
            // success before any screen re-skins.
            manager.mainHandler.post(() -> {
                if (listener != null) {
                    listener.onSuccess();
                }
                manager.notifySkinUpdate();
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                manager.mainHandler.post(() -> listener.onFailed(e.toString()));
            }
        }
    }
}
