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
     * Only the token is read; sizes and URLs keep their defaults of 0 and empty after unparceling.
     */
    private constructor(p: Parcel) : this(p.readString()!!) {
        // Put in same order as written to parcel
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the token goes into the parcel, matching the single read in the constructor.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Put in same order as read from parcel
        out.writeString(token)
    }
}
