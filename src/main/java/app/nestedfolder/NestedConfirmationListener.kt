/*
 * Callback pair for a confirmation toggle: one call when the checked state changes, one when the
 * confirmation is dismissed.
 */
package app.nestedfolder

interface NestedConfirmationListener {
    fun onConfirmToggled(checked: Boolean)
    fun onConfirmDismissed()
}
