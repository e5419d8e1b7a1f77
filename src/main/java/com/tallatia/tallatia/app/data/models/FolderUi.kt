/*
 * Holds a folder's sharing and interaction flags, its members and the signed-in user's
 * permissions, mapped from JSON by Gson. The Parcelable support writes and reads each field by
 * hand, in one fixed order that both sides must keep: booleans are ints (1 or 0), members are a
 * count followed by each parcelable, and the permissions are a presence int followed by their
 * fields inline. hasSameFlags compares the scalar flags alone, so members and permissions can
 * differ while it returns true.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.tallatia.tallatia.mystuff.data.Member
import com.google.gson.annotations.SerializedName

data class FolderUi(
    @SerializedName("has_open_invitation")
    val hasOpenInvitations: Boolean = false,
    @SerializedName("member_count")
    val memberCount: Int = 0,
    @SerializedName("members")
    val members: MutableList<Member> = mutableListOf(),
    @SerializedName("admin_role_available")
    val adminRoleAvailable: Boolean = false,
    @SerializedName("viewing_members_disabled")
    var viewingMembersDisabled: Boolean = false,
    @SerializedName("folder_mentions_disabled")
    val folderMentionsDisabled: Boolean = false,
    @SerializedName("comments_disabled")
    var commentsDisabled: Boolean = false,
    @SerializedName("reactions_disabled")
    var reactionsDisabled: Boolean = false,
    @SerializedName("lead_magnet")
    val leadMagnet: Boolean = false,
    @SerializedName("current_user")
    val folderCurrentMember: OrganizationPermissions? = null,
) : Parcelable {

    /**
     * Returns false for null; compares the memberCount field, not the size of members, and ignores
     * members and folderCurrentMember.
     */
    fun hasSameFlags(other: FolderUi?): Boolean {
        return other != null &&
                this.hasOpenInvitations == other.hasOpenInvitations &&
                this.memberCount == other.memberCount &&
                this.adminRoleAvailable == other.adminRoleAvailable &&
                this.viewingMembersDisabled == other.viewingMembersDisabled &&
                this.commentsDisabled == other.commentsDisabled &&
                this.reactionsDisabled == other.reactionsDisabled &&
                this.folderMentionsDisabled == other.folderMentionsDisabled &&
                this.leadMagnet == other.leadMagnet
    }

    /** Whether members of this folder can be given the admin role. */
    fun isAdminRoleAvailable(): Boolean = adminRoleAvailable

    fun isViewingMembersDisabled(): Boolean = viewingMembersDisabled

    fun isCommentsDisabled(): Boolean = commentsDisabled

    fun isReactionsDisabled(): Boolean = reactionsDisabled

    /** The signed-in user's membership of this folder (its role limits). */
    val currentMember: OrganizationPermissions?
        get() = folderCurrentMember

    /**
     * Returns the first member whose isDismissable is true, or null when none matches or the list
     * is empty.
     */
    fun findCurrentMember(): Member? {
        return members.find { it.isDismissable }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FolderUi> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FolderUi {
            val hasOpenInvitations = parcel.readInt() != 0
            val memberCount = parcel.readInt()
            // The list length comes from the parcel and can differ from memberCount, which is
            // stored on its own.
            val size = parcel.readInt()
            val members = ArrayList<Member?>(size)
            for (i in 0 until size) {
                members.add(parcel.readParcelable<Member>(FolderUi::class.java.classLoader))
            }
            return FolderUi(
                hasOpenInvitations,
                memberCount,
                members as MutableList<Member>,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else OrganizationPermissions.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FolderUi?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (hasOpenInvitations) 1 else 0)
        parcel.writeInt(memberCount)
        parcel.writeInt(members.size)
        // Each member is written with its class name, which readParcelable needs when reading back
        // with this class's loader.
        members.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(if (adminRoleAvailable) 1 else 0)
        parcel.writeInt(if (viewingMembersDisabled) 1 else 0)
        parcel.writeInt(if (folderMentionsDisabled) 1 else 0)
        parcel.writeInt(if (commentsDisabled) 1 else 0)
        parcel.writeInt(if (reactionsDisabled) 1 else 0)
        parcel.writeInt(if (leadMagnet) 1 else 0)
        // Copied to a local so the null check and the write see the same value.
        val currentMember = folderCurrentMember
        if (currentMember == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentMember.writeToParcel(parcel, flags)
        }
    }
}
