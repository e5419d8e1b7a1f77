/*
 * Narrower UnsupportedException subtype that only passes its message up to the parent.
 */
package app.folderview.offline

class SpecificUnsupportedException(message: String) : UnsupportedException(message)
