/*
 * UnsupportedException subclass that only passes its message to the parent constructor.
 */
package app.folderview.offline

class OfflineMessageException(message: String) : UnsupportedException(message)
