/*
 * Runs one of several small jobs picked by mode: mode 2 sweeps ExecutorRegistry, modes 0 and 1 do
 * nothing, and every other mode loads EmojiCompat inside a trace section once it has been
 * configured. toString gives "EmptyRunnable" only for mode 1 and the default Object text for every
 * other mode.
 */
package app.core;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import androidx.emoji2.text.EmojiCompat;

import executors.ExecutorRegistry;
import androidx.tracing.Trace;

public final class EmptyTask implements Runnable {
    public final int mode;

    public EmptyTask(int mode) {
        this.mode = mode;
    }

    private void emojiInit() {}

    @Override
    public void run() {
        switch (this.mode) {
            default: {
                try {
                    // The section is closed in finally, so it ends even if load throws, and get is
                    // only called once isConfigured reports a configuration.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                break;
            }
            case 0: {
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                this.purgeExecutors();
                break;
            }
        }
    }

    // drops shut-down executors and purges cancelled tasks from the rest
    private void purgeExecutors() {
        // A snapshot of the keys is walked, so removing shut-down executors inside the loop leaves
        // the set being iterated untouched.
        ArrayList<ScheduledThreadPoolExecutor> executors = new ArrayList(ExecutorRegistry.executors.keySet());
        for (ScheduledThreadPoolExecutor e : executors) {
            if (e.isShutdown()) {
                ExecutorRegistry.executors.remove(e);
            } else {
                e.purge();
            }
        }
    }


    @Override
    public String toString() {
        switch (this.mode) {
            default: {
                return super.toString();
            }
            case 1: {
                return "EmptyRunnable";
            }
        }
    }
}
