/*
 * Supplies a saved-state Bundle in one of two modes set by the constructor: kind 1 registers
 * itself and saves a set of class names, while kind 0 only keeps an activity.
 */
package app.restore

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import androidx.savedstate.SavedStateRegistry.SavedStateProvider as StateProvider
import androidx.savedstate.SavedStateRegistry as StateRegistry

class StateRestorer : StateProvider {

    @JvmField
    val kind: Int

    // Holds the activity (kind 0) or the set of class names to restore (kind 1)
    @JvmField
    val classesToRestore: Any

    /**
     * Registration happens during construction, and the registry rejects a second provider under
     * the same key.
     */
    constructor(registry: StateRegistry) {
        kind = 1
        classesToRestore = LinkedHashSet<String>()
        registry.registerSavedStateProvider(SAVED_STATE_KEY, this)
    }

    constructor(activity: AppCompatActivity) {
        kind = 0
        classesToRestore = activity
    }

    @Suppress("UNCHECKED_CAST")
    override fun saveState(): Bundle {
        when (kind) {
            0 -> {
                val bundle = Bundle()
                (classesToRestore as AppCompatActivity).delegate.javaClass
                return bundle
            }

            else -> {
                // Names go out in insertion order under "classes_to_restore", copied into the
                // ArrayList that Bundle stores; an empty set gives an empty list.
                val bundle = Bundle()
                bundle.putStringArrayList(
                    "classes_to_restore",
                    ArrayList(classesToRestore as LinkedHashSet<String>)
                )
                return bundle
            }
        }
    }

    companion object {
        private const val SAVED_STATE_KEY = "androidx.savedstate.Restarter"
    }
}
