package com.tallatia.tallatia.mystuff.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MemberSearchData(
    @SerializedName("total") val total: Int,
    @SerializedName("next_page") val nextPage: String
) : Parcelable {

    /** The cursor of the next page of a member search; null on the last page. */
    val cursor: String? get() = (nextPage as String?)?.takeUnless { it.isEmpty() }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes total then nextPage; the creator reads them in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(total)
        out.writeString(nextPage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberSearchData> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<MemberSearchData> {

        override fun createFromParcel(parcel: Parcel): MemberSearchData {
            // nextPage is non-null in the type, so a null string in the parcel is read back as empty.
            return MemberSearchData(parcel.readInt(), parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<MemberSearchData?> {
            return arrayOfNulls(size)
        }
    }
}
