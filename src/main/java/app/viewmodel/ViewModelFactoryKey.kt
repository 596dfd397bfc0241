/*
 * Holds a single Class reference in a public read-only field.
 */
package app.viewmodel

class ViewModelFactoryKey(clazz: Class<*>) {

    @JvmField
    val clazz: Class<*>

    init {
        this.clazz = clazz
    }
}
