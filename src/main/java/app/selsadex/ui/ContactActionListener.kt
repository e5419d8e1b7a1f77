/*
 * Confirm and cancel callbacks for an action on a contact.
 */
package app.selsadex.ui

interface ContactActionListener {
    fun onConfirm()
    fun onCancel()
}
