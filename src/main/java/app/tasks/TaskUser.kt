/*
 * Represents a user attached to a task as creator or assignee, read from JSON through serialized
 * names and parceled inside ChecklistTask. It extends PublicProfile, passing only the user name
 * up, and overrides the handle, equality and hashing. equals and hashCode rest on the same five
 * values, so equal users hash alike. writeToParcel and CREATOR handle the same five fields in the
 * same order.
 */
package app.tasks

import android.os.Parcel
import android.os.Parcelable
import com.tallatia.tallatia.app.data.models.PublicProfile
import com.google.gson.annotations.SerializedName
data class TaskUser(
    @SerializedName("token")
    var token: String,

    @SerializedName("is_member")
    val isMember: Boolean,

    @SerializedName("username")
    val userName: String,

    @SerializedName("display_name")
    override val displayName: String,

    @SerializedName("and_local_avatar_thumb_url")
    var localThumbUrl: String?

) : PublicProfile(
    userName = userName)
    {

    override fun getUserHandle(): String {
        // A null user name left by deserialization, or an empty one, falls back to the parent's
        // handle.
        if(userName.isNullOrEmpty()) {
            return super.getUserHandle()
        }
        return userName
    }

    /** An entry without a user token stands for no real user (a placeholder). */
    val isPlaceholder: Boolean
        get() = token.isEmpty()

    companion object CREATOR : Parcelable.Creator<TaskUser> {
        override fun createFromParcel(parcel: Parcel): TaskUser {
            // token, userName and displayName are read with !!, so a parcel holding null for any
            // of them throws NullPointerException; only the local thumb URL may be null.
            val token = parcel.readString()!!
            val isMember = parcel.readInt() != 0
            val userName = parcel.readString()!!
            val displayName = parcel.readString()!!
            val localAvatarUrl = parcel.readString()
            return TaskUser(
                token = token,
                userName = userName,
                displayName = displayName,
                localThumbUrl = localAvatarUrl,
                isMember = isMember
            )
        }

        override fun newArray(size: Int): Array<TaskUser?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This compares avatarThumbUrl rather than localThumbUrl, and hashCode uses the same fields
     * as equals.
     */
    override fun equals(other: Any?): Boolean {
        if(other !is TaskUser) return false

        return token == other.token &&
                isMember == other.isMember &&
                userName == other.userName &&
                displayName == other.displayName &&
                avatarThumbUrl == other.avatarThumbUrl
    }

    override fun hashCode(): Int {
        // listOf(...).hashCode() combines the five values in order, so swapping two of them
        // changes the hash.
        return listOf(token, isMember, userName, displayName, avatarThumbUrl).hashCode()
    }

    /**
     * The order must match createFromParcel: token, member flag as 1/0, user name, display name,
     * then local thumb URL.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeInt(if (isMember) 1 else 0)
        parcel.writeString(userName)
        parcel.writeString(displayName)
        parcel.writeString(localThumbUrl)
    }

}
