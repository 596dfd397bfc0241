/*
 * Holds one object in target, read and written as bucket, whose kind depends on the constructor
 * and rank. Each instance method casts bucket to the single type it needs, such as preferences, a
 * migration map, a ValueBundle, a flow block, a task, a pager holder, an analytics logger or the
 * database. A method called on an instance built for another role fails on that cast. The database
 * writes run inside begin, mark-successful and end transaction steps. findByPicKey passes over its
 * cursor twice: first it gathers keys for fetchPictureSources, then it maps the first row and its
 * source.
 */
package app.data

import androidx.core.view.accessibility.AccessibilityViewCommand as AccessibilityCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import analytics.AnalyticsLogger
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.viewpager2.widget.ViewPager2
import bundle.ValueBundle
import cache.CacheComponent
import cache.MemoryCache
import collection.KeyedMap
import collector.SafeCollector
import com.telsaren.color.joy.data.db.CBDatabase
import androidx.core.content.ContextCompat
import config.ConfigSource
import entity.PicItem
import model.PicProgress as PictureSource
import events.EventReceiver
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import androidx.core.os.HandlerCompat
import pager.PagerHolder
import provider.ValueProvider
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.room.migration.Migration
import entry.PicEntry as PictureWithSource
import androidx.room.RoomSQLiteQuery
import tasks.TaskImpl
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.TreeMap
import kotlin.coroutines.coroutineContext

/**
 * target is the stored object and rank tags its role. The Context constructor fixes rank at 16,
 * the flow-block constructor at 22 and the map constructor at 8. The rank-only constructor picks
 * the object from the rank it is given.
 */
open class PictureRepository(@JvmField var target: Any?, @JvmField val rank: Int) :
    AccessibilityCommand, ValueProvider, Flow<Any?>, EventReceiver {

    /** target under the name that the methods below use. */
    private var bucket: Any?
        get() = target
        set(value) { target = value }

    constructor(rank: Int, flag: Boolean) : this(null, rank)

    constructor(rank: Int) : this(null, rank) {
        // Rank 13 gives a task, 9 a main-thread Handler, 10 a list and 15 a SparseArray. Any other
        // rank leaves bucket empty.
        when (rank) {
            13 -> { bucket = TaskImpl<Any?>() }
            9 -> {
                val looper = Looper.getMainLooper()
                // From API 28 HandlerCompat.createAsync builds an asynchronous main-thread
                // Handler. Older releases reach Handler's hidden (Looper, Callback, boolean)
                // constructor by reflection, passing no callback and true for async.
                bucket = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    HandlerCompat.createAsync(looper)
                } else {
                    try {
                        val ctor = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                        ctor.newInstance(looper, null, true)
                    } catch (e: java.lang.IllegalAccessException) {
                        Handler(looper)
                    } catch (e: java.lang.InstantiationException) {
                        Handler(looper)
                    } catch (e: java.lang.NoSuchMethodException) {
                        Handler(looper)
                    } catch (e: InvocationTargetException) {
                        // The constructor itself threw. Runtime exceptions and errors are rethrown
                        // unchanged, and any other cause is wrapped in a RuntimeException.
                        val cause = e.cause
                        when (cause) {
                            is java.lang.RuntimeException -> throw cause
                            is java.lang.Error -> throw cause
                            else -> throw java.lang.RuntimeException(e.cause)
                        }
                    }
                }
            }
            10 -> { bucket = ArrayList<Any>() }
            15 -> { bucket = SparseArray<Any>() }
        }
    }

    /**
     * Stores the app-private preferences in bucket with rank 16. A marker file in the no-backup
     * directory detects the first construction that finds no marker.
     */
    constructor(context: Context) : this(null, 16) {
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        bucket = sharedPreferences
        val backupFile = File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup")
        if (!backupFile.exists()) {
            try {
                // createNewFile returns true only for the call that creates the marker, so the
                // check runs at most once while the marker exists. If the preferences already hold
                // entries then, they are wiped. The entries are read under this object's monitor,
                // the same lock that clearPreferences takes.
                if (backupFile.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        clearPreferences()
                    }
                }
            } catch (expected: IOException) {
                // An IOException leaves the marker absent and the preferences untouched, so the
                // check repeats on the next construction.
                val isLoggable = Log.isLoggable("FirebaseMessaging", 3)
                if (isLoggable) {
                    expected.message
                }
            }
        }
    }

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 22)

    /**
     * Needs bucket to be SharedPreferences, as the Context constructor sets. commit writes
     * synchronously, and its success flag is dropped.
     */
    @Synchronized
    fun clearPreferences() {
        (bucket as SharedPreferences).edit().clear().commit()
    }

    /**
     * Needs bucket to be a HashMap from start version to a TreeMap keyed by end version, so
     * migrations from one version sort by target. A second migration with the same start and end
     * replaces the first: two 1-to-2 migrations leave only the later one.
     */
    fun register(vararg sections: Migration) {
        sections.forEach {
            (bucket as HashMap<Int, TreeMap<Int, Migration>>).getOrPut(it.startVersion) { TreeMap() }.let { m ->
                val oldKey = m.put(it.endVersion, it)
                if (oldKey != null) {
                    oldKey.toString()
                    it.toString()
                }
            }
        }
    }

    constructor(
        class2ContextualFactory: Map<*, *>,
        polyBase2Serializers: Map<*, *>,
        polyBase2DefaultSerializerProvider: Map<*, *>,
        polyBase2NamedSerializers: Map<*, *>,
        polyBase2DefaultDeserializerProvider: Map<*, *>
    ) : this(class2ContextualFactory, 8)

    /**
     * Needs bucket to be a ValueBundle. Slots one to four must be ConfigSource and slots five and
     * six MemoryCache, or the cast throws. The seventh slot passes through uncast, and
     * CacheComponent receives all seven in slot order.
     */
    override fun get(): Any {
        val values = bucket as ValueBundle
        val first = values.first as ConfigSource
        val fifth = values.fifth as MemoryCache
        val sixth = values.sixth as MemoryCache
        val second = values.second as ConfigSource
        val third = values.third as ConfigSource
        val fourth = values.fourth as ConfigSource
        val seventh = values.seventh
        return CacheComponent(first, second, third, fourth, fifth, sixth, seventh)
    }

    /**
     * Runs the stored block with a SafeCollector on the caller's coroutine context as its
     * receiver. releaseIntercepted runs in finally, whether the block ends, throws or is
     * cancelled.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            val block = bucket as suspend FlowCollector<Any?>.() -> Unit
            safeCollector.block()
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    fun setResult(result: Any?) {
        // trySetResult returns false once the task is complete, so a second result, or a result
        // after setException, throws.
        if (!(bucket as TaskImpl<Any?>).trySetResult(result)) {
            throw java.lang.IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    fun setException(exception: java.lang.Exception?) {
        val task = (bucket as TaskImpl<Any?>)

        // Every step holds task.lock. A task that is already complete throws. Otherwise the task
        // is marked complete with the exception, which may be null, threads waiting on the lock
        // are woken, and listeners are notified before the lock is released.
        synchronized(task.lock) {
            if (task.complete) {
                throw java.lang.IllegalStateException("Cannot set the error on a completed task.");
            } else {
                task.complete = true
                task.exception = exception
                (task.lock as java.lang.Object).notifyAll()
                task.notifyListeners();
            }
        }
    }

    override fun perform(
        host: View,
        info: CommandArguments?): Boolean {
        val viewPager = host as ViewPager2
        val view = (bucket as PagerHolder).viewPager as ViewPager2
        // Pages back one item with smooth scrolling, and only when the holder's pager accepts user
        // input. If the host shows item 3, the holder's pager moves to item 2. The command reports
        // handled in both cases.
        val next = viewPager.currentItem - 1
        if (view.isUserInputEnabled) {
            view.setCurrentItem(next, true);
        }
        return true
    }

    /**
     * Forwards the bundle, null included, to the stored AnalyticsLogger under fixed origin and
     * event names.
     */
    override fun onEvent(bundle: Bundle?) {
        (bucket as AnalyticsLogger).logEvent("clx", "_ae", bundle)
    }

    // Updates the picture row inside a transaction.
    fun upsert(picItem: PicItem) {
        val __db = (bucket as CBDatabase)
        val dao = __db.pictureDao()
        val database = dao.database
        // Throws if called inside a suspending transaction, because the update runs in a blocking
        // transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val adapter = dao.updateAdapter
            // The statement is taken from the adapter, bound to picItem and released in finally,
            // even when the update throws. Without setTransactionSuccessful, endTransaction rolls
            // the change back.
            val statement = adapter.acquire()
            try {
                adapter.bind(statement, picItem)
                statement.executeUpdateDelete()
            } finally {
                adapter.release(statement)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun insertAlbumPictures(list: ArrayList<PicItem>) {
        val __db = (bucket as CBDatabase)
        val dao = __db.pictureDao()
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The whole list goes in one transaction, so a failure on any item also discards the
            // earlier items. An empty list commits nothing.
            dao.albumPictureAdapter.insert(list)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun insertPictures(list: ArrayList<PicItem>) {
        val __db = (bucket as CBDatabase)
        val dao = __db.pictureDao()
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            dao.pictureAdapter.insert(list)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun findByPicKey(key: String?): PictureWithSource? {
        val __db = (bucket as CBDatabase)
        val dao = __db.pictureDao()
        // The query comes from Room's pool with one argument slot and is released in the finally
        // block.
        val query = RoomSQLiteQuery.acquire("Select * from cbpicture where picKey = ?", 1)
        // A null key binds SQL NULL, and picKey = NULL is never true in SQL, so a null key matches
        // no row and returns null.
        if (key == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, key)
        }
        val database = dao.database
        database.assertNotSuspendingTransaction()
        val cursor = DbUtil.query(database, query)
        try {
            // Column positions are resolved by name once, and a missing column throws before any
            // row is read.
            val picKeyIndex = CursorUtils.getColumnIndexOrThrow(cursor, "picKey")
            val typeIndex = CursorUtils.getColumnIndexOrThrow(cursor, "type")
            val totalBlockCountIndex = CursorUtils.getColumnIndexOrThrow(cursor, "totalBlockCount")
            val finishedBlockCountIndex = CursorUtils.getColumnIndexOrThrow(cursor, "finishedBlockCount")
            val updateVersionIndex = CursorUtils.getColumnIndexOrThrow(cursor, "updateVersion")
            val isSpecialIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isSpecial")
            val isDynamicIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isDynamic")
            val isLongIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isLong")
            val isMysteryIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isMystery")
            val isAdIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isAd")
            val modifyTimestampIndex = CursorUtils.getColumnIndexOrThrow(cursor, "modifyTimestamp")
            val isFinishIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isFinish")
            val mainSeqLv1Index = CursorUtils.getColumnIndexOrThrow(cursor, "mainSeqLv1")
            val mainSeqLv2Index = CursorUtils.getColumnIndexOrThrow(cursor, "mainSeqLv2")
            val albumSeqLv1Index = CursorUtils.getColumnIndexOrThrow(cursor, "albumSeqLv1")
            val albumSeqLv2Index = CursorUtils.getColumnIndexOrThrow(cursor, "albumSeqLv2")
            val selfCheckTimestampIndex = CursorUtils.getColumnIndexOrThrow(cursor, "selfCheckTimestamp")
            val isFamousIndex = CursorUtils.getColumnIndexOrThrow(cursor, "isFamous")
            // First pass: each non-null picKey becomes a key with a null value. The cursor is then
            // rewound so the rows can be read again after fetchPictureSources has received the
            // keys.
            val sources = KeyedMap<String, PictureSource?>(0)
            while (cursor.moveToNext()) {
                if (!cursor.isNull(picKeyIndex)) {
                    sources.put(cursor.getString(picKeyIndex), null)
                }
            }
            cursor.moveToPosition(-1)
            dao.fetchPictureSources(sources)
            var result: PictureWithSource? = null
            if (cursor.moveToFirst()) {
                // Only the first row is mapped, and with no row the result stays null. picture is
                // null only when all eighteen columns are null. Otherwise a PicItem is built, with
                // picKey and selfCheckTimestamp kept null when their columns are null.
                val picture: PicItem?
                if (cursor.isNull(picKeyIndex) && cursor.isNull(typeIndex) && cursor.isNull(totalBlockCountIndex)
                    && cursor.isNull(finishedBlockCountIndex) && cursor.isNull(updateVersionIndex)
                    && cursor.isNull(isSpecialIndex) && cursor.isNull(isDynamicIndex) && cursor.isNull(isLongIndex)
                    && cursor.isNull(isMysteryIndex) && cursor.isNull(isAdIndex) && cursor.isNull(modifyTimestampIndex)
                    && cursor.isNull(isFinishIndex) && cursor.isNull(mainSeqLv1Index) && cursor.isNull(mainSeqLv2Index)
                    && cursor.isNull(albumSeqLv1Index) && cursor.isNull(albumSeqLv2Index)
                    && cursor.isNull(selfCheckTimestampIndex) && cursor.isNull(isFamousIndex)) {
                    picture = null
                } else {
                    picture = PicItem()
                    if (cursor.isNull(picKeyIndex)) {
                        picture.picKey = null
                    } else {
                        picture.picKey = cursor.getString(picKeyIndex)
                    }
                    picture.type = cursor.getLong(typeIndex)
                    picture.totalBlockCount = cursor.getInt(totalBlockCountIndex)
                    picture.finishedBlockCount = cursor.getInt(finishedBlockCountIndex)
                    picture.updateVersion = cursor.getInt(updateVersionIndex)
                    // Integer flags become Boolean by comparison with zero, so 0 gives false and 1
                    // or 2 give true.
                    picture.isSpecial = cursor.getInt(isSpecialIndex) != 0
                    picture.isDynamic = cursor.getInt(isDynamicIndex) != 0
                    picture.isLong = cursor.getInt(isLongIndex) != 0
                    picture.isMystery = cursor.getInt(isMysteryIndex) != 0
                    picture.isAd = cursor.getInt(isAdIndex) != 0
                    picture.modifyTimestamp = cursor.getLong(modifyTimestampIndex)
                    picture.isFinish = cursor.getInt(isFinishIndex) != 0
                    picture.mainSeqLv1 = cursor.getInt(mainSeqLv1Index)
                    picture.mainSeqLv2 = cursor.getInt(mainSeqLv2Index)
                    picture.albumSeqLv1 = cursor.getInt(albumSeqLv1Index)
                    picture.albumSeqLv2 = cursor.getInt(albumSeqLv2Index)
                    if (cursor.isNull(selfCheckTimestampIndex)) {
                        picture.selfCheckTimestamp = null
                    } else {
                        picture.selfCheckTimestamp = cursor.getString(selfCheckTimestampIndex)
                    }
                    picture.isFamous = cursor.getInt(isFamousIndex) != 0
                }
                // The source is looked up in sources by picKey and is null when picKey is null or
                // has no entry. result is created for any first row, even when picture is null.
                val source = if (!cursor.isNull(picKeyIndex)) sources.getOrDefault(cursor.getString(picKeyIndex), null) else null
                result = PictureWithSource()
                result.picture = picture
                result.source = source
            }
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }

    companion object {
        @JvmField
        var instance: PictureRepository? = null

        /**
         * Wraps an accessibility CollectionInfo with rank 11. heterogeneous goes into obtain's
         * boolean third argument, ahead of selectionMode.
         */
        @JvmStatic
        fun fromCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int, heterogeneous: Boolean): PictureRepository = PictureRepository(
            AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount, columnCount, heterogeneous, selectionMode
            ), 11)
    }
}

/** Room's CursorUtil (top-level functions in Kotlin). */
private object CursorUtils {
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}

/** Room's DBUtil.query, without cancellation signal. */
private object DbUtil {
    fun query(db: RoomDatabase, query: SupportSQLiteQuery): Cursor = androidx.room.util.query(db, query, false, null)
}

private var PictureWithSource.picture: PicItem?
    get() = pic
    set(value) { pic = value }
private var PictureWithSource.source: PictureSource?
    get() = progress
    set(value) { progress = value }
