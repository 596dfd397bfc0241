/*
 * Gathers free-standing helpers that compile into one AppUtils class, covering reflection proxies,
 * argument checks, emoji font lookup, cursor columns, a six-way text cost scoring, feature lookup,
 * open statistics, locale persistence, alarm scheduling, style merging and file moves. The
 * lateinit prefs is the shared state here: getHighlightType, getHintCount and recordOpenStats all
 * go through it, so it must be assigned before any of them runs. getLineBreakType builds its
 * per-character costs from isDigit, isLatin1High and isWordBreakChar, and reduces them with
 * computeMinCost. persistApplicationLocales and readApplicationLocales share one private file,
 * which the first writes as XML and the second reads back.
 */
@file:JvmName("AppUtils")

package app.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.os.Build
import android.os.OutcomeReceiver
import android.text.TextUtils
import android.util.Log
import android.util.Xml
import android.view.Window
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.core.util.Pair
import androidx.core.util.Preconditions
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper
import com.zenvonia.push.alarm.AlarmReceiver
import com.doodlemobile.helper.DoodleAds
import com.telsaren.color.joy.business.network.DailyPicUpdater
import com.telsaren.color.joy.business.network.ProductPicUpdater
import app.io.IoUtils
import androidx.core.app.AlarmManagerCompat as AlarmCompat
import config.BiConfig
import androidx.core.os.asOutcomeReceiver
import androidx.core.provider.FontRequest as EmojiFontRequest
import features.FeatureList
import features.VersionedFeature
import manager.AppManager
import media.pipeline.NotificationBean
import pushtask.NotificationTask
import time.DateFormats
import androidx.core.view.WindowCompat
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.nio.channels.FileChannel
import java.util.Collections
import kotlin.math.ceil
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Lateinit, so any read before assignment throws UninitializedPropertyAccessException.
 */
lateinit var appContext: Context

/**
 * Backing store for every preference helper in this file; it must be assigned before
 * getHighlightType, getHintCount or recordOpenStats is called, or they throw.
 */
lateinit var prefs: SharedPreferences

@JvmField
var thumbBaseUrl = "http://thumbs.example/color_new/thumb/"

/**
 * Adapts a suspended continuation so a platform callback resumes it, with the result on success or
 * with the error thrown at the suspension point.
 */
fun <R, E : Throwable> kotlin.coroutines.Continuation<R>.toOutcomeReceiver(): OutcomeReceiver<R, E> {
    return asOutcomeReceiver()
}

/** For callers holding the handler as a plain Object. */
fun createProxy(type: Class<*>, handler: Any?): Any? = createProxy(type, handler as InvocationHandler?)

/**
 * A null handler yields null instead of a proxy. Otherwise the proxy implements only [type], which
 * must be an interface, and every call on it is routed to the handler.
 */
fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
    if (handler == null) {
        return null
    }
    // class loader that loaded this file's classes
    val classLoader = object {}.javaClass.classLoader
    // The cast checks that the proxy really is a [type] before it is returned as Any?.
    return type.cast(Proxy.newProxyInstance(classLoader, arrayOf(type), handler))
}

/**
 * The message comes before the condition, unlike most check helpers, so callers must pass them in
 * this order.
 */
fun checkArgument(message: String, condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Delegates with a fixed message, so every null argument reported through this overload reads the
 * same.
 */
fun ensureNotNull(obj: Any?) {
    ensureNotNull(obj, "Argument must not be null")
}

fun ensureNotNull(obj: Any?, message: String) {
    if (obj == null) {
        throw NullPointerException(message)
    }
}

/**
 * Returns null when no system-installed provider answers the emoji font intent or its package
 * cannot be resolved, so callers must handle a missing config.
 */
fun createEmojiConfig(context: Context): FontRequestEmojiCompatConfig? {
    // From API 28 on, signatures are read through the API 28 helper; older devices use the base
    // helper.
    val helper: DefaultEmojiCompatConfigHelper = if (Build.VERSION.SDK_INT >= 28) DefaultEmojiCompatConfigHelper_API28() else DefaultEmojiCompatConfigHelper()
    val packageManager = context.packageManager
    Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")

    // first system provider that offers the emoji font
    var providerInfo: ProviderInfo? = null
    // Providers are checked in the order the package manager returns them, and the first one whose
    // application carries FLAG_SYSTEM wins; entries without providerInfo are skipped.
    for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
        val info = resolveInfo.providerInfo ?: continue
        val applicationInfo = info.applicationInfo
        if (applicationInfo != null &&
            (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
        ) {
            providerInfo = info
            break
        }
    }

    var fontRequest: EmojiFontRequest? = null
    if (providerInfo != null) {
        try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            // Every signing signature of the provider package becomes one certificate, and
            // together they form a single certificate set in the request.
            val signatures = helper.getSigningSignatures(packageManager, packageName)
            val certificates = ArrayList<ByteArray>()
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            fontRequest = EmojiFontRequest(
                authority,
                packageName,
                "emojicompat-emoji-font",
                Collections.singletonList<List<ByteArray>>(certificates)
            )
        } catch (e: PackageManager.NameNotFoundException) {
            // A package that vanished between the query and this lookup leaves fontRequest null,
            // so the function returns null rather than throwing.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
        }
    }
    return if (fontRequest != null) FontRequestEmojiCompatConfig(context, fontRequest) else null
}

/**
 * Runs the daily updater and then the product updater, each on a fresh instance on every call.
 */
fun startNetworkUpdates() {
    DailyPicUpdater().update()
    ProductPicUpdater().update()
}

/**
 * Lookup goes through getColumnIndexCompat, so quoted and table-prefixed names are also accepted
 * before this gives up.
 */
fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
    val index = getColumnIndexCompat(cursor, name)
    if (index >= 0) return index

    var availableColumns = ""
    try {
        // If even the column names cannot be read, the exception still goes out, only with an
        // empty list in its message.
        availableColumns = cursor.columnNames.contentToString()
    } catch (_: Exception) {
    }

    throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
}

/**
 * Returns -1 when no form of the name matches, which matches Cursor.getColumnIndex.
 */
fun getColumnIndexCompat(cursor: Cursor, name: String): Int {
    val index = cursor.getColumnIndex(name)
    if (index >= 0) return index

    // Second try with the name wrapped in backticks, for cursors that report the quoted form.
    val indexRaw = cursor.getColumnIndex("`$name`")
    if (indexRaw >= 0) return indexRaw

    // Older platforms may report columns prefixed with a table name
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && !name.isEmpty()) {
        val columns = cursor.columnNames
        val dotIndex = ".$name"
        val dotQuoteIndex = ".$name`"

        for (i in columns.indices) {
            val column = columns[i]

            // Example: for name "id", "t.id" passes because it ends with ".id" and has at least
            // four characters. "`t.id`" passes because it starts with a backtick and ends with
            // ".id`". A plain "uid" is skipped.
            if (column.length < name.length + 2 ||
                // column doesn't end with .$name or .`$name`
                !column.endsWith(dotIndex) &&
                (column[0] != '`' || !column.endsWith(dotQuoteIndex))
            ) {
                continue
            }

            return i
        }
    }

    return -1
}

/**
 * Falls back to 1 when the preference was never written.
 */
fun getHighlightType(): Int {
    return prefs.getInt("highlight_type", 1)
}

/**
 * Falls back to 5 when the preference was never written.
 */
fun getHintCount(): Int {
    return prefs.getInt("hint_count", 5)
}

/**
 * Picks a mode (0 to 5) for the text starting at [index], given the current mode [bt], by
 * accumulating a cost per mode over the following characters and comparing them.
 */
fun getLineBreakType(s: CharSequence, index: Int, bt: Int): Int {
    // At or past the end of the text there is nothing to score, so the current mode is kept.
    if (index >= s.length) {
        return bt
    }
    val costSum: FloatArray
    // When the current mode is one of 1 to 5, that mode starts at 0 and every other mode pays one
    // extra unit. A switch away from the current mode therefore must win by more than the cost of
    // switching.
    if (bt == 0) {
        costSum = floatArrayOf(0f, 1f, 1f, 1f, 1f, 1.25f)
    } else {
        costSum = floatArrayOf(1f, 2f, 2f, 2f, 2f, 2.25f)
        costSum[bt] = 0f
    }
    var i = 0
    while (true) {
        // End of text reached before a decision: with no more look-ahead, mode 0 wins any tie for
        // the minimum, and otherwise a sole minimum among 5, 4, 2 or 3 is chosen, with 1 as the
        // fallback.
        if (index + i == s.length) {
            val minCounts = ByteArray(6)
            val charCounts = IntArray(6)
            val minCost = computeMinCost(costSum, charCounts, minCounts)
            var minCountSum = 0
            for (minCount in minCounts) {
                minCountSum += minCount
            }
            if (charCounts[0] == minCost) {
                return 0
            }
            if ((minCountSum == 1) && (minCounts[5] > 0)) {
                return 5
            }
            if ((minCountSum == 1) && (minCounts[4] > 0)) {
                return 4
            }
            if ((minCountSum == 1) && (minCounts[2] > 0)) {
                return 2
            }
            if ((minCountSum == 1) && (minCounts[3] > 0)) {
                return 3
            }
            return 1
        }
        var processChar = s[index + i]
        i++

        val isDigit = isDigit(processChar)

        // Digits add half a unit to mode 0, so two digits cost one unit. A non-digit first rounds
        // the running cost up, which closes any unfinished digit pair.
        if (isDigit) {
            costSum[0] += 0.5f
        } else if (isLatin1High(processChar)) {
            costSum[0] = ceil(costSum[0].toDouble()).toFloat()
            costSum[0] += 2f
        } else {
            costSum[0] = ceil(costSum[0].toDouble()).toFloat()
            ++costSum[0]
        }

        // Modes 1 and 2 differ only in which letter case is cheap. Space, digits and that case
        // cost two thirds of a unit, characters 0x80 to 0xFF cost two and two thirds, and
        // everything else costs four thirds.
        if ((processChar == ' ')
                || (processChar >= '0') && (processChar <= '9')
                || (processChar >= 'A') && (processChar <= 'Z')) {
            costSum[1] += 0.66666666667f
        } else if (isLatin1High(processChar)) {
            costSum[1] += 2.66666666667f
        } else {
            costSum[1] += 1.33333333333f
        }

        if ((processChar == ' ')
                || (processChar >= '0') && (processChar <= '9')
                || (processChar >= 'a') && (processChar <= 'z')) {
            costSum[2] += 0.66666666667f
        } else if (isLatin1High(processChar)) {
            costSum[2] += 2.66666666667f
        } else {
            costSum[2] += 1.33333333333f
        }

        if (isWordBreakChar(processChar)) {
            costSum[3] += 0.66666666667f
        } else if (isLatin1High(processChar)) {
            costSum[3] += 4.33333333333f
        } else {
            costSum[3] += 3.33333333333f
        }

        // Mode 4 charges three quarters for characters 32 to 94 inclusive, and much more for
        // anything else.
        if ((processChar >= 32.toChar()) && (processChar <= 94.toChar())) {
            costSum[4] += 0.75f
        } else if (isLatin1High(processChar)) {
            costSum[4] += 4.25f
        } else {
            costSum[4] += 3.25f
        }

        // Mode 5 pays exactly one unit per character, whatever the character.
        ++costSum[5]
        // No decision is made before four characters have been scored. From then on the checks
        // below run after every further character.
        if (i < 4) {
            continue
        }
        val charCounts = IntArray(6)
        val minCounts = ByteArray(6)
        computeMinCost(costSum, charCounts, minCounts)
        var minCountSum = 0
        for (minCount in minCounts) {
            minCountSum += minCount
        }
        // Example: bt = 0 and the text is "1234". The costs become 2, 3.67, 3.67, 3.67, 4 and
        // 5.25, which round up to 2, 4, 4, 4, 4 and 6. Mode 0 is strictly cheapest, so 0 is
        // returned.
        if ((charCounts[0] < charCounts[5]) &&
                (charCounts[0] < charCounts[1]) &&
                (charCounts[0] < charCounts[2]) &&
                (charCounts[0] < charCounts[3]) &&
                (charCounts[0] < charCounts[4])
        ) {
            return 0
        }

        // Mode 5 is chosen once it is strictly cheaper than mode 0, or when none of modes 1 to 4
        // shares the minimum.
        if (charCounts[5] < charCounts[0]) {
            return 5
        }
        if ((minCounts[1] + minCounts[2] + minCounts[3] + minCounts[4]) == 0) {
            return 5
        }

        if ((minCountSum == 1) && (minCounts[4] > 0)) {
            return 4
        }
        if ((minCountSum == 1) && (minCounts[2] > 0)) {
            return 2
        }
        if ((minCountSum == 1) && (minCounts[3] > 0)) {
            return 3
        }

        // Mode 1 needs a lead of more than one whole unit over modes 0, 2, 4 and 5. Against mode 3
        // a strict win is enough, and a tie goes to the look-ahead below.
        if (((charCounts[1] + 1) < charCounts[0]) &&
                ((charCounts[1] + 1) < charCounts[5]) &&
                ((charCounts[1] + 1) < charCounts[4]) &&
                ((charCounts[1] + 1) < charCounts[2])
        ) {
            if (charCounts[1] < charCounts[3]) {
                return 1
            }
            if (charCounts[1] == charCounts[3]) {
                // tie: decided by the characters that follow
                for (j in index + i + 1 until s.length) {
                    processChar = s[j]
                    if ((processChar == 13.toChar()) || (processChar == '*') || (processChar == '>')) {
                        return 3
                    }
                    if (!isWordBreakChar(processChar)) {
                        return 1
                    }
                }
                return 1
            }
        }
    }
}

fun isDigit(c: Char): Boolean {
    return c in '0'..'9'
}

fun isLatin1High(c: Char): Boolean {
    return c in '\u0080'..'\u00ff'
}

/**
 * Rounds each of the six costs up into [type] and returns the smallest of them; [minCount] is
 * set to 1 at each index whose rounded cost equals that minimum and 0 elsewhere.
 */
fun computeMinCost(p: FloatArray, type: IntArray, minCount: ByteArray): Int {
    minCount.fill(0)
    var min = Int.MAX_VALUE
    for (i in 0 until 6) {

        val cost = ceil(p[i].toDouble()).toInt()
        type[i] = cost

        // A new lower minimum clears all earlier marks, so only indices equal to the final minimum
        // stay at 1. Example: costs 2, 4, 2 set indices 0 and 2 and return 2.
        if (min > cost) {
            minCount.fill(0)
            min = cost
        }
        if (min == cost) {
            minCount[i]++
        }
    }

    return min
}

/**
 * True for carriage return, '*', '>', space, ASCII digits and uppercase ASCII letters. Mode 3 is
 * cheap only for these characters, and the tie look-ahead in getLineBreakType tests them too.
 */
fun isWordBreakChar(c: Char): Boolean {
    return ((c == 13.toChar()) || (c == '*') || (c == '>') || (c == ' ') || (c in '0'..'9') || (c in 'A'..'Z'))
}

/**
 * Throws when no registered VersionedFeature has this name. Otherwise returns true if at least one
 * feature with this name is enabled or available.
 */
fun isFeatureSupported(name: String): Boolean {
    FeatureList.defaultFeature

    val matches = Collections.unmodifiableSet(VersionedFeature.all)
        .filter { (it as VersionedFeature).name == name }
        .toSet()

    if (matches.isEmpty()) throw RuntimeException("Unknown feature $name")

    return matches.any {
        val feature = it as VersionedFeature
        feature.isEnabled() || feature.isAvailable()
    }
}

/**
 * first_open and first_open_version_code are written only on the first call, while first_open
 * still reads 0. After that, open_time counts each call that falls on a different day from the
 * stored last_open.
 */
fun recordOpenStats(context: ContextWrapper) {
    val first_open = prefs.getLong("first_open", 0L)
    if (first_open == 0L) {
        val now = System.currentTimeMillis()
        prefs.edit().putLong("first_open", now).apply()

        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            prefs.edit().putInt("first_open_version_code", packageInfo.versionCode).apply()
        } catch (_: PackageManager.NameNotFoundException) {
        }

    }

    val last_open = prefs.getLong("last_open", 0L)
    val now = System.currentTimeMillis()
    // Calls made on the same day as last_open change nothing, so open_time rises at most once per
    // day.
    if (!DateFormats.isSameDay(last_open, now)) {
        prefs.edit().putLong("last_open", now).apply()
        var open_time = prefs.getInt("open_time", 0)
        open_time++
        prefs.edit().putInt("open_time", open_time).apply()
    }

}

fun throwIllegalCharacter(c: Char) {
    var s = Integer.toHexString(c.code)
    // Pads the hex code to four digits. Example: 'é' has code 0xE9, so "e9" becomes "00e9".
    s = "0000".substring(0, 4 - s.length) + s
    throw IllegalArgumentException(
            "Illegal character: $c (0x$s)"
    )
}

fun persistApplicationLocales(context: Context, locales: String) {
    // An empty string clears the record by deleting the file, and readApplicationLocales then
    // returns "".
    if (locales == "") {
        context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
        return
    }
    val stream: FileOutputStream
    try {
        stream = context.openFileOutput(
            "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file",
            Context.MODE_PRIVATE
        )
    } catch (_: FileNotFoundException) {
        return
    }
    // Writes a single locales element whose application_locales attribute holds the string.
    // Serializer errors are ignored, but the stream is still closed.
    val serializer = Xml.newSerializer()
    try {
        serializer.setOutput(stream, null)
        serializer.startDocument("UTF-8", true)
        serializer.startTag(null, "locales")
        serializer.attribute(null, "application_locales", locales)
        serializer.endTag(null, "locales")
        serializer.endDocument()
    } catch (_: Exception) {
    } finally {
        try {
            stream.close()
        } catch (_: IOException) {
        }
    }
}

/**
 * Returns "" when the file is missing, cannot be parsed or has no locales element.
 */
fun readApplicationLocales(context: Context): String {
    var locales = ""
    val stream: FileInputStream
    try {
        stream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
    } catch (_: FileNotFoundException) {
        return locales
    }
    try {
        val parser = Xml.newPullParser()
        parser.setInput(stream, "UTF-8")
        // Records the starting depth so the loop stops at the end of the document or at an end tag
        // that closes back to that depth.
        val depth = parser.depth
        while (true) {
            val type = parser.next()
            if (type == XmlPullParser.END_DOCUMENT ||
                type == XmlPullParser.END_TAG && parser.depth <= depth
            ) {
                break
            }
            // Only start tags are examined. The first locales start tag supplies the value and
            // ends the scan.
            if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                continue
            }
            if (parser.name == "locales") {
                locales = parser.getAttributeValue(null, "application_locales")
                break
            }
        }
    } catch (_: XmlPullParserException) {
    } catch (_: IOException) {
    } finally {
        try {
            stream.close()
        } catch (_: IOException) {
        }
    }
    // A file that produced no value is deleted, so later reads find no file at all.
    if (locales.isEmpty()) {
        context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")
    }
    return locales
}

fun scheduleNotification(context: Context, bean: NotificationBean) {
    // The alarm broadcasts an explicit intent to AlarmReceiver carrying the notification key, and
    // FLAG_INCLUDE_STOPPED_PACKAGES lets it reach the app even when the app is stopped.
    val intent = Intent(context, AlarmReceiver::class.java)
    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
    intent.action = "android.intent.action.doodle.push.alarm"
    intent.addCategory("android.intent.category.DEFAULT")
    intent.putExtra("noti_key", bean.key)
    val sdkInt = Build.VERSION.SDK_INT
    // The request code comes from the key's hash, so scheduling the same key again targets the
    // same PendingIntent.
    val broadcast = PendingIntent.getBroadcast(context, bean.key.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Cancelling first removes any pending alarm for this key, so each key keeps at most one
    // alarm.
    alarmManager.cancel(broadcast)
    try {
        // On API 31 and above without exact-alarm permission, scheduling falls back to an inexact
        // alarm that may still fire while idle. Any scheduling exception is swallowed.
        if (sdkInt >= 31 && !alarmManager.canScheduleExactAlarms()) {
            AlarmCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, bean.`when`, broadcast)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, bean.`when`, broadcast)
        }
    } catch (_: Exception) {
    }
    // The NotificationTask is queued on the shared executor right away, whether or not the alarm
    // was set.
    AppManager.instance.executor.execute(NotificationTask(bean, 0))
    DoodleAds.logInfo(DoodleAds.LogMainTitle, "NotificationManager", "Register noti " + bean.key)
}

fun resolveStyle(style: BiConfig?, styleIds: Array<String>?, styleMap: Map<String, BiConfig?>): BiConfig? {
    // A null base with no ids gives null, one id gives the mapped config as is, and several ids
    // are merged into a fresh BiConfig. A null base with an empty array also returns null.
    if (style == null) {
        if (styleIds == null) {
            return null
        }
        if (styleIds.size == 1) {
            return styleMap[styleIds[0]]
        }
        if (styleIds.size > 1) {
            val merged = BiConfig()
            for (id in styleIds) {
                merged.merge(styleMap[id])
            }
            return merged
        }
    } else {
        // A non-null base is merged in place, so the caller's object is changed and returned.
        if (styleIds != null && styleIds.size == 1) {
            style.merge(styleMap[styleIds[0]])
            return style
        }
        if (styleIds != null && styleIds.size > 1) {
            for (id in styleIds) {
                style.merge(styleMap[id])
            }
        }
    }
    return style
}

/**
 * Both branches make the same call, so on every API level the content is laid out without fitting
 * the system windows.
 */
fun disableDecorFitsSystemWindows(window: Window) {
    if (Build.VERSION.SDK_INT >= 30) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        return
    }
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

/**
 * Each pair holds a directory and a file name. The call returns silently if any of the four is
 * null or empty.
 */
fun moveFile(inX: Pair<*, *>?, out: Pair<*, *>?) {
    if (inX == null || out == null) return
    val inPath = inX.first as String?
    val inFileName = inX.second as String?
    val outPath = out.first as String?
    val outFileName = out.second as String?
    if (TextUtils.isEmpty(inPath) || TextUtils.isEmpty(inFileName)) return
    if (TextUtils.isEmpty(outPath) || TextUtils.isEmpty(outFileName)) return

    var iChannel: FileChannel? = null
    var oChannel: FileChannel? = null
    try {
        val iFile = File(inPath, inFileName)
        val oFile = File(outPath, outFileName)
        // Creates missing parent directories and removes any existing target before the copy.
        oFile.parentFile.mkdirs()

        oFile.delete()
        iChannel = FileInputStream(iFile).channel
        oChannel = FileOutputStream(oFile).channel
        // Copies the whole source through channels, starting at offset 0 for the source's current
        // size.
        oChannel.transferFrom(iChannel, 0, iChannel.size())
    } catch (e: Exception) {
        e.message
        return
    } finally {
        IoUtils.closeQuietly(iChannel)
        IoUtils.closeQuietly(oChannel)
    }
    // The source is deleted only after the copy finished without an exception. A failed copy
    // returns earlier and keeps the source.
    val iFile = File(inPath, inFileName)
    iFile.delete()
}
