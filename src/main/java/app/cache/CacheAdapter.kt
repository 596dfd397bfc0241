/*
 * Each constructor stores a role-specific object in output, and every interface method casts
 * output to the type its role needs, so calling a method from a role other than the one
 * constructed fails with a ClassCastException. The roles are a cue list, digest keys, lottie cache
 * files, gzip stream coding, an OkHttp disk cache over DiskLruCache, menu callbacks, ContentInfo
 * building, a reward listener and a task continuation. Only createLoader reads position (3 selects
 * the resource loader), while some constructors fix it: 9 for the splash helper and 10 for content
 * info.
 */
package app.cache

import ads.RewardedAdHandler

import android.content.ClipData
import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

import animation.CacheProvider

import app.restore.ActivityDelegate
import app.restore.PanelState

import bytes.ByteStrings

import cache.Wrapper as ContentInfoWrapper

import com.airbnb.lottie.network.FileExtension

import androidx.media3.common.util.Assertions

import codec.StreamCodec

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import android.app.Activity

import content.ContentBuilder
import content.ContentInfoHolder

import crash.CrashController

import fetch.DataFetcher
import fetch.UriFetcher

import http.CacheEntry
import http.EditorCacheRequest
import http.HttpCache
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse
import http.RequestBuilder
import http.ResponseBuilder
import http.SnapshotBody

import io.Streams

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import loader.FetcherFactory
import loader.LoaderFactory
import loader.ModelLoader
import loader.MultiLoaderFactory
import loader.ResourceLoader
import loader.UriFetcherLoader

import okhttp3.internal.Util
import okhttp3.internal.cache.CacheRequest
import okhttp3.internal.cache.CacheStrategy
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.cache.InternalCache
import okhttp3.internal.http.HttpHeaders
import okhttp3.internal.http.HttpMethod

import options.KeyUpdater

import platform.SplashHelperApi31

import settings.AppSettings

import shared.ContentInfoApi31
import shared.CueTimeline

import splash.SplashHelper

class CacheAdapter : CueTimeline,
    LoaderFactory,
    FetcherFactory,
    KeyUpdater,
    InternalCache,
    ContentBuilder,
    StreamCodec,
    MenuPresenter.Callback,
    SuccessContinuation<Any?, Void?>,
    OnUserEarnedRewardListener {

    @JvmField
    val position: Int

    /**
     * The role object, cast without checks by each method; it stays null after the first
     * constructor.
     */
    @JvmField
    var output: Any? = null

    constructor(position: Int, marker: Boolean) {
        this.position = position
    }

    /**
     * Stores any role object, for example Resources together with position 3 for createLoader, a
     * ContentResolver, an HttpCache, a StreamCodec or a cue list.
     */
    constructor(data: Any?, position: Int) {
        this.position = position
        output = data
    }

    constructor(ctx: Activity) {
        position = 9
        // API 31 and above get the Api31 helper, older releases the base one; install is called
        // before the helper is stored for then.
        val helper: SplashHelper = if (Build.VERSION.SDK_INT >= 31) {
            SplashHelperApi31(ctx)
        } else {
            SplashHelper(ctx)
        }
        helper.install()
        output = helper
    }

    constructor(position: Int) {
        this.position = position
        // Position 7 gets a concurrent map with initial capacity 16; any other position gets the
        // 4-byte buffer that updateKey reuses for one Int.
        when (position) {
            7 -> {
                output = ConcurrentHashMap<Any, Any>(16)
            }

            else -> {
                output = ByteBuffer.allocate(4)
            }
        }
    }

    constructor(data: ClipData, source: Int) {
        position = 10
        // The setters below and build all act on this one builder, so build should come after the
        // setters.
        output = ContentInfoApi31.createBuilder(data, source)
    }

    override fun build(): ContentInfoHolder {
        return ContentInfoHolder(ContentInfoWrapper((output as ContentInfo.Builder).build()))
    }

    @Suppress("UNCHECKED_CAST")
    override fun cuesAt(timeUs: Long): MutableList<Any?> {
        return if (timeUs >= 0L) output as MutableList<Any?> else Collections.EMPTY_LIST
    }

    override fun nextEventTimeIndex(timeUs: Long): Int {
        // A time before the event, say -5, has index 0 as next event; 0 or later, say 10, has
        // none, shown as -1.
        return if (timeUs >= 0) -1 else 0
    }

    override fun eventTime(index: Int): Long {
        // Only index 0 exists, matching eventTimeCount of 1; any other index throws
        // IllegalArgumentException.
        Assertions.checkArgument(index == 0)
        return 0L
    }

    override fun eventTimeCount(): Int {
        return 1
    }

    override fun updateKey(
        messageDigest: ByteArray,
        data: Any?,
        digest: MessageDigest
    ) {
        // A null data value returns before the digest is touched, so it adds nothing to the key.
        val number = if (data != null) data as Int else return
        digest.update(messageDigest)
        // The buffer is shared by all calls, so rewind and putInt run under its lock; without
        // rewinding, a second putInt would overflow the 4 bytes. ByteBuffer is big-endian by
        // default, so 1 adds 00 00 00 01.
        synchronized(output as ByteBuffer) {
            (output as Buffer).position(0)
            digest.update(
                (output as ByteBuffer)
                    .putInt(number)
                    .array()
            )
        }
    }

    /**
     * Copies [unzipResponse] into a temporary file in the lottie cache directory and
     * returns it.
     */
    @Throws(IOException::class)
    fun writeTempCacheFile(
        fileName: String,
        unzipResponse: InputStream,
        fileType: FileExtension
    ): File {
        // The temporary name comes from filenameForUrl with asTemp set.
        val tempFilename = filenameForUrl(fileName, fileType, true)
        // cacheDirectory creates the directory first, so the FileOutputStream can open.
        val tempFile = File(this.cacheDirectory(), tempFilename)
        try {
            val outputStream: OutputStream = FileOutputStream(tempFile)
            try {
                // Copies in 1024-byte chunks until read returns -1; the nested finally blocks
                // close the output and then the input even when opening or writing fails.
                val buffer2 = ByteArray(1024)
                var read: Int
                while (unzipResponse.read(buffer2).also { read = it } != -1) {
                    outputStream.write(buffer2, 0, read)
                }
                outputStream.flush()
            } finally {
                outputStream.close()
            }
        } finally {
            unzipResponse.close()
        }
        return tempFile
    }

    /**
     * Return the directory where the lottie cache is or create it if it doesn't exist.
     */
    fun cacheDirectory(): File {
        val provider = output as CacheProvider

        val file = File(provider.context.cacheDir, "lottie_network_cache")
        // A regular file with this name would block mkdirs, so it is deleted first; if mkdirs
        // still fails, the returned File does not exist.
        if (file.isFile) {
            file.delete()
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    override fun setExtras(bundle: Bundle) {
        ContentInfoApi31.setExtras(output as ContentInfo.Builder, bundle)
    }

    override fun setLinkUri(uri: Uri) {
        ContentInfoApi31.setLinkUri(output as ContentInfo.Builder, uri)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi31.setFlags(output as ContentInfo.Builder, flags)
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // Only opening the root menu notifies the window callback, and only with an action bar on
        // a live delegate; true is returned in every case.
        if (menu === menu.rootMenu) {
            val delegate: ActivityDelegate = output as ActivityDelegate
            if (delegate.hasActionBar) {
                val cb = delegate.window.callback
                if (cb != null && !delegate.destroyed) {
                    cb.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                }
            }
        }
        return true
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        val rootMenu = menu.rootMenu
        var i = 0
        val isSubMenu = rootMenu !== menu
        val closedMenu = if (isSubMenu) rootMenu else menu
        val delegate = output as ActivityDelegate
        val panels = delegate.panels
        // A null panels array counts as empty, so no panel is found and nothing is closed.
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        while (i < count) {
            val candidate = panels[i]
            if (candidate != null && candidate.menu === closedMenu) {
                panel = candidate
                break
            }
            i++
        }
        if (panel != null) {
            // A submenu close reports the panel closed with the root menu, then closes it fully
            // with true; a root close passes allMenusAreClosing through.
            if (isSubMenu) {
                delegate.callPanelClosed(panel.featureId, panel, rootMenu)
                delegate.closePanel(panel, true)
                return
            }
            delegate.closePanel(panel, allMenusAreClosing)
        }
    }

    /**
     * The reward item is not read; only the handler's callback is told.
     */
    override fun onUserEarnedReward(reward: RewardItem) {
        (output as RewardedAdHandler).callback.onUserEarnedReward()
    }

    /**
     * The codec in output decodes the inflated bytes; input without a gzip header fails in the
     * GZIPInputStream constructor, and closing gzis also closes inputStream.
     */
    @Throws(IOException::class)
    override fun readFrom(inputStream: InputStream): Any? {
        var gzis: GZIPInputStream? = null
        var data: Any? = null
        try {
            gzis = GZIPInputStream(inputStream)
            data = (output as StreamCodec).readFrom(gzis)
        } finally {
            Streams.closeQuietly(gzis)
        }
        return data
    }

    /**
     * The gzip trailer is written only when gzos is closed in finally, which also closes
     * outputStream; a null value yields a gzip stream with no content.
     */
    @Throws(IOException::class)
    override fun writeTo(value: Any?, outputStream: OutputStream) {
        var gzos: GZIPOutputStream? = null
        try {
            gzos = GZIPOutputStream(outputStream)
            val codec = output as StreamCodec
            if (value != null) {
                codec.writeTo(value, gzos)
            }
        } finally {
            Streams.closeQuietly(gzos)
        }
    }

    override fun createLoader(factory: MultiLoaderFactory): ModelLoader {
        // Position 3 wraps Resources around the factory's Uri-to-AssetFileDescriptor loader; every
        // other position gets a UriFetcherLoader with this instance as its FetcherFactory.
        if (position == 3) {
            val receiver = factory.build(Uri::class.java, AssetFileDescriptor::class.java)
            val resources = output as Resources
            return ResourceLoader(resources, receiver)
        }
        return UriFetcherLoader(this)
    }

    override fun buildFetcher(uri: Uri): DataFetcher {
        return UriFetcher(1, uri, output as ContentResolver)
    }

    override fun get(request: HttpRequest): HttpResponse? {
        val cache = output as HttpCache
        val url = request.url.value
        // Entries are keyed by the hex MD5 of the URL, the same key put and remove compute; a miss
        // or disk error yields null, not an exception.
        val key = ByteStrings.encodeUtf8(url).digest("MD5").hex()
        val snapshot: DiskLruCache.Snapshot = try {
            cache.diskCache.get(key) ?: return null
        } catch (e: IOException) {
            return null
        }
        val entry: CacheEntry = try {
            // Source 0 holds the entry metadata; if it cannot be parsed, the snapshot is closed
            // here since no response will own it.
            CacheEntry(snapshot.getSource(0))
        } catch (e: IOException) {
            Util.closeQuietly(snapshot)
            return null
        }
        val varyHeaders = entry.varyHeaders
        val requestMethod = entry.requestMethod
        val entryUrl = entry.url
        val responseHeaders = entry.responseHeaders
        val contentType = responseHeaders.get("Content-Type")
        val contentLength = responseHeaders.get("Content-Length")
        val requestBuilder = RequestBuilder()
        requestBuilder.url(entryUrl)
        requestBuilder.method(requestMethod, null)
        requestBuilder.headers = varyHeaders.newBuilder()
        val cacheRequest = requestBuilder.build()
        val responseBuilder = ResponseBuilder()
        responseBuilder.request = cacheRequest
        responseBuilder.protocol = entry.protocol
        responseBuilder.code = entry.code
        responseBuilder.message = entry.message
        responseBuilder.headers = responseHeaders.newBuilder()
        // The body streams from the open snapshot, so the response's receiver must close it to
        // release the entry.
        responseBuilder.body = SnapshotBody(snapshot, contentType, contentLength)
        responseBuilder.handshake = entry.handshake
        responseBuilder.sentRequestAtMillis = entry.sentRequestMillis
        responseBuilder.receivedResponseAtMillis = entry.receivedResponseMillis
        val response = responseBuilder.build()
        // The entry is used only if URL, method and the Vary-named request headers all match;
        // otherwise closing the body releases the snapshot.
        if (entryUrl == request.url.value && requestMethod == request.method &&
            HttpHeaders.varyMatches(response, varyHeaders, request)
        ) {
            return response
        }
        Util.closeQuietly(response.body)
        return null
    }

    override fun put(response: HttpResponse): CacheRequest? {
        val cache = output as HttpCache
        val requestMethod = response.request.method
        // Cache-invalidating methods such as POST only drop the stored entry, and a failed removal
        // is ignored.
        val invalidatesCache = HttpMethod.invalidatesCache(requestMethod)
        val diskCache = cache.diskCache
        val request = response.request
        if (invalidatesCache) {
            try {
                diskCache.remove(ByteStrings.encodeUtf8(request.url.value).digest("MD5").hex())
            } catch (e: IOException) {
                // The entry could not be removed; ignored.
            }
        } else if (requestMethod == "GET" && !HttpHeaders.hasVaryAll(response)) {
            // Reached only for GET responses without Vary: *; edit returns null while the entry is
            // already being edited, and then nothing is cached.
            val entry = CacheEntry(response)
            var editor: DiskLruCache.Editor? = null
            try {
                editor = diskCache.edit(ByteStrings.encodeUtf8(request.url.value).digest("MD5").hex())
                if (editor != null) {
                    entry.writeTo(editor)
                    return EditorCacheRequest(cache, editor)
                }
            } catch (e: IOException) {
                // The half-written edit is aborted so the entry is not left locked; a failing
                // abort is ignored and null is returned.
                if (editor != null) {
                    try {
                        editor.abort()
                    } catch (e2: IOException) {
                        // Ignored.
                    }
                }
            }
        }
        return null
    }

    @Throws(IOException::class)
    override fun remove(request: HttpRequest) {
        val cache = output as HttpCache
        val url = request.url.value
        val key = ByteStrings.encodeUtf8(url).digest("MD5").hex()
        cache.diskCache.remove(key)
    }

    override fun update(cached: HttpResponse, network: HttpResponse) {
        val entry = CacheEntry(network)
        // cached must come from get, whose body is a SnapshotBody; edit returns null when the
        // entry changed since it was read, and then the update is skipped.
        val snapshot = (cached.body as SnapshotBody).snapshot
        var editor: DiskLruCache.Editor? = null
        try {
            editor = snapshot.edit()
            if (editor != null) {
                entry.writeTo(editor)
                editor.commit()
                return
            }
        } catch (e: IOException) {
            if (editor != null) {
                try {
                    editor.abort()
                } catch (e2: IOException) {
                    // Ignored.
                }
            }
        }
    }

    override fun trackConditionalCacheHit() {
        synchronized(output as HttpCache) {}
    }

    override fun trackResponse(strategy: CacheStrategy) {
        synchronized(output as HttpCache) {
            val networkRequest = strategy.networkRequest
        }
    }

    override fun then(result: Any?): Task<Void?> {
        // A null result completes at once; a non-null value that is not AppSettings throws
        // ClassCastException.
        if ((result as AppSettings?) == null) {
            return Tasks.forResult(null)
        }
        val helper = output as SplashHelper
        // The helper's owner must be a CrashController; after prepare, a report is submitted for
        // the current session id and completion is set.
        CrashController.prepare(helper.owner as CrashController)
        val controller = helper.owner as CrashController
        controller.reportHandler.submit(null, controller.sessionState.id)
        controller.completion.trySetResult(null)
        return Tasks.forResult(null)
    }

    companion object {
        /**
         * Returns the cache file name for the given lottie response and
         * [FileExtension], optionally marked as temporary.
         */
        @JvmStatic
        fun filenameForUrl(
            fileName: String,
            fileType: FileExtension,
            asTemp: Boolean
        ): String {
            val builder = StringBuilder("lottie_cache_")
                .append(fileName.replace(Regex("\\W+"), ""))
            val extension = fileType.extension
            return builder
                .append(if (asTemp) ".temp" + extension else extension)
                .toString()
        }
    }
}
