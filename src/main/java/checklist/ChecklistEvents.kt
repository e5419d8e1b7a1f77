/*
 * Argument-free callbacks for refreshing or clearing a checklist.
 */
package checklist

interface ChecklistEvents {
    fun onRefresh()
    fun onClear()
}
