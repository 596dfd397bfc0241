/*
 * Stores skin files in a "skin" folder under the app's external files "data" directory and fills
 * them by byte copy, either from a bundled asset or from a stream the caller passes in. getSkinDir
 * builds and creates that folder. getSkinFile and getSkinVideoFile name a file inside it by
 * joining the skin id with ".skin" or ".v". Both copy methods write to those paths with a
 * 4096-byte buffer, and they print any failure instead of throwing it.
 */
package com.telsaren.color.joy.no_proguard.skin;

import android.content.res.AssetManager;
import android.net.Uri;

import com.telsaren.color.joy.CBApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import util.FileNames;

public class SkinFileProvider {

    /**
     * Name passed to getExternalFilesDir; the skin folder sits one level below the directory it
     * returns.
     */
    private static final String EXTERNAL_DATA_DIR = "data";

    /**
     * Overwrites the ".skin" file for skinId with the asset's bytes; the caller gets no signal
     * when the asset is missing or the write fails.
     */
    public static void copyAssetFileToPrivateDir(
            String assetFileName, String skinId) {
        AssetManager assetManager = CBApp.context.getAssets();
        InputStream input = null;
        OutputStream output = null;
        try {
            input = assetManager.open(assetFileName);
            output = new FileOutputStream(getSkinFile(skinId));
            byte[] buf = new byte[4096];
            int len = 0;
            while ((len = input.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Each stream is closed only if it was opened, because a failed open leaves its
                // variable null.
                if (output != null) {
                    output.flush();
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static File getSkinDir(String skinId) {
        File dir = CBApp.context
                .getExternalFilesDir(EXTERNAL_DATA_DIR);
        // Each level is made with a separate mkdir, since mkdir needs the parent to exist before
        // the "skin" child can be created.
        if (!dir.exists()) {
            dir.mkdir();
        }
        File skinDir = new File(dir, "skin");
        if (!skinDir.exists()) {
            skinDir.mkdir();
        }
        return skinDir;
    }

    public static File getSkinFile(String skinId) {
        return new File(getSkinDir(skinId), FileNames
                .concat(skinId, ".skin"));
    }
    public static File getSkinVideoFile(String skinId) {
        return new File(getSkinDir(skinId), FileNames
                .concat(skinId, ".v"));
    }


    public static Uri getSkinVideoUri(
            String skinId, InputStream inputStream) {
        File videoFile = getSkinVideoFile(skinId);
        // An existing file is reused as is and the stream is not read, so the first complete copy
        // for an id stays its video.
        if (videoFile.exists()) {
            return Uri.parse(videoFile.getAbsolutePath());
        }
        OutputStream output = null;
        try {
            output = new FileOutputStream(videoFile);
            byte[] buf = new byte[4096];
            int len = 0;
            while ((len = inputStream.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A partial copy would be taken as the video on every later call.
            videoFile.delete();
        } finally {
            try {
                if (output != null) {
                    output.flush();
                    output.close();
                }
                // The passed stream is closed here after copying, so the caller must not read from
                // it afterwards.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Uri.parse(videoFile.getAbsolutePath());
    }
}
