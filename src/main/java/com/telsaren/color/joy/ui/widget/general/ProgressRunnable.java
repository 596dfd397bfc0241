/*
 * Runs one animation-frame step of a LoadingCircleProgressView loop: mode 0 runs a real-progress
 * step and any other mode a fake-progress step. The steps post a fresh runnable themselves to
 * continue.
 */
package com.telsaren.color.joy.ui.widget.general;

public final class ProgressRunnable implements Runnable {
    public final int mode;
    public final LoadingCircleProgressView owner;

    public ProgressRunnable(LoadingCircleProgressView view, int mode) {
        this.mode = mode;
        this.owner = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                LoadingCircleProgressView.stepRealProgress(owner);
                break;
            }
            default: {
                LoadingCircleProgressView.stepFakeProgress(owner);
            }
        }
    }
}
