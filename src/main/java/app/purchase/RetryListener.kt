/*
 * Single-method callback invoked when a retry is requested.
 */
package app.purchase

interface RetryListener {
    fun onRetry()
}
