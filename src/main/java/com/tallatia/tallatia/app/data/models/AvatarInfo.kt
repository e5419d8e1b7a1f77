package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Also Serializable, so the fields can travel through either mechanism.
 */
public class AvatarInfo(@SerializedName("avatar_token") public val token: String) : Parcelable, Serializable {
    @SerializedName("avatar_full_width")
    public var avatarFullWidth: Int = 0

    @SerializedName("avatar_full_height")
    public var avatarFullHeight: Int = 0

    @SerializedName("avatar_thumb_width")
    public var avatarThumbWidth: Int = 0

    @SerializedName("avatar_thumb_height")
    public var avatarThumbHeight: Int = 0

    @SerializedName("avatar_thumb_url")
    public var avatarThumbUrl: String = ""

    @SerializedName("avatar_full_url")
    public var avatarFullUrl: String = ""

    public companion object CREATOR : Parcelable.Creator<AvatarInfo> {
        override fun createFromParcel(parcel: Parcel): AvatarInfo {
            return AvatarInfo(parcel)
        }

        override fun newArray(size: Int): Array<AvatarInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the token, sizes and URLs back from the parcel.
     */
    private constructor(p: Parcel) : this(p.readString()!!) {
        // Put in same order as written to parcel
        avatarFullWidth = p.readInt()
        avatarFullHeight = p.readInt()
        avatarThumbWidth = p.readInt()
        avatarThumbHeight = p.readInt()
        avatarThumbUrl = p.readString() ?: ""
        avatarFullUrl = p.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The token, sizes and URLs go into the parcel, matching the reads in the constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Put in same order as read from parcel
        out.writeString(token)
        out.writeInt(avatarFullWidth)
        out.writeInt(avatarFullHeight)
        out.writeInt(avatarThumbWidth)
        out.writeInt(avatarThumbHeight)
        out.writeString(avatarThumbUrl)
        out.writeString(avatarFullUrl)
    }
}
