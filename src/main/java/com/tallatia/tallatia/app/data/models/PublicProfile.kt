package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import app.contacts3.ContactItem
import com.google.gson.annotations.SerializedName

/**
 * Another user's public profile (users/public_profile): handle, name, avatar and whether the
 * account is still active. Picked and shown as a contact; like other user contacts, its "email"
 * is the handle and its prefix "@".
 */
open class PublicProfile(
    @SerializedName("handle")
    private val userName: String? = null,
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("avatar_url")
    private val avatarFullUrl: String? = null,
    @SerializedName("avatar_thumb_url")
    val avatarThumbUrl: String? = null,
    // Null (absent) counts as active.
    @SerializedName("is_active")
    private val active: Boolean? = null
) : ContactItem, Parcelable {

    open fun getUserHandle(): String {
        return userName ?: ""
    }

    val handle: String
        get() = getUserHandle()

    fun username(): String = getUserHandle()

    fun avatarUrl(): String? = avatarFullUrl ?: avatarThumbUrl

    fun isActive(): Boolean = active != false

    override val email: String
        get() = getUserHandle()

    override val prefix: String
        get() = "@"

    override val suffix: String
        get() = ""

    override val secondaryName: String?
        get() = name

    /** The name to show: the profile's full name, or its handle when it has none. */
    open val displayName: String
        get() = if (name.isNullOrBlank()) getUserHandle() else name

    override fun matches(search: String): Boolean {
        return getUserHandle().contains(search, ignoreCase = true)
            || (name != null && name.contains(search, ignoreCase = true))
    }

    override fun toString(): String {
        return prefix + email
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(name)
        parcel.writeString(avatarFullUrl)
        parcel.writeString(avatarThumbUrl)
        parcel.writeValue(active)
    }
}
