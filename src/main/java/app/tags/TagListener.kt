/*
 * Declares one callback, onChanged, that takes no arguments and returns nothing.
 */
package app.tags

interface TagListener {
    fun onChanged()
}
