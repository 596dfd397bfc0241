/*
 * Gathers static helpers reached through AppHelper's companion: device and memory figures,
 * campaign-referrer parsing, database trigger cleanup and cursor copying, reflective access to
 * WebView and resource-cache internals, tinted color lists, Glide image loading, analytics events
 * and a Joda-Time zone decoder. The class itself only declares four abstract callbacks. The three
 * analytics loggers each read the current pick from AppState and use putPaintFields to add the
 * painting's fields before sending. readTypedValue relies on readEncodedDuration for its
 * fixed-zone offsets, and loadThumbnail builds its network requests through buildGlideRequest.
 */
package app.util2

import analytics.Analytics
import app.core.NetworkStateMonitor
import app.io.IoUtils
import app.library.ObjectDelegate
import app.pick.PickResult
import app.restore.SparseArrays
import app.share.ShareManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.telsaren.color.joy.CBApp
import org.joda.time.DateTimeZone
import org.joda.time.tz.CachedDateTimeZone
import org.joda.time.tz.FixedDateTimeZone
import state.AppState
import android.content.Context
import android.content.res.ColorStateList
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.webkit.WebView
import android.widget.ImageView
import com.doodlemobile.doodle_bi.DoodleBI
import com.telsaren.color.joy.data.db.CBDatabase_Impl
import java.io.BufferedReader
import java.io.DataInput
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.net.URLDecoder
import java.util.Objects
import java.util.regex.Pattern

/** The string concatenations that the shrinker had moved out of line. */
private object StringUtil {
    /**
     * Appends a, b and c in order to sb and returns the whole buffer, so any text already in sb
     * stays at the front; a null argument is appended as the text "null".
     */
    fun buildPath(sb: StringBuilder, a: String?, b: String?, c: String?): String = sb.append(a).append(b).append(c).toString()
}

/** Joda-Time's zone readers, under the names readTypedValue calls. */
private object RecordedZone {
    // Joda keeps its precalculated-zone reader private.
    fun read(input: DataInput, id: String): DateTimeZone = Class.forName("org.joda.time.tz.DateTimeZoneBuilder\$PrecalculatedZone")
        .getDeclaredMethod("readFrom", DataInput::class.java, String::class.java).also { it.isAccessible = true }.invoke(null, input, id) as DateTimeZone
}

/** The app.util top-level members, under the AppUtils name that the calls here use. */
private object AppUtils {
    val prefs get() = app.util.prefs
    val thumbBaseUrl get() = app.util.thumbBaseUrl
    fun getHighlightType() = app.util.getHighlightType()
    fun getHintCount() = app.util.getHintCount()
    fun checkNotNull(obj: Any?, message: String) = app.util.ensureNotNull(obj, message)
}

abstract class AppHelper {

    abstract fun onEventReceived(event: Any)
    abstract fun onFinished()
    abstract fun onLevel(level: Int)
    abstract fun onError(error: Throwable)
    companion object {
        // Holds the ThemedResourceCache class once clearThemedResourceCache has looked it up; it
        // stays null when the class cannot be found.
        var resourceCacheClass: Class<*>? = null
        var cachedField: Field? = null
        var unthemedEntriesField: Field? = null
        var extraCachedField: Field? = null
        @JvmField
        var logger: RoundedCorners? = null
        // clearThemedResourceCache sets resourceCacheClassFetched and unthemedEntriesFieldFetched
        // after trying its lookup, whether or not it succeeded, so a failed reflective lookup is
        // not tried again on later calls.
        var resourceCacheClassFetched = false
        var cachedFieldFetched = false
        var unthemedEntriesFieldFetched = false
        var extraCachedFieldFetched = false
        @JvmField
        var shouldLog = true
        @JvmField
        var shouldTrack = true
        // logAdShow sends this as ad_point; while it is null the event carries a null value for
        // that key.
        @JvmField
        var adPoint: String? = null
        var flag = false
        // Returns a string map of process and device figures: heap limit, PSS, foreground state,
        // network type, orientation, the Vm lines from /proc/<pid>/status, and free and total
        // space on the data partition. Failures of the two memory queries and an IOException while
        // reading the status file are caught, so the remaining keys are still filled. Any other
        // throwable from the file read closes both streams and is rethrown.
        @JvmStatic
        fun collectMemoryStats(): HashMap<String, String> {
            val map = HashMap<String, String>()
            try {
                val maxMemory = java.lang.Runtime.getRuntime().maxMemory()
                map["mem.java.max"] = java.lang.Long.toString(maxMemory)
            } catch (error: RuntimeException) {
                Log.getStackTraceString(error)
            }
            try {
                val memoryInfo = Debug.MemoryInfo()
                Debug.getMemoryInfo(memoryInfo)
                // totalPss is reported in kilobytes, so it is multiplied by 1024 to store bytes.
                val totalPss = memoryInfo.totalPss * 1024L
                map["mem.pss"] = java.lang.Long.toString(totalPss)
            } catch (error: RuntimeException) {
                Log.getStackTraceString(error)
            }
            // 1 = in the foreground, 2 = in the background
            val stateName = if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) 1 else 2
            map["application.state"] = Integer.toString(stateName)
            val networkType = NetworkStateMonitor.getNetworkType()
            map["net.status"] = Integer.toString(networkType)
            val orientation = CBApp.context.resources.configuration.orientation
            map["orientation"] = Integer.toString(orientation)
            // Matches lines such as "VmRSS:   12345 kB". Group 1 picks the map key, and group 2 is
            // stored as it stands, so these values stay in kB while mem.pss is in bytes.
            val pattern = Pattern.compile("^Vm(RSS|Size|Peak):\\s+(\\d+)\\s+kB$")
            val fileBuilder = StringBuilder()
            fileBuilder.append("/proc/")
            fileBuilder.append(Integer.toString(android.os.Process.myPid()))
            val procDir = File(fileBuilder.toString())
            val file = File(procDir, "status")
            var fileInputStream: FileInputStream? = null
            var bufferedReader: BufferedReader? = null
            try {
                fileInputStream = FileInputStream(file)
                bufferedReader = BufferedReader(InputStreamReader(fileInputStream))
                while (true) {
                    val line = bufferedReader.readLine() ?: break
                    val matcher = pattern.matcher(line)
                    if (matcher.find()) {
                        val groupType = matcher.group(1)
                        val vmValue = matcher.group(2)
                        if (TextUtils.isEmpty(groupType as CharSequence?)) {
                            continue
                        } else if (TextUtils.isEmpty(vmValue as CharSequence?)) {
                            continue
                        }
                        val key = when (groupType) {
                            "RSS" -> "mem.rss"
                            "Size" -> "mem.virt"
                            "Peak" -> "mem.virt.max"
                            else -> continue
                        }
                        map[key] = vmValue
                    }
                }

            } catch (ex: IOException) {
                Log.getStackTraceString(ex)
            } catch (ex: Throwable) {
                IoUtils.closeQuietly(fileInputStream)
                IoUtils.closeQuietly(bufferedReader)
                throw ex
            }
            // The streams are closed here on the normal and IOException paths. The catch for other
            // throwables closes them itself before rethrowing.
            IoUtils.closeQuietly(fileInputStream)
            IoUtils.closeQuietly(bufferedReader)
            var path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            // Free space counts only the blocks available to the app, times the block size. For
            // example, 1000 available blocks of 4096 bytes give 4096000.
            val freeSize = stat.availableBlocksLong * blockSize
            map["disk.size.free"] = java.lang.Long.toString(freeSize)
            path = Environment.getDataDirectory()
            val totalSize = StatFs(path.path)
            val totalBlockSize = totalSize.blockSizeLong
            val totalBlocks = totalSize.blockCountLong * totalBlockSize
            map["disk.size.total"] = java.lang.Long.toString(totalBlocks)
            return map
        }

        // Splits a query-style string on & and then on =, and maps each decoded key to every
        // decoded value seen for it, in order; a null input gives an empty map. A pair that does
        // not split into exactly two parts, such as "a", "a=" or "a=b=c", is skipped, because
        // trailing empty parts are dropped before the size check.
        @JvmStatic
        fun parseCampaignParams(campaignRaw: String?): Map<*, *> {
            if (campaignRaw == null) {
                return emptyMap<Any, Any>()
            }
            val params = HashMap<String?, MutableList<String?>>()
            val mapBuilder = campaignRaw.split("&").dropLastWhile { it.isEmpty() }
            val campaignList = mapBuilder
            campaignList.forEach { param ->
                val parts = param.split("=").dropLastWhile { it.isEmpty() }
                if (parts.size == 2) {
                    var value: String? = null
                    var key: String? = null
                    try {
                        val encodedKey = parts[0]
                        key = URLDecoder.decode(encodedKey, "UTF-8")
                        val encodedValue = parts[1]
                        value = URLDecoder.decode(encodedValue, "UTF-8")
                    } catch (ex: Exception) {
                        ex.message
                    }
                    // A repeated key adds to its list, so "k=1&k=2" yields k -> [1, 2]. If
                    // decoding throws, the pair is still stored with whatever was decoded before
                    // the failure, which may be a null key or a null value.
                    if (params.get(key) == null) {
                        params.put(key, ArrayList<String?>())
                    }
                    val existingValues = params.get(key)
                    existingValues!!.add(value)
                }
            }
            params.entries.forEach { entry ->
                Objects.toString(entry.value)
            }
            val warningBuilder = StringBuilder()
            if (params["utm_source"] == null) {
                warningBuilder.append("Campaign Source is missing.\n")
            }
            if (params["utm_medium"] == null) {
                warningBuilder.append("Campaign Medium is missing.\n")
            }
            if (params["utm_campaign"] == null) {
                warningBuilder.append("Campaign Name is missing.\n")
            }
            if (warningBuilder.isNotEmpty()) {
                val message = "Detected missing referrer keys : ${warningBuilder}"
            }
            return params
        }

        // Drops every trigger whose name starts with room_fts_content_sync_ and leaves other
        // triggers alone. The names are collected and the cursor closed before any DROP runs, so
        // the schema is not changed while the query over sqlite_master is still open. IF EXISTS
        // keeps a drop from failing on a name that is already gone.
        @JvmStatic
        fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
            val triggerList = ArrayList<String>()
            db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                while (cursor.moveToNext()) {
                    triggerList.add(cursor.getString(0))
                }
            }

            triggerList.forEach { triggerName ->
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        // Gets the WebView provider's class loader, then calls the static
        // createWebViewProviderFactory of the support-library glue class found through it and
        // returns the result as an InvocationHandler. From API 28 the loader comes from
        // WebView.getWebViewClassLoader. Below that it is taken from the object returned by
        // WebView's non-public getFactory, and reflection failures there are wrapped in
        // RuntimeException. Failures in the later lookups are thrown as the declared checked
        // exceptions.
        fun loadWebViewProviderFactory(): InvocationHandler? {
            val apiLevel = Build.VERSION.SDK_INT
            val classLoader: ClassLoader? = if (apiLevel >= 28) {
                WebView.getWebViewClassLoader()
            } else {
                val webViewFactory = try {
                    val getFactoryMethod = WebView::class.java.getDeclaredMethod("getFactory")
                    getFactoryMethod.isAccessible = true
                    getFactoryMethod.invoke(null)
                } catch (ex: NoSuchMethodException) {
                    throw RuntimeException(ex)
                } catch (ex: InvocationTargetException) {
                    throw RuntimeException(ex)
                } catch (ex: IllegalAccessException) {
                    throw RuntimeException(ex)
                }
                webViewFactory.javaClass.classLoader
            }

            // Passing false loads the class without running its static initializer at this point.
            val reflectionClass = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                classLoader
            )
            val createFactoryMethod = reflectionClass.getDeclaredMethod("createWebViewProviderFactory")
            return createFactoryMethod.invoke(null) as InvocationHandler?
        }

        // Writes the painting fields shared by the analytics events into map and overwrites any
        // keys already present. paint_is_famous, paint_is_video and paint_album always get the
        // same fixed values.
        @JvmStatic
        fun putPaintFields(map: HashMap<String, Any?>, pick: PickResult) {
            map["paintID"] = pick.item.picKey

            map["paint_update_version"] = pick.item.updateVersion

            map["paint_is_famous"] = false

            // A picture is fresh when its update version is above the stored one. With a stored
            // value of 5, version 6 is fresh and version 5 is not. An unset preference reads as 0,
            // so in that case any positive version counts as fresh.
            val currentVersion = AppUtils.prefs.getInt("curr_hot_pic_version_new_since", 0)
            val isFresh = pick.item.updateVersion > currentVersion
            map["paint_is_fresh"] = isFresh

            val isDaily = pick.mode == 1
            map["paint_is_daily"] = isDaily

            map["paint_is_video"] = false

            val paintType = if (pick.item.isSpecial) "special" else "ordinary"
            map["paint_type"] = paintType

            map["paint_album"] = "none"
        }

        // Clears the mUnthemedEntries sparse array held by the given ThemedResourceCache object.
        // The class and the field are looked up once and kept in the companion. If either lookup
        // failed, or the field value cannot be read or is null, the method returns without doing
        // anything.
        @JvmStatic
        fun clearThemedResourceCache(themedResourceCache: Any?) {
            if (!resourceCacheClassFetched) {
                try {
                    resourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
                } catch (ex: ClassNotFoundException) {
                }
                resourceCacheClassFetched = true
            }
            val themedResourceCacheClass = resourceCacheClass
            if (!(themedResourceCacheClass != null)) return
            if (!unthemedEntriesFieldFetched) {
                try {
                    unthemedEntriesField = themedResourceCacheClass.getDeclaredField("mUnthemedEntries")
                    // The field is made accessible so that get() below can read it whatever its
                    // declared visibility.
                    unthemedEntriesField!!.isAccessible = true
                } catch (ex: NoSuchFieldException) {
                }
                unthemedEntriesFieldFetched = true
            }
            val cacheField = unthemedEntriesField
            if (!(cacheField != null)) return
            val longSparseArray = try {
                cacheField.get(themedResourceCache) as LongSparseArray<*>?
            } catch (_: IllegalAccessException) {
                null
            }
            if (!(longSparseArray != null)) return
            SparseArrays.clearArray(longSparseArray)
        }

        // Builds a tint list for a checkable button from the paint color. ColorStateList uses the
        // first state set that matches, so the disabled entries come before the checked and
        // unchecked ones, and disabled-and-checked comes before plain disabled. Each color pairs
        // with the state set at the same index.
        @JvmStatic
        fun createButtonTint(paint: Int): ColorStateList {
            val states = arrayOf<IntArray>(
                intArrayOf(
                    -android.R.attr.state_enabled,
                    android.R.attr.state_checked
                ),

                intArrayOf(-android.R.attr.state_enabled),

                intArrayOf(
                    android.R.attr.state_checked,
                    android.R.attr.state_pressed
                ),

                intArrayOf(
                    -android.R.attr.state_checked,
                    android.R.attr.state_pressed
                ),

                intArrayOf(android.R.attr.state_checked),

                intArrayOf(-android.R.attr.state_checked)
            )
            // Pressed and unpressed give the same color here. Entries 2 and 4 share one value
            // derived from paint, and entries 3 and 5 share one constant. The disabled-checked
            // color also comes from paint, while disabled-unchecked is a fixed constant.
            val colors = intArrayOf(
                paint - -520093696,
                268435456,
                paint - -805306368,
                536870912,
                paint - -805306368,
                536870912
            )
            return ColorStateList(states, colors)
        }

        // Follows the same first-match ordering as createButtonTint, for a switch: the disabled
        // states first, then pressed, then plain checked or unchecked.
        @JvmStatic
        fun createSwitchTint(paint: Int): ColorStateList {
            val states = arrayOf<IntArray>(
                intArrayOf(
                    -android.R.attr.state_enabled,
                    android.R.attr.state_checked
                ),

                intArrayOf(-android.R.attr.state_enabled),

                intArrayOf(
                    android.R.attr.state_pressed,
                    -android.R.attr.state_checked
                ),

                intArrayOf(
                    android.R.attr.state_pressed,
                    android.R.attr.state_checked
                ),

                intArrayOf(android.R.attr.state_checked),

                intArrayOf(-android.R.attr.state_checked)
            )
            // Both pressed entries use the same paint-derived color, whether checked or not. The
            // checked entry keeps paint's bits with the bits of -16777216 set. The
            // disabled-unchecked and unchecked entries are fixed constants.
            val colors = intArrayOf(
                paint - -1442840576,
                -4539718,
                paint - -1728053248,
                paint - -1728053248,
                paint or -16777216,
                -1118482
            )
            return ColorStateList(states, colors)
        }

        // Starts a Glide request for url with automatic disk caching. When isPreview is true, this
        // request skips the memory cache.
        @JvmStatic
        fun buildGlideRequest(
            context: Context,
            url: String,
            isPreview: Boolean
        ): RequestBuilder<Drawable> {
            AppUtils.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
            val requestBuilder =
                Glide.with(context).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            return requestBuilder.skipMemoryCache(isPreview)
        }

        // Logs an ad_show event to DoodleBI with the current painting's fields, when a pick
        // exists, followed by the ad fields. ecpm is sent under the key ecpi and precision under
        // ecpi_accuracy, and isReward selects rewarded rather than interstitial.
        @JvmStatic
        fun logAdShow(
            adNetwork: String,
            precision: String,
            ecpm: Float,
            isReward: Boolean
        ) {
            val params = HashMap<String, Any?>()

            val pickResult = AppState.pick
            if (pickResult != null) {
                putPaintFields(params, pickResult)
            }

            val adType = if (isReward) "rewarded" else "interstitial"
            params.put("ad_type", adType)

            val adPoint = AppHelper.adPoint

            params.put("ad_point", adPoint)

            params.put("ecpi", ecpm)

            params.put("ad_provider", adNetwork)

            params.put("ecpi_accuracy", precision)

            DoodleBI.getInstance().logEvent("ad_show", params)
        }

        // Logs finish_interaction with the painting fields, when a pick exists, and the screen
        // name as ui_name.
        @JvmStatic
        fun logFinishInteraction(screenName: String) {
            val params = HashMap<String, Any?>()

            val pick = AppState.pick
            if (pick != null) {
                putPaintFields(params, pick)
            }

            params["ui_name"] = screenName

            DoodleBI.getInstance().logEvent("finish_interaction", params)
        }

        // Sends two events for the current pick: click_pic through Analytics, then paint_start
        // through DoodleBI. With no pick, nothing is logged.
        @JvmStatic
        fun logPaintStart() {
            val currentPick = AppState.pick ?: return

            val clickEventParams = HashMap<String, Any?>()

            clickEventParams["pic_id"] = currentPick.item.picKey

            // An unknown mode maps to "unknown" here but to an empty string in start_attribution
            // below.
            val sourceName = when (currentPick.mode) {
                0 -> "main"
                1 -> "daily"
                2 -> "my"
                3 -> "category"
                4 -> "notification"
                else -> "unknown"
            }
            clickEventParams["source"] = sourceName

            Analytics.logEvent("click_pic", clickEventParams)

            val startEventParams = HashMap<String, Any?>()

            putPaintFields(startEventParams, currentPick)

            // AppState.pick is read again here and again for the list type, so these fields follow
            // whichever pick is current at that moment rather than currentPick. Mode 2 depends on
            // restart: a mode 2 pick with restart true gives "restart", and with false gives
            // "continue".
            val attributionPick = AppState.pick
            val startAttribution = if (attributionPick != null) {
                when (attributionPick.mode) {
                    0 -> "main"
                    1 -> "daily"
                    2 -> if (attributionPick.restart) "restart" else "continue"
                    3 -> "category"
                    4 -> "notification"
                    else -> ""
                }
            } else {
                ""
            }
            startEventParams["start_attribution"] = startAttribution

            val startLocation = currentPick.item.startLocation
            startEventParams["start_location"] = startLocation

            val highlightType = AppUtils.getHighlightType()
            startEventParams["setting_highlight_type"] = highlightType

            val listPick = AppState.pick
            // Only modes 0 and 3 report their list type. Any other mode, or a missing pick, sends
            // 0.
            val listType = if (listPick != null && (listPick.mode == 0 || listPick.mode == 3)) {
                listPick.listType
            } else {
                0L
            }
            startEventParams["start_list_type"] = listType

            val hintCount = AppUtils.getHintCount()
            startEventParams["hint_count"] = hintCount

            DoodleBI.getInstance().logEvent("paint_start", startEventParams)
        }

        // Creates directory and any missing parents, outermost first, by recursing on parentFile
        // before calling mkdir. Recursion stops at null or at the first existing ancestor. For
        // /a/b/c with only /a present, b is created and then c.
        @JvmStatic
        fun ensureDirectory(directory: java.io.File?) {
            if (directory == null || directory.exists()) {
                return
            }
            this.ensureDirectory(directory.parentFile)
            directory.mkdir()
        }

        // Copies the rows into memory when the cursor window cannot hold the whole result.
        @JvmStatic
        fun queryCopyingWindowedCursor(
            db: CBDatabase_Impl,
            query: SupportSQLiteQuery
        ): Cursor {
            val cursor = db.query(query)
            if (cursor !is AbstractWindowedCursor) {
                return cursor
            }
            val count = cursor.count
            // With no window attached, numRows is replaced by count, so the check passes and the
            // cursor is returned unchanged. Otherwise a window holding fewer rows than the result
            // triggers the copy. For example, 5000 rows with 2000 in the window are copied, but
            // 2000 rows with 2000 in the window are not.
            if ((if (cursor.hasWindow()) cursor.window.numRows else count) >= count) {
                return cursor
            } else {
                try {
                    // The copy keeps the column names and uses the row count as its initial
                    // capacity. Each cell is read by its reported type, and an unknown type throws
                    // IllegalStateException. The finally block closes the original cursor whether
                    // the copy completes or throws, so the caller holds only the returned cursor.
                    val newMatrixCursor = MatrixCursor(
                        cursor.columnNames,
                        cursor.count
                    )
                    while (cursor.moveToNext()) {
                        val rowData = arrayOfNulls<Any?>(cursor.getColumnCount())
                        for (i in 0 until cursor.getColumnCount()) {
                            rowData[i] = when (cursor.getType(i)) {
                                Cursor.FIELD_TYPE_NULL -> null
                                Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
                                Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
                                Cursor.FIELD_TYPE_STRING -> cursor.getString(i)
                                Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(i)
                                else -> throw IllegalStateException()
                            }
                        }
                        newMatrixCursor.addRow(rowData)
                    }
                    return newMatrixCursor
                } finally {
                    cursor.close()
                }
            }
        }

        // Reads one time zone whose kind is given by a leading tag byte, using context as the zone
        // id. C wraps a precalculated zone in CachedDateTimeZone, P returns a precalculated zone
        // as read, and F builds a FixedDateTimeZone. Any other tag throws IOException.
        @Throws(IOException::class)
        fun readTypedValue(inputStream: DataInput, context: String): DateTimeZone {
            val firstByte = inputStream.readUnsignedByte()
            return when (firstByte) {
                'C'.code -> {
                    val typedValue = RecordedZone.read(inputStream, context)
                    CachedDateTimeZone.forZone(typedValue)
                }

                'F'.code -> {
                    // UTF string
                    val strValue = inputStream.readUTF()

                    // Two encoded durations follow the name key. They are narrowed to Int
                    // milliseconds and passed as the wall offset and then the standard offset.
                    val firstNumberValue = AppHelper.readEncodedDuration(inputStream).toInt()
                    val secondNumberValue = AppHelper.readEncodedDuration(inputStream).toInt()

                    val result = FixedDateTimeZone(
                        context,
                        strValue,
                        firstNumberValue,
                        secondNumberValue
                    )
                    val standardZone = DateTimeZone.UTC
                    // A result equal to DateTimeZone.UTC is replaced by that shared instance.
                    if (result == standardZone) standardZone else result
                }

                'P'.code -> RecordedZone.read(inputStream, context)

                else -> {
                    throw IOException("Invalid encoding")
                }
            }
        }

        // The top two bits of the first byte select the unit: 30-minute steps, minutes, seconds or a raw long.
        @Throws(IOException::class)
        @JvmStatic
        fun readEncodedDuration(timeCodeInputstream: DataInput): Long {
            // The result is in milliseconds. Type 0 uses only the low six bits of the head,
            // sign-extended: head 3 gives 3 × 1800000 = 5400000, and head 63 gives -1800000.
            val encodedByteHead = timeCodeInputstream.readUnsignedByte()
            val encodingType = encodedByteHead shr 6
            return when (encodingType) {
                1 -> {
                    // The low six bits become bits 24 to 29 of a signed 30-bit count of minutes,
                    // and three more bytes complete it. Head 64 followed by 0, 0, 60 gives 60
                    // minutes, which is 3600000.
                    val shortVal = encodedByteHead shl 26 shr 2
                    val byte1 = timeCodeInputstream.readUnsignedByte()
                    val byte2 = timeCodeInputstream.readUnsignedByte()
                    val tmpVal = shortVal or (byte1 shl 16) or (byte2 shl 8)
                    val byte3 = timeCodeInputstream.readUnsignedByte()
                    var value = (tmpVal or byte3).toLong()
                    value * 60000L
                }

                2 -> {
                    // Shifting left by 58 and back by 26 as a Long places the low six bits at bits
                    // 32 to 37, sign-extended. Four more bytes complete a count of seconds, so
                    // this form takes five bytes in all.
                    val shortVal = encodedByteHead.toLong() shl 58 shr 26
                    val byte1 = timeCodeInputstream.readUnsignedByte()
                    val byte2 = timeCodeInputstream.readUnsignedByte()
                    val byte3 = timeCodeInputstream.readUnsignedByte()
                    val byte4 = timeCodeInputstream.readUnsignedByte()
                    var value = shortVal or (byte1 shl 24).toLong() or (byte2 shl 16).toLong() or
                        (byte3 shl 8).toLong() or byte4.toLong()
                    value * 1000L
                }

                3 -> {
                    // The head's low six bits are ignored here. The next eight bytes are returned
                    // as they are.
                    timeCodeInputstream.readLong()
                }

                else -> {
                    var value = (encodedByteHead shl 26 shr 26).toLong()
                    value * 1800000L
                }
            }
        }

        // Always queues the runnable with zero delay instead of running it inline, so even a call
        // from the main thread runs it on a later turn of the main looper. Each call creates a new
        // Handler.
        @JvmStatic
        fun postToMainThread(runnable: Runnable) {
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0)
        }

        // Loads a thumbnail into imageView and picks the URL suffix from the name and the quality.
        // A url containing "wallpaper" gets "_l"; otherwise Analytics.level of 1 or below, or
        // isLowRes, gets no suffix; otherwise it gets "_b". The unsuffixed URL also serves as the
        // fallback request if the first one fails. isStatic is passed to buildGlideRequest, where
        // it skips the memory cache.
        @JvmStatic
        fun loadThumbnail(
            context: Context,
            imageView: ImageView,
            imageUrl: String,
            isLowRes: Boolean,
            isStatic: Boolean
        ) {
            val primaryUrl: String = if (imageUrl.contains("wallpaper")) {
                StringUtil.buildPath(
                    StringBuilder(),
                    AppUtils.thumbBaseUrl,
                    imageUrl,
                    "_l"
                )
            } else if (Analytics.level <= 1 || isLowRes) {
                AppUtils.thumbBaseUrl + imageUrl
            } else {
                StringUtil.buildPath(
                    StringBuilder(),
                    AppUtils.thumbBaseUrl,
                    imageUrl,
                    "_b"
                )
            }
            val imageViewWidth = imageView.width
            val secondaryUrl =
                AppUtils.thumbBaseUrl + imageUrl

            // isLowRes chooses the thumb_small cache file instead of thumb. The local lookup uses
            // the bare imageUrl, not the suffixed URL.
            val cacheFile = if (isLowRes) {
                ShareManager.getThumbFile(imageUrl, "thumb_small")
            } else {
                ShareManager.getThumbFile(imageUrl, "thumb")
            }

            val localUri = Uri.fromFile(cacheFile)

            // A cached file takes priority over the network, and the method returns once it is
            // loaded. Its last-modified time goes into the request's ObjectKey signature.
            if (cacheFile.exists()) {
                AppUtils.checkNotNull(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
                val localRequest = Glide.with(context)
                    .load(localUri)
                    .signature(ObjectKey(cacheFile.lastModified()))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                val transition = DrawableTransitionOptions()
                transition.transition(ObjectDelegate(10, false))
                localRequest
                    .transition(transition)
                    .into(imageView)
                return
            }
            val remoteRequest = buildGlideRequest(context, primaryUrl, isStatic)
                .error(
                    buildGlideRequest(context, secondaryUrl, isStatic)
                )
            val transition = DrawableTransitionOptions()
            transition.transition(ObjectDelegate(10, false))
            remoteRequest
                .transition(transition)
                .into(imageView)
        }

        // Returns the block's result, or false if the block throws ClassNotFoundException or
        // NoSuchMethodException. Any other exception passes to the caller.
        @JvmStatic
        fun runSafely(block: () -> Boolean): Boolean {
            return try {
                block()
            } catch (ex: ClassNotFoundException) {
                false
            } catch (ex: NoSuchMethodException) {
                false
            }
        }
    }

}
