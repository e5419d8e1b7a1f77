/*
 * A workspace model that Gson fills from JSON by the serialized names. It can be passed as a
 * Parcelable, serves as a folder permissions source and appears in contact lists. Parceling
 * carries only the token and the name, so other fields revert to their defaults after a round
 * trip. Role strings drive the title, anchor id and step values. Identity rests on the token
 * alone.
 */
package workspace.model

import android.os.Parcel
import android.os.Parcelable
import api.errors.ErrorResponse
import app.contacts3.ContactItem
import app.sync.callbacks2.CallOutInfo
import com.tallatia.tallatia.app.data.models.AvatarInfo
import com.tallatia.tallatia.mystuff.data.Contributor
import com.tallatia.tallatia.mystuff.data.FolderPermissions
import com.tallatia.tallatia.mystuff.data.Member
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Workspace : FolderPermissions, CallOutInfo, ContactItem, Parcelable, Serializable {

    @SerializedName("token")
    var token: String

    @SerializedName("name")
    var name: String

    @SerializedName("avatar")
    var avatar: AvatarInfo? = null

    @SerializedName("role")
    override var role: String = ""

    /**
     * Starts as an empty list but is nullable, so JSON null leaves it null.
     */
    @SerializedName("org_member_tokens")
    var orgMemberTokens: MutableList<String>? = ArrayList()

    @SerializedName("creator_info")
    var creatorInfo: Contributor? = null

    @SerializedName("member_count")
    var memberCount: Int = 0

    @SerializedName("warning_info")
    var warningInfo: ErrorResponse? = null

    @SerializedName("members")
    var members: MutableList<Member> = ArrayList()

    @SerializedName("description")
    var description: String? = null

    @SerializedName("includes_me")
    var includesMe: Boolean = false

    /**
     * Only the token and name are set; every other field keeps its default until Gson or a caller
     * assigns it.
     */
    constructor(token: String, name: String) {
        this.token = token
        this.name = name
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Workspace> {
        override fun createFromParcel(parcel: Parcel): Workspace {
            // Reads in the order they were written. The !! throws if either string is null.
            return Workspace(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Workspace?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The title shown for a workspace is its role string, not its name.
     */
    override fun getTitle(): String {
        return role
    }

    override val prefix: String get() {
        return "@@"
    }

    override val suffix: String get() {
        return avatar?.avatarThumbUrl ?: ""
    }

    /**
     * The name stands in as the email, so contact displays show the workspace name there.
     */
    override val email: String get() {
        return name
    }

    /**
     * A case-insensitive substring match using the default locale, e.g. "des" matches "Design
     * Team".
     */
    override fun matches(query: String): Boolean {
        return name.toLowerCase().contains(query.toLowerCase())
    }

    override fun getGravity(): Int {
        return 1
    }

    override fun isVisibleOnScreen(): Boolean {
        return false
    }

    override val secondaryName: String get() {
        return ""
    }

    override fun toString(): String = "${prefix}$name"

    override fun isDismissable(): Boolean {
        return false
    }

    /**
     * Owner and admin map to 2, contributor roles to 3 and editor roles to 4. Any other role,
     * including "invite_other_viewers" and the empty default, maps to 1.
     */
    override fun getAnchorId(): Int {
        return when (role) {
            "contributor" -> 3
            "editor" -> 4
            "invite_other_contributors" -> 3
            "invite_other_editors" -> 4
            "owner" -> 2
            "admin" -> 2
            else -> 1
        }
    }

    /**
     * The invite roles, owner and admin give 1. Every other role, including contributor and
     * editor, gives 2.
     */
    override fun getStep(): Int {
        return when (role) {
            "invite_other_contributors" -> 1
            "invite_other_viewers" -> 1
            "invite_other_editors" -> 1
            "owner" -> 1
            "admin" -> 1
            else -> 2
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses never equal a Workspace, since the runtime classes must match.
        if (javaClass != other?.javaClass) return false

        val workspace = other as? Workspace

        // Only the tokens are compared; name, role and members are ignored.
        return token == workspace?.token
    }

    /**
     * Only the token is hashed, as equals compares only the token, so equal workspaces with
     * different names hash alike.
     */
    override fun hashCode(): Int {
        var result = token.hashCode()
        return result
    }
}
