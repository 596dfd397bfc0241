/*
 * Wraps one untyped target object and, through many interfaces, lets that object act as a
 * content-info source, a loader and fetcher factory, a latch-releasing task listener, a list
 * serializer, a corruption handler, a device bridge, an ad callback, a flow, or a group of
 * positioned loaders. Each constructor picks the target and a numeric kind, and each method casts
 * the target to the one type it needs. Calling a method meant for another kind fails with a
 * ClassCastException. The group methods share the target array, and advanceTo builds on
 * getMinCurrentTime.
 */
package cache

import adevents.AdKey
import adevents.AdLoadListener
import adstore.AdRegistry
import adunits.LoadedAd
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.view.ContentInfo
import androidx.appcompat.view.menu.l_2
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.widget.T0_2
import app.core.StreamSerializer as ElementSerializer
import com.airbnb.lottie.network.FileExtension as CacheFormat
import collections.FrozenList
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import compositions.CompositionFactory
import compositions.CompositionResult
import config.Settings
import device.DeviceBridge
import device.FallbackBridge
import device.PrimaryBridge
import fetchers.AssetFetcher
import fetch.DataFetcher as Fetcher
import fetchers.Rewinder
import flowinternal.AbortCollection
import flows.DataCollector
import flows.DataFlow
import flows.LimitedFlow
import flows.LimitingCollector
import formats.FormatBuilder
import holders.RequestHolder
import inputcontent.FrameworkInputContent
import inputcontentbase.BasicInputContent
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream
import kotlin.jvm.internal.Ref
import loaders.AssetLoader
import loaders.FetcherFactory
import loader.ModelLoader as Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory as LoaderRegistry
import loading.PositionedLoader
import logging.Logs
import androidx.media3.common.util.ParsableByteArray as ByteReader
import app.core.StreamSerializer
import storage.CorruptionError
import storage.CorruptionRecovery
import support.ContentInfoSource
import support.SourceFetcher
import support.StreamInfo
import support.WrappedDataInput
import support.WrappedDataOutput
import tasks.PendingAction
import com.google.common.base.Charsets as TextCharsets

/**
 * Both properties are fixed at construction. kind changes behaviour only in toString, where kind 7
 * prints the target as a ContentInfo, and in the Int constructor, where kind 11 picks a bridge.
 */
class Wrapper(val target: Any, val kind: Int) : ContentInfoSource, LoaderFactory, FetcherFactory, Rewinder, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, StreamSerializer, CorruptionRecovery, T0_2, DeviceBridge, org.chromium.net.c_2, AdLoadListener, DataFlow, PositionedLoader {

    /**
     * Chooses the framework-backed content on API 25 and above and the basic one below it, so the
     * same three arguments work on every API level.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri?) : this(
        if (Build.VERSION.SDK_INT >= 25) FrameworkInputContent(uri, description, linkUri)
        else BasicInputContent(uri, description, linkUri), 8
    )

    constructor(cache: CompositionCache, fetcher: SourceFetcher) : this(cache, 0)

    constructor(produceNewData: (CorruptionError) -> Any?) : this(produceNewData, 9)

    constructor(loader: ClassLoader) : this(loader, 5)

    constructor(contentInfo: ContentInfo) : this(contentInfo, 7)

    // Kind 11 wraps a device bridge, every other kind a single-count latch.
    constructor(kind: Int) : this(
        if (kind == 11) (if (Settings.current.enabled) PrimaryBridge() else FallbackBridge())
        else CountDownLatch(1), kind
    )

    /**
     * Reads the registry, the key and the loaded ad out of the RequestHolder target and stores the
     * ad in the registry's pendingAds under the key's id.
     */
    override fun onAdLoaded() {
        val requests = this.target as RequestHolder
        (requests.obj as AdRegistry).pendingAds.put((requests.kind as AdKey).id, requests.value as LoadedAd)
    }

    override fun reset() { /* NOP */ }

    /**
     * The call goes through Buffer so it binds to Buffer.position, which every Java version has,
     * and not to the covariant ByteBuffer overload added in Java 9. The same buffer is returned
     * with its position at 0.
     */
    override fun rewind(): Any {
        val buffer = this.target as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun getClip2(): ClipData? {
        return (this.target as ContentInfo).clip
    }

    /**
     * This and the other DeviceBridge methods only forward to the bridge chosen in the Int
     * constructor, so Settings.current.enabled is read once there and not on each call.
     */
    override fun isActive(): Boolean = (this.target as DeviceBridge).isActive()

    /**
     * Passes this wrapper as the AssetLoader's fetcher factory, so fetchers for that loader come
     * from buildFetcher below.
     */
    override fun createLoader(registry: LoaderRegistry): Loader {
        return AssetLoader(0, this.target as AssetManager, this)
    }

    override fun buildFetcher(manager: AssetManager, path: String): Fetcher {
        return AssetFetcher(manager, path, 0)
    }

    /**
     * onSuccess, onFailure and onCanceled all count the single-count latch down. A thread waiting
     * on it is released by whichever outcome comes first, and later calls have no further effect.
     */
    override fun onSuccess(result: Any?) {
        (this.target as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (this.target as CountDownLatch).countDown()
    }

    @Throws(IOException::class)
    override fun read(input: InputStream): Any {
        // The first int of the stream is the element count, not a key. Exactly that many elements
        // are then read with the target serializer, so a stream written by write below reads back
        // in the same order.
        val key = WrappedDataInput(input, 3).readInt()
        val resolver = ArrayList<Any?>(key)
        for (i in 0 until key) {
            val item = (this.target as ElementSerializer).read(input)
            resolver.add(item)
        }

        return resolver
    }

    @Throws(IOException::class)
    override fun write(value: Any?, output: OutputStream) {
        // A null list is written as a count of 0 with no elements. Elements go straight to the raw
        // stream while the count goes through the wrapper, and the flush at the end pushes out
        // anything the wrapper still buffers.
        val list = value as List<*>?
        val dataOutput: DataOutputStream = WrappedDataOutput(output, 3)
        val size = list?.size ?: 0
        dataOutput.writeInt(size)
        for (i in 0 until size) {
            (this.target as ElementSerializer).write(list!![i], output)
        }
        dataOutput.flush()
    }

    /**
     * Long.MIN_VALUE from a member means it has no time and is ignored. For example, members
     * returning 5, MIN_VALUE and 3 give 3, and if every member returns MIN_VALUE (or the array is
     * empty) the result is MIN_VALUE too.
     */
    override fun getMinCurrentTime(): Long {
        val renderers = this.target as Array<PositionedLoader>
        var result = Long.MAX_VALUE
        for (i in renderers.indices) {
            val time = renderers[i].getMinCurrentTime()
            if (time != Long.MIN_VALUE) result = Math.min(result, time)
        }
        return if (result == Long.MAX_VALUE) Long.MIN_VALUE else result
    }

    /**
     * Collects the limited flow's upstream through a LimitingCollector that carries this call's
     * own emitted marker. An AbortCollection holding that exact marker (checked by identity) ends
     * collection normally, and any other abort is rethrown.
     */
    override suspend fun collect(collector: DataCollector) {
        val emitted = Any()
        val counter = Ref.IntRef()
        try {
            val throttle = this.target as LimitedFlow
            throttle.upstream.collect(LimitingCollector(counter, collector, emitted, 1))
        } catch (e: AbortCollection) {
            if (e._value !== emitted) {
                throw e
            }
        }
    }

    /**
     * Clears all callbacks and messages queued on the target's f (a null token means all). It then
     * finds the entry in h whose b is the given menu, returning if there is none. Otherwise it
     * schedules a PendingAction with the following entry, or null when the menu is last, tagged
     * with the menu as its token.
     */
    override fun e(menu: l_2, entry: n_2) {
        val target = (this.target as androidx.appcompat.view.menu.f_2)
        target.f.removeCallbacksAndMessages(null)
        val index = target.h.indexOfFirst { menu === (it as androidx.appcompat.view.menu.e_2).b }
        if (index == -1) {
            return
        }
        val nextItem = if (index + 1 < target.h.size) target.h[index + 1] as androidx.appcompat.view.menu.e_2 else null
        val runnable = PendingAction(this, nextItem, entry, menu, 1)
        // The action runs 200 ms from now on the uptime clock, which does not advance during deep
        // sleep.
        val uptime = SystemClock.uptimeMillis() + 200
        target.f.postAtTime(runnable, menu, uptime)
    }

    /**
     * Removes only what was posted with this object as token, so it cancels the delayed action
     * that e scheduled for the same menu.
     */
    override fun B(`object`: l_2, entry: n_2) {
        (this.target as androidx.appcompat.view.menu.f_2).f.removeCallbacksAndMessages(`object`)
    }

    override fun canHandle(code: Int, first: String?, second: String?): Boolean {
        return (this.target as DeviceBridge).canHandle(code, first, second)
    }

    override fun onFailure(exception: Exception) {
        (this.target as CountDownLatch).countDown()
    }

    override fun getFlags2(): Int = (target as ContentInfo).flags

    override fun attach(context: Context?) { (this.target as DeviceBridge).attach(context); }

    override fun byteAt(index: Int): Byte = (this.target as DeviceBridge).byteAt(index)

    override fun release() { (this.target as DeviceBridge).release() }

    override fun getSource2(): Int = (target as ContentInfo).source

    override fun isConnected(): Boolean { return (this.target as DeviceBridge).isConnected() }

    override fun isSet(index: Int): Boolean { return (target as DeviceBridge).isSet(index) }

    /**
     * Hands the corruption error to the function given in the kind 9 constructor and returns
     * whatever it produces.
     */
    override fun apply(error: CorruptionError): Any? { return (target as Function1<CorruptionError, Any?>).invoke(error) }

    @Throws(FileNotFoundException::class)
    override fun m(): FileChannel {
        return FileInputStream(target as File).channel
    }

    @Throws(IOException::class)
    fun fetchComposition(url: String, stream: InputStream, contentType: String?, cacheKey: String?): CompositionResult {

        val result: CompositionResult
        // The stream is treated as ZIP when the content type mentions application/zip or when the
        // URL path before the first '?' ends with .lottie. For example, "a/b.lottie?v=1" gives
        // ZIP. A null content type counts as JSON.
        val isZipCompressed = (contentType ?: "application/json").contains("application/zip")
            || url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()[0].endsWith(".lottie")
        val disk = (target as CompositionCache)
        val format = if (isZipCompressed) CacheFormat.ZIP else CacheFormat.JSON
        Logs.debug()
        // Without a cache key the stream is parsed directly and nothing is written to disk.
        if (cacheKey == null) {
            result = if (format === CacheFormat.ZIP) CompositionFactory.fromZipStream(ZipInputStream(stream), cacheKey) else CompositionFactory.fromJsonStream(stream, cacheKey)
        } else {
            // With a cache key the stream is first saved through the disk cache, and the
            // composition is then parsed from the saved file, keyed by the URL.
            val file = disk.writeToCache(url, stream, format)
            result = if (format === CacheFormat.ZIP) CompositionFactory.fromZipStream(ZipInputStream(FileInputStream(file)), url) else {
                CompositionFactory.fromJsonStream(FileInputStream(File(file.absolutePath)), url)
            }
        }
        // After a successful parse, the cache file name for this URL and format is rebuilt. Every
        // ".temp" is stripped from its path and the file is renamed to that path. A failed rename
        // is only logged, and the parsed result is still returned.
        if (cacheKey != null && (result.value != null)) {
            val cacheName = CompositionCache.cacheFileName(url, format, true)
            val temp = File(disk.getNetworkCacheDir(), cacheName)
            val renamed = File(temp.absolutePath.replace(".temp", ""))
            val renameSuccess = temp.renameTo(renamed)
            renamed.toString()
            Logs.debug()
            if (!renameSuccess) {
                Logs.warning("Unable to rename cache file ${temp.absolutePath} to ${renamed.absolutePath}.")
            }
        }

        return result
    }

    /**
     * Uses the same rule as getMinCurrentTime: it skips MIN_VALUE members and returns MIN_VALUE
     * when none has a buffered time.
     */
    override fun getMinBufferedTime(): Long {
        val renderers = target as Array<PositionedLoader>
        var result = Long.MAX_VALUE
        for (i in renderers.indices) {
            val time = renderers[i].getMinBufferedTime()
            if (time != Long.MIN_VALUE) result = Math.min(result, time) }
        return if (result == Long.MAX_VALUE) Long.MIN_VALUE else result
    }

    /**
     * Every member seeks to the same position, in array order.
     */
    override fun seekTo(position: Long) {
        val renderers = target as Array<PositionedLoader>
        for (i in renderers.indices) {
            renderers[i].seekTo(position)
        }
    }

    /**
     * Repeats passes until one pass makes no member report progress, and returns true if any pass
     * did. It stops at once when no member has a current time.
     */
    override fun advanceTo(position: Long): Boolean {
        var result = false
        do {
            val minTime = getMinCurrentTime()
            if (minTime == Long.MIN_VALUE) {
                return result
            }
            var didProcess = false
            val renderers = target as Array<PositionedLoader>
            for (i in renderers.indices) {
                val props = renderers[i]
                val time = props.getMinCurrentTime()
                // A member is advanced if it holds the smallest current time, or if its own time
                // is known and not past the target position. For example, with target 10 and times
                // 4 and 8, both members advance in the same pass.
                if (time == minTime || time != Long.MIN_VALUE && time <= position) {
                    didProcess = didProcess or props.advanceTo(position)
                }
            }
            result = result or didProcess
        } while (didProcess)
        return result
    }

    override fun hasPending(): Boolean {
        val renderers = target as Array<PositionedLoader>
        for (i in renderers.indices) {
            val value = renderers[i]
            if (value.hasPending()) {
                return true
            }
        }
        return false
    }

    /**
     * Walks the bytes as type, length and value records and returns the target list unchanged
     * unless a record of type 134 is found. A later such record replaces an earlier one's result.
     */
    fun parseCaptions(pak: StreamInfo): List<*> {
        val out = ByteReader(pak.second as ByteArray)
        var input: List<*> = target as FrozenList<*>
        while (out.bytesLeft() > 0) {
            val type1 = out.readUnsignedByte()
            val type2 = out.readUnsignedByte()
            // The end of this record's value is fixed before the value is read, so the skip at the
            // bottom always lands on the next record however much of the value was read.
            val limit2 = out.position + type2

            if (type1 == 134) {

                val res = ArrayList<androidx.media3.common.b_2>()
                // Only the low five bits give the number of entries, so the count is at most 31.
                val ccCount = out.readUnsignedByte() and 0x1F

                for (index in 0 until ccCount) {
                    val lang = out.readString(3, TextCharsets.UTF_8)
                    val cc2 = out.readUnsignedByte()
                    // The high bit selects 708 captions, which take their channel from the low six
                    // bits. Otherwise the entry is 608 on channel 1.
                    val isType708 = (cc2 and 0x80) != 0
                    val mime: String
                    val channel: Int

                    if (isType708) {
                        mime = "application/cea-708"
                        channel = cc2 and 0x3F
                    } else {
                        mime = "application/cea-608"
                        channel = 1
                    }

                    val cc3 = out.readUnsignedByte().toByte()
                    out.skipBytes(1)
                    // Only 708 entries get initialization data: a single byte of 1 when bit 0x40
                    // of the third byte is set and 0 when it is not.
                    val header = if (isType708) listOf(
                        if ((cc3.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0)
                    ) else null

                    val format = FormatBuilder()
                    format.sampleMimeType = mime
                    format.language = lang
                    format.accessibilityChannel = channel
                    format.initializationData = header

                    res.add(androidx.media3.common.b_2(format))
                }
                input = res
            }

            // Jumps to the end of the record whether or not it was parsed, which skips unknown
            // types.
            out.setPosition(limit2)
        }
        return input
    }

    override fun getContentInfo(): ContentInfo { return  target as ContentInfo }

    /**
     * Only kind 7 gets the ContentInfoCompat form. Every other kind uses the default object
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            7 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            else -> super.toString()
        }
    }

}
