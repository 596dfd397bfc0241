/*
 * Routes a back-gesture callback to target by kind: 0 calls InMobiAdActivity's static handler, 1 a
 * function, 2 a Runnable, and any other kind a BackHandler.
 */
package callback

import android.window.OnBackInvokedCallback
import com.inmobi.ads.rendering.InMobiAdActivity
import navigation.BackHandler

class BackInvokeListener(@JvmField val target: Any?, @JvmField val kind: Int) :
    OnBackInvokedCallback {

    override fun onBackInvoked() {
        when (kind) {
            0 -> InMobiAdActivity.a(target as InMobiAdActivity)
            1 -> (target as () -> Unit).invoke()
            2 -> (target as Runnable).run()
            else -> (target as BackHandler).handleBack()
        }
    }
}
