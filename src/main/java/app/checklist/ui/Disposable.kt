/*
 * An interface whose implementers provide one parameterless release method.
 */
package app.checklist.ui

interface Disposable {
    fun release()
}
