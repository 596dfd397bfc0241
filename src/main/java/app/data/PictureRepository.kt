package app.data

import android.database.Cursor
import androidx.collection.ArrayMap as KeyedMap
import androidx.room.RoomSQLiteQuery as RoomQuery
import com.telsaren.color.joy.data.db.CBDatabase
import entity.PicItem
import entry.PicEntry
import model.PicProgress

/**
 * The picture data of the app (CBApp.getPictureRepository()): target holds the CBDatabase. Other
 * parts also use the class as a plain holder of one object (target) and an int (rank).
 */
open class PictureRepository(@JvmField var target: Any?, @JvmField val rank: Int) {

    // Updates the picture row inside a transaction.
    fun upsert(picItem: PicItem) {
        val __db = (target as CBDatabase)
        val dao = __db.pictureDao()
        val database = dao.database
        // Blocking Room calls must not run inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val adapter = dao.updateAdapter
            // The statement is released in finally, so it returns to the adapter even if the
            // update throws.
            val statement = adapter.acquire()
            try {
                adapter.bind(statement, picItem)
                statement.executeUpdateDelete()
            } finally {
                adapter.release(statement)
            }
            // Success is marked only after the update runs. If it throws, endTransaction rolls
            // back.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun insertAlbumPictures(list: ArrayList<PicItem>) {
        val __db = (target as CBDatabase)
        val dao = __db.pictureDao()
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The whole list goes in one transaction, so a failure partway rolls back every row.
            dao.albumPictureAdapter.insert(list)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun insertPictures(list: ArrayList<PicItem>) {
        val __db = (target as CBDatabase)
        val dao = __db.pictureDao()
        val database = dao.database
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // All rows commit together or none do.
            dao.pictureAdapter.insert(list)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun findByPicKey(key: String?): PicEntry? {
        val __db = (target as CBDatabase)
        val dao = __db.pictureDao()
        // A null key binds NULL, and "picKey = NULL" matches no row in SQL, so the method returns
        // null.
        val query = RoomQuery.acquire("Select * from cbpicture where picKey = ?", 1)
        if (key == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, key)
        }
        val database = dao.database
        database.assertNotSuspendingTransaction()
        val cursor = androidx.room.util.query(database, query, false, null)
        try {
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
            // First pass: collect every non-null picKey so sources are fetched in one batch.
            // Duplicate keys collapse into one entry.
            val sources = KeyedMap<String, PicProgress?>(0)
            while (cursor.moveToNext()) {
                if (!cursor.isNull(picKeyIndex)) {
                    sources.put(cursor.getString(picKeyIndex), null)
                }
            }
            // Rewind before the batch fetch so that moveToFirst below reads from the first row
            // again.
            cursor.moveToPosition(-1)
            dao.fetchPictureSources(sources)
            var result: PicEntry? = null
            // Only the first row is used; an empty cursor gives null.
            if (cursor.moveToFirst()) {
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
                    // Flags are stored as integers, and any non-zero value counts as true.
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
                // A key with no fetched source, or a null key, gives a null source.
                val source = if (!cursor.isNull(picKeyIndex)) sources.getOrDefault(cursor.getString(picKeyIndex), null) else null
                result = PicEntry()
                result.pic = picture
                result.progress = source
            }
            return result
        } finally {
            // The cursor is closed and the query released even when reading throws.
            cursor.close()
            query.release()
        }
    }

    companion object {
        @JvmField
        var instance: PictureRepository? = null
    }
}

/** Room's CursorUtil (top-level functions in Kotlin). */
private object CursorUtils {
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}
