package app.helpers

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.Selection
import android.view.KeyEvent

import androidx.emoji2.text.EmojiSpan as r_2
import androidx.fragment.app.FragmentActivity

import app.share.ShareManager

import dialogs.MessageDialog

import java.io.BufferedInputStream
import java.io.File
import java.io.OutputStream
import java.util.ArrayList

import listeners.OnItemSelectedListener

import permission.PermissionHelper

import pickers.ItemPicker

/**
 * The meaning of primary and secondary depends on kind, which is fixed by the constructor used.
 * Each method casts them to the types its kind stores, so calling a method meant for another kind
 * throws ClassCastException.
 */
class AppHelper : OnItemSelectedListener, PermissionHelper.Callback {
    @JvmField
    val kind: Int

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(c1: ItemPicker, b: ArrayList<*>) {
        kind = 6
        secondary = c1
        primary = b
    }

    /**
     * A string not in the list gives index -1, which is passed on unchanged.
     */
    override fun selectItem(i: Int, s: String?) {
        val index = (primary as ArrayList<*>).indexOf(s)
        val picker = secondary as ItemPicker

        picker.selector.setCurrentItem(index, false)
        picker.selectedIndex = index
    }

    fun clearReferences() {
        primary = null
        secondary = null
    }

    /**
     * Below Android 10 (API 29) the file is copied into a folder under DCIM and announced to the
     * media scanner so it shows in the gallery. From API 29 it is inserted through MediaStore
     * under Pictures. Names come from url.hashCode(), so the same URL always gives the same name.
     */
    /** The storage permission needed to save (below API 29) was granted. */
    override fun onGranted() {
        saveThumbnailToGallery()
    }

    fun saveThumbnailToGallery() {
        val url = secondary as String
        val file = ShareManager.getThumbFile(url, "thumb_save")
        val activity = primary as FragmentActivity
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
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse(
                                "file://" + out.absolutePath,
                            ),
                        ),
                    )
                    // No dialog is shown once the activity is finishing.
                    if (!isFinishing) {
                        val dialog = MessageDialog()
                        dialog.messageRes = 2131820878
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

            val insertUri =
                activity
                    .contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, privateValues)

            var fos: OutputStream? = null
            var fis: BufferedInputStream? = null

            try {
                fis = BufferedInputStream(file.inputStream())
                // insert can return null, and then nothing is written.
                fos = insertUri?.let { uri ->
                    activity.contentResolver.openOutputStream(uri)
                }

                if (fos != null) {
                    val buffer = ByteArray(4096)
                    var len: Int
                    // Copies in 4096-byte chunks; a 10000-byte file takes reads of 4096, 4096 and
                    // 1808.
                    while (fis.read(buffer).also { len = it } != -1) {
                        fos.write(buffer, 0, len)
                    }
                    fos.flush()
                }

                activity.apply {
                    if (!isFinishing) {
                        val dialog = MessageDialog()
                        dialog.messageRes = 2131820878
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

        // Runs after either branch, including after a failed copy, since both catch every
        // Throwable.
        file.delete()
    }

    companion object {
        @JvmStatic
        fun indexFileName(s: String?): String = ".YFlurrySenderIndex.info.${s}"

        /**
         * Only an unmodified key with a collapsed cursor counts. When z is true, a span starting
         * at the cursor matches; otherwise one ending at it matches. A cursor strictly inside a
         * span matches either way. The whole first matching span is deleted; e.g. span 3..5 with
         * the cursor at 5 and z false removes both characters.
         */
        @JvmStatic
        fun deleteEmojiSpan(
            editable: Editable,
            event: KeyEvent,
            z: Boolean,
        ): Boolean {
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, r_2::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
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
