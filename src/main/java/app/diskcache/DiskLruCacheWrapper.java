/*
 * Implements the app's DiskCache on top of Glide's DiskLruCache, turning each Key into a string
 * through safeKeyGenerator and storing one file per entry. The underlying cache is opened lazily
 * under this object's monitor, and clear drops it so the next access reopens it. Writes to the
 * same safe key are serialized through per-key locks kept in keyLocks, while reads take no per-key
 * lock.
 */
package app.diskcache;

import com.bumptech.glide.load.engine.cache.DiskCache.Writer;

import app.core.DatabaseHolder;
import app.core.TaskStore;

import app.picture.dao.EncodeRequest;

import com.bumptech.glide.disklrucache.DiskLruCache;
import app.io.FileUtils;

import com.bumptech.glide.disklrucache.DiskLruCache.Value;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import com.bumptech.glide.load.Key;
import decode.Encoder;
import decode.Options;

public final class DiskLruCacheWrapper implements DiskCache {

    public final File directory;
    public final long maxSize;
    public DiskLruCache diskLruCache;
    public final TaskStore keyLocks = new TaskStore(22, (byte) 0);
    public final DatabaseHolder safeKeyGenerator = new DatabaseHolder(22);

    public DiskLruCacheWrapper(File file) {
        this.directory = file;
        // 262144000 bytes is 250 × 1024 × 1024, so the cache holds 250 MiB before it starts
        // evicting.
        this.maxSize = 262144000L;
    }

    public final synchronized DiskLruCache getDiskCache() throws IOException {
        if (this.diskLruCache == null) {
            // App version 1 and one value per entry, which is why entries are read and written
            // through file index 0.
            this.diskLruCache = DiskLruCache.open(this.directory, 1, 1, this.maxSize);
        }
        return this.diskLruCache;
    }

    public final synchronized void resetDiskCache() {
        this.diskLruCache = null;
    }

    @Override
    public final synchronized void clear() {
        try {
            DiskLruCache diskCache = getDiskCache();
            // Closing comes before deleting the contents, and the reset in finally means the next
            // call opens a fresh cache even if closing or deleting failed.
            diskCache.close();
            FileUtils.deleteContents(diskCache.getDirectory());
        } catch (IOException unused) {
        } finally {
            resetDiskCache();
        }
    }

    @Override
    public final File getCacheFile(Key cacheKey) {
        File file = null;
        String safeKey = this.safeKeyGenerator.getSafeKey(cacheKey);
        if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
            Objects.toString(cacheKey);
        }
        try {
            // Gives null both when no entry exists and when opening or reading the cache throws an
            // IOException.
            Value value = getDiskCache().get(safeKey);
            if (value != null) {
                file = value.getFile(0);
            }
            return file;
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public final void put(Key cacheKey, Writer writer) {
        String safeKey = this.safeKeyGenerator.getSafeKey(cacheKey);
        TaskStore locks = this.keyLocks;
        WriteLock writeLock;
        // Under the keyLocks monitor, this key's WriteLock is fetched or created and this thread
        // is counted as interested before it blocks on the lock.
        synchronized (locks) {
            HashMap hashMap = (HashMap) locks.first;
            writeLock = (WriteLock) hashMap.get(safeKey);
            if (writeLock == null) {
                writeLock = ((com.bumptech.glide.d_2) locks.second).a();
                hashMap.put(safeKey, writeLock);
            }
            writeLock.interestedThreads++;
        }
        writeLock.lock.lock();
        try {
            if (Log.isLoggable("DiskLruCacheWrapper", Log.VERBOSE)) {
                Objects.toString(cacheKey);
            }
            try {
                DiskLruCache diskCache = getDiskCache();
                // An existing entry wins, so a later put for the same key returns without calling
                // the writer.
                if (diskCache.get(safeKey) != null) {
                    return;
                }
                DiskLruCache.Editor editor = diskCache.edit(safeKey);
                if (editor == null) {
                    // DiskLruCache.edit returns null while another editor is open on the same key.
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
                }
                boolean committed = false;
                try {
                    File file = editor.getFile(0);
                    // The entry is committed only when writer.write returns true; a false result
                    // or any thrown Throwable aborts the edit, and the Throwable is rethrown.
                    if (writer.write(file)) {
                        editor.commit();
                        committed = true;
                    }
                } catch (Throwable th) {
                    if (!committed) {
                        try {
                            editor.abort();
                        } catch (IOException unused) {
                        }
                    }
                    throw th;
                }
                if (!committed) {
                    editor.abort();
                }
            } catch (IOException unused) {
            }
        } finally {
            // Runs on every path, including the early return and exceptions, so each increment of
            // interestedThreads is followed by a release.
            this.keyLocks.releaseLock(safeKey);
        }
    }
}
