/*
 * Open UnsupportedOperationException subclass taking a message, so its subtypes can be caught
 * together.
 */
package app.folderview.offline

open class UnsupportedException(message: String) : UnsupportedOperationException(message) {

}
