/*
 * Holds a nullable folder token and URL that Gson fills from "folder_token" and "url" and that can
 * be passed through an Android Parcel. writeToParcel and ExtraDataCreator must agree on field
 * order, and equality and hashing cover both fields.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ExtraData (
    @SerializedName("folder_token") val folderToken: String?,
    @SerializedName("url") val url: String?
) : Parcelable {


    /**
     * Writes folderToken before url, and createFromParcel reads them back in this same order; null
     * strings survive the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderToken)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ExtraDataCreator: Parcelable.Creator<ExtraData> {
        override fun createFromParcel(parcel: Parcel?): ExtraData {
            return ExtraData(parcel!!.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ExtraData?> {
            return size.let { arrayOfNulls<ExtraData?>(it) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraData) return false

        if (folderToken != other.folderToken) return false
        if (url != other.url) return false

        return true
    }

    /**
     * A null field counts as 0, so an instance with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = folderToken?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExtraData(folderToken=$folderToken, url=$url)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraData> = ExtraDataCreator()
    }
}
