/*
 * Single-method callback invoked on cancel.
 */
package app.purchase

interface CancelListener {
    fun onCancel3()
}
