/*
 * Reports an unknown field; index 3 gives "An unknown field for index 3".
 */
package app.errors

open class InvalidFieldException : BaseException {
    constructor(message: String): super(message)
    constructor(index: Int): super("An unknown field for index $index")
}
