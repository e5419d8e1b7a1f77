/*
 * ViewHolders implement this to be swiped by SwipeActionCallback; either action may be null, and
 * then nothing is drawn on that side.
 */
package app.swipeactions

interface SwipeableViewHolder {

    fun getLeftSwipeAction(): CustomSwipeActionButton?

    fun getRightSwipeAction(): CustomSwipeActionButton?

    fun getAllowedSwipeDirections(): Int

    /**
     * Called by SwipeTouchListener on release past half the width.
     */
    fun executeSwipeAction()

    fun resetSwipeState()

}
