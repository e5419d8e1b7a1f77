/*
 * Exception subclass with no message and no members of its own.
 */
package app.folderview.offline

class OfflineException : Exception() {

}
