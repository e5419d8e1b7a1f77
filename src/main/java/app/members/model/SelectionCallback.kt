/*
 * Selection rules: a count and maxSelection, plus checks on whether an item may be selected,
 * deselected or moved given an available count.
 */
package app.members.model

import app.sync.callbacks2.CallOutInfo

interface SelectionCallback {
    val count: Int
    fun canSelect(item: CallOutInfo?, availableCount: Int): Boolean
    fun canDeselect(item: CallOutInfo?, availableCount: Int): Boolean
    fun canMove(item: CallOutInfo?, availableCount: Int): Boolean
    val maxSelection: Int
}
