/*
 * Runs on a worker thread and reports only through LiveData postValue, so observers receive the
 * results on the main thread. It first checks every required file. If any is missing, it builds a
 * new exporter and task, stores them on the manager, and fetches the missing files in REQUIRED
 * order, stopping at the first failure.
 */
package app.game.tasks;

import java.io.File;

import app.share.ShareManager;
import export.ExportTask;
import export.ImageExporter;

/**
 * Kind 4: downloads the data files of ShareManager.currentPath (bl, rb, rs, rbx and c) into its
 * folder; seq is the local painting record and is not fetched. Posts "done:total" to progress after
 * each file and the outcome to pendingResult. Files already on disk are not fetched again; when nothing is missing
 * isBusy is posted true, so the game opens the picture at once.
 */
public final class ShareTask implements Runnable {
    public static final String[] REQUIRED = {"bl", "rb", "rs", "rbx", "c"};

    public final ShareManager manager;
    public final int kind;

    public ShareTask(ShareManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ShareManager m = this.manager;
        String id = m.currentPath;
        // Every file is checked, even after one is found missing; the result only says whether all
        // of them exist.
        boolean ready = true;
        for (String name : REQUIRED) {
            if (!ShareManager.getThumbFile(id, name).exists()) {
                ready = false;
            }
        }
        if (ready) {
            m.isBusy.postValue(true);
            m.pendingResult.postValue(true);
            return;
        }
        // False here means the picture waits for the download's result instead of opening at once.
        m.isBusy.postValue(false);
        ImageExporter exporter = new ImageExporter(id);
        ExportTask task = new ExportTask(exporter);
        // Stored on the manager before fetching starts, so the running download can be reached
        // from elsewhere.
        m.exporter = exporter;
        m.task = task;
        boolean ok = true;
        try {
            int total = REQUIRED.length;
            for (int i = 0; i < REQUIRED.length; i++) {
                File dest = ShareManager.getThumbFile(id, REQUIRED[i]);
                // A file already present is skipped but still counted; e.g. with bl and rb on disk
                // this posts 1:5 and 2:5, then fetches rs.
                if (!dest.exists() && !exporter.fetch(REQUIRED[i], dest)) {
                    ok = false;
                    break;
                }
                // Posted only after a file is present or fetched, so a failure at the third file
                // leaves the last progress at 2:5.
                m.progress.postValue((i + 1) + ":" + total);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }
        // running is cleared under the task's lock after success or failure alike.
        synchronized (task.lock) {
            task.running = false;
        }
        // A cancelled download was replaced by a newer one, which reports for itself.
        if (!exporter.cancelled) {
            m.pendingResult.postValue(ok);
        }
    }
}
