package app.sync.callbacks2

import app.contacts3.Matchable

/**
 * Describes where and how a call out is placed on screen.
 */
interface CallOutInfo : Matchable {

    /**
     * @return the step in which this CallOut appears
     */
    fun getStep(): Int

    /**
     * @return true if this CallOut can be dismissed
     */
    fun isDismissable(): Boolean

    /**
     * @return the anchor id to which this CallOut must be attached
     */
    fun getAnchorId(): Int
    /**
     * These three accessors carry no further contract beyond their return types.
     */
    fun getGravity(): Int
    fun isVisibleOnScreen(): Boolean
    fun getTitle(): String

    /** The member's or invitation's role in the folder ("admin", "editor", "invite_other_viewers"...). */
    val role: String?
}
