/*
 * Bundles unrelated helpers into one class whose behavior depends on the constructor used, which
 * sets a kind code and fills primary and secondary with that kind's state. The kinds cover a
 * grouped linked map built from a sentinel node and a key index (19), a dependency query on a work
 * database (7), an MPEG transport-stream program table reader (10), an emoji glyph check (9), two
 * flow collectors (17 and 18), a gallery save of a thumbnail, and a keyed set of index files on
 * disk. Each method casts primary and secondary to the types it expects, so it only works on an
 * instance from the matching constructor; any other pairing throws ClassCastException. The
 * index-file methods share the secondary map of keys to block lists: removeBlock edits one list,
 * then rewrites that key's file or, once the list is empty, drops the key and lets saveIndex
 * rewrite the file of keys. Only collect and toString branch on kind; every other method relies on
 * the constructor alone.
 */
package app.helpers

import A3.d0_2
import A3.h2_2
import A3.i0_2
import A3.j0_2
import A3.m0_2

import C0.E_2
import C0.q_2

import E.g_2

import L7.b_2

import T6.d_2

import Z6.h

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.KeyEvent

import androidx.emoji2.text.EmojiSpan
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkDatabase_Impl

import com.doodlemobile.doodle_bi.db.BiDatabase_Impl
import com.google.firebase.messaging.o
import com.telsaren.color.joy.R

import dialogs.MessageDialog

import e1.B_2
import e1.x_2
import e1.y_2
import e1.z_2

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Objects

import listeners.OnItemSelectedListener

import m0.m_2

import pickers.ItemPicker

import app.share.ShareManager

import permission.PermissionHelper

import t7.M_2
import t7.Q_2
import t7.a0_2
import t7.e_2
import t7.f_2

import decode.k_2

/**
 * One object serves several callback interfaces, but a given instance can only answer the calls
 * whose casts match what its constructor stored in primary and secondary.
 */
class AppHelper : k_2, OnItemSelectedListener, x_2, e_2, M_2, PermissionHelper.Callback {
    /**
     * Set once per constructor; collect and toString branch on it, for example 19 selects the
     * grouped-map text and 17 selects error forwarding.
     */
    @JvmField
    val kind: Int

    /**
     * Holds state that depends on kind: the sentinel node for 19, a database for 0 and 7, a bit
     * reader for 10, a String key for saveIndex, an activity for saveThumbnailToGallery, or a
     * Handler for postRelease.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot that depends on kind: the key-to-node HashMap for 19, the stream reader for 10,
     * the URL String for the gallery save, or the map of keys to block lists used by the
     * index-file methods.
     */
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Generic form for the kinds whose state the caller supplies directly, such as the activity
     * and URL used by saveThumbnailToGallery or the key and map used by saveIndex.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Opens the preferences file in private mode, so other apps cannot read it.
     */
    constructor(context: Context) {
        kind = 12
        primary = context.getSharedPreferences("odt_storage", Context.MODE_PRIVATE)
        secondary = o(4)
    }

    constructor(b: BiDatabase_Impl) {
        kind = 0
        primary = b
        secondary = E5.a_2(b, 12)
    }

    /**
     * Sentinel head node of a circular doubly linked list in which c is the next link and d is the
     * previous one, plus the key-to-node index; addToLru, pollFromLru, pollOldest and toString all
     * walk this pair.
     */
    constructor() {
        kind = 19
        primary = y2.c_2(null) // head
        secondary = HashMap<Any?, Any?>() // cache
    }

    constructor(b: WorkDatabase_Impl) {
        kind = 7
        primary = b
        secondary = E5.a_2(b, 4)
    }

    constructor(c1: Y1.B_2) {
        kind = 13
        primary = E5.c_2(15)
        secondary = c1
    }

    constructor(b: C4.b_2) {
        kind = 5
        // Wrapped in a synchronized map so that several threads can share it.
        secondary = Collections.synchronizedMap(HashMap<Any?, Any?>())
        primary = b
    }

    constructor(c1: ItemPicker, b: ArrayList<*>) {
        kind = 6
        secondary = c1
        primary = b
    }

    constructor(b: e_2, n: g7.n_2) {
        kind = 17
        primary = b
        secondary = n as h
    }

    constructor(b: m0_2, d0: d0_2, c1: androidx.emoji2.text.d_2) {
        kind = 9
        primary = b
        secondary = c1
    }

    constructor(b: M_2, function: Function2<*, *, *>) {
        kind = 18
        primary = b
        secondary = function as h
    }

    constructor(c1: z_2) {
        kind = 10
        secondary = c1
        // Four-byte scratch buffer that c() refills with each 4-byte program entry before reading
        // it bit by bit.
        primary = E_2(ByteArray(4), 4)
    }

    override fun selectItem(i: Int, s: String?) {
        // When s is absent from the list, indexOf gives -1, and that -1 is passed on to the
        // selector and stored as selectedIndex; the int argument i is not read.
        val index = (primary as ArrayList<*>).indexOf(s)
        val picker = secondary as ItemPicker

        picker.selector.setCurrentItem(index, false)
        picker.selectedIndex = index
    }

    override fun b(
        r: m0.r_2,
        q: q_2,
        b: B_2,
    ) {
        // no op
    }

    override fun c(m: m_2) {
        var selectedPid: Int

        if (
            m.u() != 0 ||
            (m.u() and 0x80) == 0
        ) {
            // Not a program association section, so ignore it.
            return
        }

        m.G(6)

        // Each program entry takes 4 bytes, so a value of 12 from m.a() gives 3 entries.
        val programCount = m.a() / 4
        val reader = secondary as z_2

        for (i in 0 until programCount) {
            val b = primary as E_2

            // Copies the next entry into the buffer's backing array, and p(0) then rewinds the bit
            // position so each entry is read from its own start.
            m.e(0, b.d, 4)

            b.p(0)
            // Entry layout: 16 bits of program number, 3 skipped bits, then a 13-bit PID, for 32
            // bits in all.
            selectedPid = b.i(16) // program_number
            b.s(3)
            if (selectedPid == 0) {
                // network_PID
                b.s(13)
            } else {
                val pid = b.i(13) // program_map_PID
                // A PID that is already registered is skipped, so duplicate entries neither add a
                // second reader nor raise the count in reader.k.
                if (reader.e.get(pid) == null) {
                    reader.e.put(pid, y_2(G7.m_2(reader, pid)))
                    reader.k++
                }
            }
        }
        // Runs after every entry has been read, so any reader stored under key 0 is dropped at the
        // end.
        reader.e.remove(0)
    }

    override suspend fun collect(e: f_2) {
        when (kind) {
            17 -> {
                // Errors of the upstream flow are handed to the stored action.
                val exception = Q_2.h(primary as e_2, e)

                // The stored action runs only when Q_2.h reports a throwable; a normal completion
                // does nothing more here.
                if (exception != null) {
                    (secondary as suspend (f_2, Throwable) -> Unit).invoke(e, exception)
                }
            }
            else -> {
                (primary as M_2).collect(a0_2(e, secondary as Function2<*, *, *>))

                // Reached only when the upstream collect returns normally, and in that case d_2(0)
                // is always thrown.
                throw d_2(0)
            }
        }
    }

    override fun i(
        o: Any?,
        file: File,
        h1: u2.h,
    ): Boolean {
        val x = o as x2.x_2
        // Takes the bitmap out of the drawable resource and wraps it with the pool in primary,
        // then lets secondary's encoder write it to file.
        val resource = E2.c_2((x.get() as BitmapDrawable).bitmap, primary as y2.a_2)

        return (secondary as E2.b_2).i(resource, file, h1)
    }

    /** The storage permission needed to save (below API 29) was granted. */
    override fun onGranted() {
        saveThumbnailToGallery()
    }

    /**
     * After this call, postRelease skips posting because it casts to a nullable Handler; every
     * other method fails on its cast.
     */
    fun clearReferences() {
        primary = null
        secondary = null
    }

    override fun l(h1: u2.h): Int = 2

    fun postRelease(e: q0.e_2) {
        // The empty block acquires and releases e's monitor, so the post waits until any thread
        // holding that lock has left it.
        synchronized(e) {}
        val handler = primary as Handler?

        handler?.post(i4.p_2(10, this, e))
    }

    /**
     * Finds or creates the group for h and moves it to the front, just after the sentinel. It then
     * removes and returns the group's most recently added value, or null when the group is empty.
     * For example, addToLru(k, x) then addToLru(k, y) makes pollFromLru(k) return y, then x, then
     * null.
     */
    fun pollFromLru(h: y2.h): Any? {
        var entry = secondary as HashMap<y2.h, y2.c_2?>
        var e = entry[h]
        if (e == null) {
            e = y2.c_2(h)
            entry[h] = e
        } else {
            // When the key is already indexed, the stored key is kept and the passed h gets a()
            // called on it.
            h.a()
        }

        // Unlinks the node from its current place before it is re-linked right after the sentinel.
        e.d.c = e.c
        e.c.d = e.d

        e.c = (primary as y2.c_2).c
        e.d = primary as y2.c_2
        e.c.d = e
        e.d.c = e

        val values = e.b
        val size = values?.size ?: 0
        if (size > 0) {
            return values!!.removeAt(size - 1)
        } else {
            return null
        }
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals s; the list is
     * sized to the cursor's row count.
     */
    fun findDependentWorkIds(s: String?): ArrayList<String> {
        val statement: q1.r_2 = q1.r_2.a(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")

        // A null id takes the F branch, and any other id is bound through g to the query's single
        // placeholder.
        if (s == null) {
            statement.F(1)
        } else {
            statement.g(1, s)
        }

        val database: q1.q_2 = primary as WorkDatabase_Impl
        database.b()

        val cursor = database.k(statement)

        try {
            val arrayList = ArrayList<String>(cursor.count)

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0))
            }

            return arrayList
        } finally {
            cursor.close()

            statement.release()
        }
    }

    fun sendPair(
        b: Any?,
        c1: Any?,
    ): Any? {
        // The same holder is overwritten on every call, so callers must use the returned value
        // before the next sendPair.
        val c2 = primary as E5.c_2
        c2.b = b
        c2.c = c1

        return secondary as Y1.B_2
    }

    fun hasEmojiGlyph(
        sequence: CharSequence,
        i: Int,
        i1: Int,
        k: androidx.emoji2.text.k_2,
    ): Boolean {
        // k.c caches the result: 0 means not yet checked, 2 means a glyph exists and 1 means it
        // does not. Only the first call per k does the paint check; later calls just compare with
        // 2.
        if (k.c == 0) {
            val c1 = secondary as androidx.emoji2.text.d_2
            val metadata = k.b()
            val e = metadata.a(8)

            if (e != 0) {
                (metadata.d as ByteBuffer).getShort(e + metadata.a)
            }

            val pool = androidx.emoji2.text.d_2.b
            if (pool.get() == null) {
                pool.set(StringBuilder())
            }
            val a1 = pool.get() as StringBuilder

            // The shared builder is cleared and then filled with the characters from i up to i1,
            // end excluded, so i=3, i1=5 tests a two-character string.
            a1.setLength(0)
            for (idx in i until i1) {
                a1.append(sequence[idx])
            }

            val paint = c1.a
            val text = a1.toString()
            E.h.a

            k.c = if (g_2.a(paint, text)) 2 else 1
        }

        return k.c == 2
    }

    fun handleResult(f: K.f_2) {
        val requestId = f.b

        val requests_ = primary as h2.c_2
        val handler = secondary as Handler

        // A request id of 0 posts a task that carries f.a; any other id posts a task built from
        // that id. Both run on the handler's thread.
        if (requestId == 0) {
            handler.post(U3.b_2(4, requests_, f.a))
        } else {
            handler.post(E1.n_2(requests_, requestId, 1))
        }
    }

    override fun toString(): String =
        when (kind) {
            19 -> {
                val sb = StringBuilder("GroupedLinkedMap( ")
                var hasAtLeastOneItem = false
                var current = (primary as y2.c_2).c
                // Walks forward from the first node until it reaches the sentinel again. An empty
                // map prints "GroupedLinkedMap(  )", and two groups print as {key:size},
                // {key:size} with the last separator removed.
                while (current != primary) {
                    hasAtLeastOneItem = true
                    sb.append('{').append(current.a).append(':').append(current.b?.size ?: 0).append("}, ")
                    current = current.c
                }
                if (hasAtLeastOneItem) {
                    sb.delete(sb.length - 2, sb.length)
                }
                sb.append(" )").toString()
            }
            else -> super.toString()
        }

    fun saveThumbnailToGallery() {
        val url = secondary as String
        val file = ShareManager.getThumbFile(url, "thumb_save")
        val activity = primary as FragmentActivity
        // Before API 29 the file is copied straight into a folder under DCIM on external storage,
        // which needs the permission reported by onGranted. From API 29 on, it goes through
        // MediaStore instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val saveDirectory =
                File(
                    Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_DCIM,
                    "AnimaColor",
                )

            if (!saveDirectory.exists()) {
                saveDirectory.mkdir()
            }

            val out =
                File(
                    saveDirectory,
                    "${url.hashCode()}.jpg",
                )
            try {
                ShareManager.copyFile(file, out)

                activity.apply {
                    // Asks the media scanner to index the new file so that galleries list it.
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse(
                                "file://" + out.absolutePath,
                            ),
                        ),
                    )
                    // The dialog is skipped on a finishing activity, where showing a fragment
                    // would not work.
                    if (!isFinishing) {
                        val dialog = MessageDialog()
                        dialog.messageRes = R.string.save_success
                        dialog.show(supportFragmentManager, "success")
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            val privateValues =
                ContentValues().apply {
                    put(MediaStore.Images.Media.DESCRIPTION, "AnimaColor Image")
                    put(MediaStore.Images.ImageColumns.DISPLAY_NAME, url.hashCode().toString() + ".jpg")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.TITLE, url.hashCode().toString() + ".jpg")
                    put(
                        MediaStore.Images.ImageColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/" + "AnimaColor" + "/",
                    )
                }

            // insert can return null, which leaves fos null; the copy loop and the dialog are then
            // skipped.
            val insertUri =
                activity
                    .contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, privateValues)

            var fos: OutputStream? = null
            var fis: BufferedInputStream? = null

            try {
                fis = BufferedInputStream(file.inputStream())
                fos = insertUri?.let { uri ->
                    activity.contentResolver.openOutputStream(uri)
                }

                if (fos != null) {
                    val buffer = ByteArray(4096)
                    var len: Int
                    // Copies the thumbnail 4096 bytes at a time until read returns -1.
                    while (fis.read(buffer).also { len = it } != -1) {
                        fos.write(buffer, 0, len)
                    }
                    fos.flush()
                }

                activity.apply {
                    // the success dialog only for a picture that was written
                    if (!isFinishing && fos != null) {
                        val dialog = MessageDialog()
                        dialog.messageRes = R.string.save_success
                        dialog.show(supportFragmentManager, "success")
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                    fis?.close()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        // Runs after either branch finishes, so the temporary thumbnail file is removed whether or
        // not the copy worked.
        file.delete()
    }

    /**
     * Appends o to the group for h. A new key gets a node linked in just before the sentinel,
     * which is the back of the list, and an existing key keeps its node and position.
     */
    fun addToLru(
        h: y2.h,
        o: Any?,
    ) {
        val entry = secondary as HashMap<y2.h, y2.c_2?>
        var e = entry[h]
        if (e == null) {
            e = y2.c_2(h)
            e.d = e

            // The new node takes the sentinel's previous neighbour as its own previous link and
            // the sentinel as its next link; then the two neighbours are pointed back at it.
            e.d = (primary as y2.c_2).d
            e.c = (primary as y2.c_2)

            (primary as y2.c_2).d = e

            e.d.c = e

            entry[h] = e
        } else {
            h.a()
        }

        if (e.b == null) {
            e.b = ArrayList<Any?>()
        }
        e.b!!.add(o)
    }

    /**
     * Starts at the back of the list, the group least recently moved by pollFromLru, and walks
     * backwards, returning the newest value of the first group that still has one.
     */
    fun pollOldest(): Any? {
        var last = (primary as y2.c_2).d

        while (last != primary) {
            var result: Any? = null

            val values = last.b
            val size = values?.size ?: 0
            if (size > 0) {
                result = values!!.removeAt(size - 1)
            }

            if (result != null) {
                return result // return non-null result
            }

            // No more values in this entry? Clean it up.
            last.d.c = last.c
            last.c.d = last.d

            (secondary as HashMap<*, *>).remove(last.a)
            last.a.a()

            last = last.d
        }

        return null
    }

    @Synchronized
    fun readIndexFile(s: String?): ArrayList<String>? {
        // Locks on this, the same monitor used by writeIndexFile, saveIndex and removeBlock, so
        // reads never overlap the rewrites.
        m6.a_2.b()
        Objects.toString(b_2.a.getFileStreamPath(".FlurrySenderIndex.info.".plus(s.toString())))
        val fileStreamPath = b_2.a.getFileStreamPath(".FlurrySenderIndex.info.".plus(s.toString()))
        if (!fileStreamPath.exists()) {
            return null
        }
        var arrayList: ArrayList<String>? = null
        var dataInputStream: DataInputStream? = null
        try {
            val dataInputStream2 =
                DataInputStream(FileInputStream(fileStreamPath))
            dataInputStream = dataInputStream2
            // File layout: an unsigned-short count, then each entry as an unsigned-short length
            // followed by that many bytes, then one more unsigned short that is read and ignored.
            // A count of 2 with lengths 3 and 5 gives two strings.
            val readUnsignedShort = dataInputStream2.readUnsignedShort()
            // A missing file or a count of 0 both yield null rather than an empty list.
            if (readUnsignedShort == 0) {
                // empty index file
                m6.a_2.c(dataInputStream2)
                return null
            }
            arrayList = ArrayList<String>(readUnsignedShort)
            for (i in 0 until readUnsignedShort) {
                val bArr = ByteArray(dataInputStream2.readUnsignedShort())
                dataInputStream2.readFully(bArr)
                arrayList.add(String(bArr))
            }
            dataInputStream2.readUnsignedShort()
        } catch (th: Throwable) {
            try {
                Log.getStackTraceString(th)
            } finally {
                m6.a_2.c(dataInputStream)
            }
            // On any read error, the entries parsed so far are returned; this is null when the
            // failure came before the list was created.
            return arrayList
        }
        m6.a_2.c(dataInputStream)
        return arrayList
    }

    @Synchronized
    fun writeIndexFile(
        s: String?,
        message: String?,
        messages: List<String?>,
    ) {
        m6.a_2.b()
        // Each string in messages is wrapped in a j0_2 before the whole list is handed to the
        // writer in one call.
        Objects.toString(b_2.a.getFileStreamPath(Companion.indexFileName(s)))

        h2_2(
            b_2.a.getFileStreamPath(Companion.indexFileName(s)),
            message,
            1,
            d0_2(3),
        )
            .j(
                messages.map {
                    val message_ = j0_2()
                    message_.a = it

                    return@map message_
                },
            )
    }

    fun removeBlock(
        message: String?,
        s: String?,
    ): Boolean {
        // Looks up the block list for key s. result is true only when message was present in that
        // list, and in that case its block file is deleted first.
        val values = (secondary as LinkedHashMap<String?, MutableList<String?>>)[s]
        val result =
            if (values != null) {
                val blockFile = i0_2.a(message).a as File?
                blockFile?.delete()
                values.remove(message)
            } else {
                false
            }

        // if no key-datas left - remove the index file
        if (values != null && !values.isEmpty()) {
            (secondary as LinkedHashMap<String?, MutableList<String?>>)[s] = values
            writeIndexFile(s, ".YFlurrySenderIndex.info.", values)
        } else {
            // Reached when the key is unknown or its list is now empty: the key is dropped from
            // the map, its index file is deleted, and saveIndex rewrites the file of remaining
            // keys.
            synchronized(this) {
                m6.a_2.b()

                val fileStreamPath = b_2.a.getFileStreamPath(Companion.indexFileName(s))

                var unconsumedBlocks: List<String?> =
                    (secondary as LinkedHashMap<String?, MutableList<String?>>)[s]?.let { ArrayList(it) } ?: Collections.emptyList()

                if (unconsumedBlocks.isNotEmpty()) {
                    val totalCount = unconsumedBlocks.size
                    for (block in unconsumedBlocks) {
                        val a1 = i0_2.a(block).a as File?
                        a1?.delete()

                        "discardOutdatedBlocksForDataKey: removed block = $block"
                    }
                }
                // remove from map
                (secondary as LinkedHashMap<String?, MutableList<String?>>).remove(s)

                // delete file
                fileStreamPath?.delete()

                // recreate file
                saveIndex()
            }
        }
        return result
    }

    @Synchronized
    fun saveIndex() {
        // Takes a snapshot of the keys in insertion order, then deletes the file named after the
        // String in primary. The file is rewritten only when at least one key remains, so an empty
        // map leaves no file.
        val messages = LinkedList((secondary as LinkedHashMap<String?, MutableList<String?>>).keys)
        val fileStreamPath = b_2.a.getFileStreamPath(Companion.indexFileName(primary as String?))
        if (fileStreamPath != null) {
            fileStreamPath.delete()
        }
        if (!messages.isEmpty()) {
            writeIndexFile(
                primary as String?,
                primary as String?,
                messages,
            )
        }
    }

    companion object {
        @JvmStatic
        fun indexFileName(s: String?): String = ".YFlurrySenderIndex.info.${s}"

        @JvmStatic
        fun deleteIndexFile(s: String?) {
            m6.a_2.b()
            Objects.toString(b_2.a.getFileStreamPath(".FlurrySenderIndex.info.".plus(s.toString())))
            val fileStreamPath = b_2.a.getFileStreamPath(".FlurrySenderIndex.info.".plus(s.toString()))
            if (fileStreamPath.exists()) {
                fileStreamPath.delete()
            }
        }

        @JvmStatic
        fun deleteEmojiSpan(
            editable: Editable,
            event: KeyEvent,
            z: Boolean,
        ): Boolean {
            // Acts only on an unmodified key press with a collapsed cursor; a selection range or a
            // modifier key returns false and leaves the event unhandled here.
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // z true matches a span that starts at the cursor and z false one that
                            // ends there, and a cursor strictly inside a span matches either way.
                            // For a span over 4 to 6 with the cursor at 6 and z false, the whole
                            // span is deleted.
                            if ((z && spanStart == selectionStart) || (!z && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd)) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
    }
}
