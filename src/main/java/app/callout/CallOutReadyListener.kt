/*
 * Callback interface with one no-argument method, onReady, that signals readiness to the
 * implementer.
 */
package app.callout

interface CallOutReadyListener {
    fun onReady()
}
