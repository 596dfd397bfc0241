/*
 * Passes the PixelCopy result code, together with the held result reference and bridge, to the
 * static ab.a handler.
 */
package startup

import android.view.PixelCopy
import com.inmobi.media.ab

class PixelCopyListener(
    @JvmField val resultRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    @JvmField val bridge: ab,
) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        ab.a(resultRef, bridge, copyResult)
    }
}
