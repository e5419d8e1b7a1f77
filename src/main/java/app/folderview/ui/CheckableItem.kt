/*
 * Implemented by view holders whose selection checkbox can be set from outside.
 */
package app.folderview.ui

interface CheckableItem {

    fun setChecked(checked: Boolean)
}
