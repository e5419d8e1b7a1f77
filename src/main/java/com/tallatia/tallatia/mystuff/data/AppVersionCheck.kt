/*
 * Carries the server's answer to an app version check and passes it between Android components as
 * a Parcelable. writeToParcel and ParcelCreator.createFromParcel must handle the same fields in
 * the same order. The nested FeatureListItem list is read with that class's own creator. A field
 * added on one side must therefore be added on the other at the same position.
 */
package com.tallatia.tallatia.mystuff.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppVersionCheck(

    // The client type
    @SerializedName("client_type") private val clientType: String?,

    // The version of the app the client is running
    @SerializedName("client_version") private val clientVersion: String?,

    // Returns true if the version the client is running is the current version
    @SerializedName("is_current") val isCurrent: Boolean,

    // Returns true if the version the client is running is minimum version required
    @SerializedName("is_minimal") val isMinimal: Boolean,

    // The  current app version
    @SerializedName("current") private val current: String?,

    // The minimal app version
    @SerializedName("minimal") private val minimal: String?,

    // The user agent
    @SerializedName("user_agent") private val userAgent: String?,

    // The new features in the release
    @SerializedName("new_features_summary") val newFeaturesSummary: List<FeatureListItem>?

) : Parcelable {

    /**
     * Gives every field null or false.
     */
    constructor() : this(null, null, false, false, null, null, null, null)


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientType)
        out.writeString(clientVersion)
        // Booleans travel as 1 or 0; the reader treats any non-zero value as true.
        out.writeInt(if (isCurrent) 1 else 0)
        out.writeInt(if (isMinimal) 1 else 0)
        out.writeString(current)
        out.writeString(minimal)
        out.writeString(userAgent)
        // A flag int comes first: 0 means the list is null, while 1 is followed by the size and
        // then each item's two strings. An empty list writes 1 then 0, so it reads back as empty
        // rather than null.
        if (newFeaturesSummary == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(newFeaturesSummary.size)
            newFeaturesSummary.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionCheck> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<AppVersionCheck> {

        override fun createFromParcel(parcel: Parcel): AppVersionCheck {
            val clientType = parcel.readString()
            val clientVersion = parcel.readString()
            val isCurrent = parcel.readInt() != 0
            val isMinimal = parcel.readInt() != 0
            val current = parcel.readString()
            val minimal = parcel.readString()
            val userAgent = parcel.readString()
            val newFeaturesSummary: ArrayList<FeatureListItem>? =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val items = ArrayList<FeatureListItem>(size)
                    for (i in 0 until size) {
                        items.add(FeatureListItem.CREATOR.createFromParcel(parcel))
                    }
                    // When a list is present, the object is returned from inside this branch, so
                    // the final return below only runs with a null list.
                    return AppVersionCheck(
                        clientType,
                        clientVersion,
                        isCurrent,
                        isMinimal,
                        current,
                        minimal,
                        userAgent,
                        items
                    )
                }
            return AppVersionCheck(
                clientType,
                clientVersion,
                isCurrent,
                isMinimal,
                current,
                minimal,
                userAgent,
                newFeaturesSummary
            )
        }

        override fun newArray(size: Int): Array<AppVersionCheck?> {
            return arrayOfNulls(size)
        }
    }
}
