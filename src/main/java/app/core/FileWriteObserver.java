/*
 * Watches a file or directory and reacts each time a named file that was open for writing is
 * closed. It looks for a file of the same name under the analytics files path. If that file
 * exists, it queues a dispatch task on the listener that carries the file.
 */
package app.core;

import android.os.FileObserver;

import app.storage.Analytics;
import text.StringBuilders;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class FileWriteObserver extends FileObserver {
   public String path;
   public ReportQueue listener;

   public FileWriteObserver(File file, ReportQueue listener) {
      super(file);
      this.path = file.getAbsolutePath();
      this.listener = listener;
   }

   public FileWriteObserver(String path) {
      super(path);
   }

   @Override
   public final void onEvent(int event, String fileName) {
      // A file opened for writing was closed.
      if (fileName != null && (event & CLOSE_WRITE) != 0) {
         StringBuilder message = new StringBuilder();
         message.append(this.path);
         message.append("/");
         message.append(fileName);
         message.append(" is written and closed\n");

         ThreadPool queue = this.listener;
         queue.getClass();
         // The file is looked up by name under the analytics files path, not under the observed
         // path. Nothing is queued when no file exists there.
         File file = new File(StringUtil.appendAll(StringBuilders.create(Analytics.getFilesPath()), File.separator, fileName));
         if (file.exists()) {
            List files = Arrays.asList(new File[]{file});
            if (files != null && files.size() != 0) {
               // A kind 17 task receives the queue and a one-element list holding that file.
               queue.submit(new DispatchTask(17, queue, files));
            }
         }
      }

   }
}
