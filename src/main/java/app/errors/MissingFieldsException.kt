/*
 * Exception carrying missing field names, with an optional message and chained cause.
 */
package app.errors

class MissingFieldsException(
    val missingFields: ArrayList<String>,
    message: String?,
    cause: MissingFieldsException?
) : BaseException(message, cause)
