package app.zentavo

import com.google.gson.annotations.SerializedName

/**
 * Interaction settings of a group folder as the settings endpoint returns them: whether it is a
 * lead-magnet folder and which member interactions are switched off.
 */
class GroupFolderSettings {
    @SerializedName("lead_magnet")
    private var leadMagnet: Boolean = false

    @SerializedName("viewing_members_disabled")
    private var viewingMembersDisabled: Boolean = false

    @SerializedName("comments_disabled")
    private var commentsDisabled: Boolean = false

    @SerializedName("reactions_disabled")
    private var reactionsDisabled: Boolean = false

    fun isLeadMagnet(): Boolean = leadMagnet

    fun isViewingMembersDisabled(): Boolean = viewingMembersDisabled

    fun isCommentsDisabled(): Boolean = commentsDisabled

    fun isReactionsDisabled(): Boolean = reactionsDisabled
}
