package app.diskcache;

import app.task.ConversionData;

import app.core.DatabaseHolder;
import app.core.TaskStore;

import app.picture.dao.EncodeRequest;

import app.io.DiskLruCache2;
import app.io.FileUtils;

import app.cache.CacheAdapter;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import decode.CacheKey;
import decode.Encoder;
import decode.Options;

public final class DiskLruCacheWrapper implements DiskCache {

    public final File directory;
    public final long maxSize;
    public DiskLruCache2 diskLruCache;
    public final TaskStore keyLocks = new TaskStore(22, (byte) 0);
    public final DatabaseHolder safeKeyGenerator = new DatabaseHolder(22);

    public DiskLruCacheWrapper(File file) {
        this.directory = file;
        // The size cap is 262144000, which is 250 * 1024 * 1024.
        this.maxSize = 262144000L;
    }

    /**
     * Opens the cache lazily on first use. Synchronized so concurrent callers share one instance.
     */
    public final synchronized DiskLruCache2 getDiskCache() throws IOException {
        if (this.diskLruCache == null) {
            this.diskLruCache = DiskLruCache2.open(this.directory, this.maxSize);
        }
        return this.diskLruCache;
    }

    public final synchronized void resetDiskCache() {
        this.diskLruCache = null;
    }

    @Override
    public final synchronized void clear() {
        try {
            DiskLruCache2 diskCache = getDiskCache();
            diskCache.close();
            FileUtils.deleteContents(diskCache.directory);
        } catch (IOException unused) {
        } finally {
            resetDiskCache();
        }
    }

    @Override
    public final File getCacheFile(CacheKey cacheKey) {
        File file = null;
        String safeKey = this.safeKeyGenerator.getSafeKey(cacheKey);
        if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
            Objects.toString(cacheKey);
        }
        try {
            // Any IOException, including one from opening the cache, is reported as a miss (null).
            CacheAdapter value = getDiskCache().get(safeKey);
            if (value != null) {
                file = ((File[]) value.delegate)[0];
            }
            return file;
        } catch (IOException unused) {
            return null;
        }
    }

    @Override
    public final void put2(CacheKey cacheKey, EncodeRequest writer) {
        String safeKey = this.safeKeyGenerator.getSafeKey(cacheKey);
        TaskStore locks = this.keyLocks;
        WriteLock writeLock;
        // All writers of one safe key share a single lock entry. It is created under the map's
        // monitor, and its interest count is raised before this thread blocks on it.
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
            if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
                Objects.toString(cacheKey);
            }
            try {
                DiskLruCache2 diskCache = getDiskCache();
                // Another writer may have finished first. An existing entry is kept, not
                // overwritten.
                if (diskCache.get(safeKey) != null) {
                    return;
                }
                ConversionData editor = diskCache.edit(safeKey);
                // The code treats a null editor as a second concurrent put for this key.
                if (editor == null) {
                    throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
                }
                try {
                    File file = editor.getFile();
                    Object data = writer.data;
                    Options options = (Options) writer.options;
                    // Commit only when the encoder reports success. Otherwise the edit is aborted
                    // below.
                    if (((Encoder) writer.encoder).encode(data, file, options)) {
                        DiskLruCache2.completeEdit((DiskLruCache2) editor.cache, editor, true);
                        editor.committed = true;
                    }
                } catch (Throwable th) {
                    // An uncommitted edit is aborted before rethrowing. A failed abort is
                    // swallowed so the original throwable surfaces.
                    if (!editor.committed) {
                        try {
                            editor.abort();
                        } catch (IOException unused) {
                        }
                    }
                    throw th;
                }
                if (!editor.committed) {
                    editor.abort();
                }
            } catch (IOException unused) {
            }
        } finally {
            // Runs on every exit, including the early return for an existing entry and swallowed
            // IOExceptions.
            this.keyLocks.releaseLock(safeKey);
        }
    }
}
