package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import app.util.RolePermissions
import com.google.gson.annotations.SerializedName

/**
 * Permissions of an organization used when sharing items
 */
public class OrganizationPermissions() : Parcelable {

    /**
     * True when maxInviteRole is a role that lets its holder invite others.
     */
    public fun hasMaxInviteRole(): Boolean {
        return RolePermissions.canInviteOthers(maxInviteRole)
    }

    public fun canCreateNestedSharesEnabled(): Boolean {
        return canCreateNestedShares
    }

    public fun isBrandingSettable(): Boolean {
        return canSetBranding
    }

    /**
     * True only when the max role is owner.
     */
    public fun isMaxRoleRestricted(): Boolean {
        return RolePermissions.isOwner(maxRole)
    }

    /**
     * True when the max role is owner or admin.
     */
    public fun isMaxRoleLimited(): Boolean {
        return RolePermissions.isOwner(maxRole) || RolePermissions.isAdmin(maxRole)
    }

    /** max role that can be given when inviting others */
    @SerializedName("max_invite_role")
    public var maxInviteRole: String? = null
        private set

    /** permission to set branding */
    @SerializedName("can_set_branding")
    private var canSetBranding: Boolean = false

    /** permission to hide suggestions */
    @SerializedName("can_hide_suggestions")
    private var canHideSuggestions: Boolean = false

    /** can create nested shares */
    @SerializedName("can_create_nested_shares")
    private var canCreateNestedShares: Boolean = false

    /** max role */
    @SerializedName("max_role")
    public val maxRole: String = ""

    public companion object CREATOR : Parcelable.Creator<OrganizationPermissions> {
        override fun createFromParcel(parcel: Parcel): OrganizationPermissions {
            return OrganizationPermissions(parcel)
        }

        override fun newArray(size: Int): Array<OrganizationPermissions?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A single int is read because writeToParcel writes exactly one; the fields keep their
     * defaults after unparceling.
     */
    private constructor(p: Parcel) : this() {
        // Put in same order as written to parcel
        // nothing to read at this point
        p.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one placeholder int so the constructor's readInt stays in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Put in same order as read from parcel
        // nothing to write at this point
        out.writeInt(1)
    }
}
