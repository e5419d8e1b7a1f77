package groupactions

import app.members.model.SelectionCallback
import app.sync.callbacks2.CallOutInfo

/**
 * Selection rules of the members list's group actions: a row can be selected while rows are
 * available and fewer than [maxSelection] are selected ([count], kept up to date by the list);
 * selected rows can be deselected; member rows are never moved.
 */
class GroupActionHandler(override val maxSelection: Int = Int.MAX_VALUE) : SelectionCallback {

    override var count: Int = 0

    override fun canSelect(item: CallOutInfo?, availableCount: Int): Boolean =
        availableCount > 0 && count < maxSelection

    override fun canDeselect(item: CallOutInfo?, availableCount: Int): Boolean = count > 0

    override fun canMove(item: CallOutInfo?, availableCount: Int): Boolean = false
}
