/*
 * Holds process-wide export state and offers static helpers to share or save a folder's image. The
 * singleton keeps LiveData for busy, progress and pending result, and startExport queues a
 * ShareTask on one background thread. Before sharing or saving, prepareShareImage turns the
 * folder's thumb image into a watermarked JPEG named thumb_save. share then sends that file
 * through a FileProvider chooser, and saveWithPermission passes it to AppHelper once storage
 * permission is settled.
 */
package app.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.helpers.AppHelper;
import app.game.tasks.ShareTask;

import permission.PermissionHelper;

import export.ExportTask;
import export.ImageExporter;

import com.telsaren.color.joy.CBApp;
import com.telsaren.color.joy.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.FileNames;

public final class ShareManager {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One worker runs the queued export tasks one at a time, in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static ShareManager instance;
    public MutableLiveData<Boolean> pendingResult;
    public ImageExporter exporter;
    public ExportTask task;
    public String currentPath;
    public MutableLiveData<Boolean> isBusy;
    public MutableLiveData<String> progress;

    /**
     * Created lazily; LiveData.setValue must run on the main thread, so the first call must come
     * from it. isBusy starts as false, while pendingResult and progress start with no value.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
            instance.isBusy = new MutableLiveData<>();
            instance.isBusy.setValue(false);
            instance.pendingResult = new MutableLiveData<>();
            instance.progress = new MutableLiveData<>();
        }


        return instance;
    }

    /**
     * A running task's worker is cancelled under that task's lock before the new task is queued.
     * pendingResult is reset to null on the calling thread, which must be the main thread for
     * setValue.
     */
    public final void startExport(String folderId) {
        this.currentPath = folderId;
        if (task != null && task.isRunning()) {
            synchronized (task.lock) {
                task.worker.cancel();
            }
        }
        pendingResult.setValue(null);
        executor.execute(new ShareTask(this, 4));
    }

    /**
     * thumb_save is built first on every path. From Android Q the save runs without a runtime
     * check; below Q the permission is checked through PermissionHelper.context, and a
     * RuntimeException is thrown if that is null.
     */
    public static void saveWithPermission(FragmentActivity context, String path) {
        prepareShareImage(context, path);
        AppHelper save = new AppHelper(20, context, path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            save.saveThumbnailToGallery();
            return;
        }
        Context context1 = PermissionHelper.context;
        if (context1 != null) {
            if (context1.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                save.saveThumbnailToGallery();
            } else if (context.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                new AlertDialog.Builder(context).setMessage(context.getString(R.string.storage_permission_rationale)).setCancelable(false).setPositiveButton("OK", new PermissionRequestListener(context, save)).create().show();
            } else {
                PermissionHelper.askForPermission(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, save);
            }
        } else {
            throw new RuntimeException("Before comparing permissions you need to call Nammu.init(context)");
        }
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory;
     * a null listFiles result is skipped and delete results are ignored.
     */
    public static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        f.delete();
    }

    /**
     * The path is <external files>/data/<folderId>/<FileNames.concat>. When external storage is
     * unavailable it uses getFilesDir() itself, without a data subfolder. Missing directories are
     * created one level at a time.
     */
    static public File getThumbFile(String folderId, String fileName) {
        File directory = CBApp.context.getExternalFilesDir("data");
        if (directory == null) {
            directory = CBApp.context.getFilesDir();
        }
        if (!directory.exists()) {
            directory.mkdir();
        }
        File folder = new File(directory, folderId);
        if (!folder.exists()) {
            folder.mkdir();
        }

        File file = new File(folder, FileNames.concat(folderId, fileName));
        return file;
    }


    public static String getDirectoryPath(String folderId) {
        File directory = CBApp.context.getExternalFilesDir("data");
        if (directory == null) {
            directory = CBApp.context.getFilesDir();
        }
        if (!directory.exists()) {
            directory.mkdir();
        }
        File folder = new File(directory, folderId);
        if (!folder.exists()) {
            folder.mkdir();
        }
        return folder.getAbsolutePath();
    }

    public static void share(FragmentActivity context, String path) {

        prepareShareImage(context, path);

        File file = getThumbFile(path, "thumb_save");
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        try {
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths; then the stack trace is printed and no chooser opens.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            context.startActivity(Intent.createChooser(shareIntent, "Share to"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void prepareShareImage(FragmentActivity context, String path) {
        File file = getThumbFile(path, "thumb");
        File file2 = getThumbFile(path, "thumb_save");
        // thumb_save is built only once, and later calls reuse it; if thumb is missing or can't be
        // decoded, decodeFile gives null and nothing is written.
        if (!file2.exists()) {
            Bitmap b1 = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (b1 != null) {
                // Decoded bitmaps are immutable by default and Canvas needs a mutable one, so the
                // thumb is copied into a new ARGB_8888 bitmap of the same size.
                Bitmap newB = Bitmap.createBitmap(b1.getWidth(), b1.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas newBCanvas = new Canvas(newB);
                Paint paint = new Paint();
                int left = 0;
                int top = 0;
                int right = b1.getWidth();
                int bottom = b1.getHeight();
                Rect src = new Rect(left, top, right, bottom);
                Rect dst = new Rect(0, 0, newB.getWidth(), newB.getHeight());
                newBCanvas.drawBitmap(b1, src, dst, paint);

                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inScaled off, the watermark keeps its pixel size instead of being scaled
                // for screen density.
                options.inScaled = false;
                Bitmap b2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_watermark, options);
                right = b2.getWidth();
                bottom = b2.getHeight();
                int margin = 16;
                int vMargin = 12;

                // place the overlay in the bottom-right corner
                int x = b1.getWidth() - right - margin;
                // Example: a 1000x800 thumb with a 200x60 watermark gives x = 1000-200-16 = 784
                // and y = 800-60-12 = 728, so dst2 is (784, 728, 984, 788).
                int y = b1.getHeight() - bottom - vMargin;

                Rect dst2 = new Rect(x, y, right + x, bottom + y);
                newBCanvas.drawBitmap(b2, null, dst2, paint);
                // Saved as a JPEG at quality 80. Bitmaps are recycled only when compress and flush
                // complete; errors are printed, not thrown, and the partial file is deleted so that a
                // later call makes it again.
                try (FileOutputStream out = new FileOutputStream(file2)) {
                    newB.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.flush();
                    newB.recycle();
                    b1.recycle();
                    b2.recycle();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                    file2.delete();
                }
            }
        }
    }


    public static void copyFile(File src, File dest) throws IOException {
        InputStream is = new FileInputStream(src);
        BufferedInputStream bis = new BufferedInputStream(is);
        FileOutputStream fos = new FileOutputStream(dest);
        BufferedOutputStream bos = new BufferedOutputStream(fos);

        // Copies in 5120-byte chunks until read returns -1 at end of file, then flushes the
        // buffered output before closing the streams.
        byte buf[] = new byte[1024 * 5];
        int len;
        while ((len = bis.read(buf)) != -1) {
            bos.write(buf, 0, len);
        }
        bos.flush();
        bis.close();
        bos.close();

        fos.close();
        is.close();
    }


}
