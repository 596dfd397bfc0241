/*
 * An IllegalArgumentException subclass with an optional cause, so these errors can be caught by
 * one type.
 */
package app.errors

/** Base of the field errors: a serialized form that does not fit the expected fields. */
open class BaseException(message: String?, cause: Throwable?) : IllegalArgumentException(message, cause) {
    constructor(message: String?) : this(message, null)
}
