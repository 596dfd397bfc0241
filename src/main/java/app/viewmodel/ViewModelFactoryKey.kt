package app.viewmodel

import androidx.lifecycle.S_2

/**
 * Equality is by instance, since equals is not overridden here.
 */
class ViewModelFactoryKey(clazz: Class<*>) {

    @JvmField
    val clazz: Class<*>

    init {
        // The default initializer is read but not kept
        @Suppress("UNUSED_VARIABLE")
        val initializer = S_2.d
        this.clazz = clazz
    }
}
