/*
 * One exporter serves one picture id. fetch downloads one named file per call and can be called
 * again for the next file. cancel can run from any thread: it sets a flag and closes the live
 * connection to stop the transfer in progress.
 */
package export;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the data files of one picture from the picture server into its local folder. A file is
 * written under a temporary name and renamed once complete, so a cancelled or failed transfer
 * leaves no partial file behind.
 */
public final class ImageExporter {
    /** Where the picture data is served: baseUrl + id + "/" + file name. */
    public static String baseUrl = "http://pics.example/color_new/data/";

    public final String id;
    /**
     * volatile because cancel runs on a different thread from fetch. Nothing in this class clears
     * it.
     */
    public volatile boolean cancelled;
    /**
     * The connection of the fetch in progress, null between fetches; cancel reads it in order to
     * disconnect it.
     */
    public HttpURLConnection connection;

    public ImageExporter(String id) {
        this.id = id;
    }

    public final void cancel() {
        cancelled = true;
        // Read once into a local, so that a concurrent fetch setting the field to null cannot
        // cause a null dereference between the check and the call.
        HttpURLConnection c = connection;
        if (c != null) {
            c.disconnect();
        }
    }

    /**
     * Returns false when the server has no such file (HTTP 404). Throws on any other failure or when
     * cancelled.
     */
    public final boolean fetch(String name, File dest) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + id + "/" + name).openConnection();
        connection = c;
        // HttpURLConnection waits without limit by default. These values cap the connect at 15 s
        // and each read at 30 s.
        c.setConnectTimeout(15000);
        c.setReadTimeout(30000);
        try {
            int code = c.getResponseCode();
            // A missing file comes back as false instead of an exception. Every other status
            // except 200 becomes an IOException.
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                return false;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + name);
            }
            File tmp = new File(dest.getPath() + ".tmp");
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    // Checked between 8 KB chunks, so cancellation takes effect at the next chunk.
                    // A read already blocked is ended by cancel's disconnect instead.
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                // Removes the partial temporary file on any read or write failure, including
                // cancellation, before the exception propagates.
                tmp.delete();
                throw e;
            }
            if (!tmp.renameTo(dest)) {
                throw new IOException("cannot write " + dest);
            }
            return true;
        } finally {
            // Runs on every exit path, including the 404 return, so the connection is always
            // released and the field is cleared for the next fetch.
            c.disconnect();
            connection = null;
        }
    }
}
