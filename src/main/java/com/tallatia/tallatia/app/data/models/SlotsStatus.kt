/*
 * Holds a status message, severity and code, all nullable, that Gson fills and Parcels carry.
 * Apart from value equality, its one check is isError. writeToParcel and SlotsStatusCreator must
 * keep the fields in the same order.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SlotsStatus (
        @SerializedName("message") val message: String?,
        @SerializedName("severity") val severity: String?,
        @SerializedName("code") val code: String?
) : Parcelable {


    /**
     * Returns true only when severity equals "error" exactly, so the check is case-sensitive: a
     * null severity or "Error" gives false.
     */
    fun isError(): Boolean {
        val currentSeverity = severity
        return currentSeverity != null && currentSeverity == "error"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotsStatus) return false
        if (message != other.message) return false
        if (severity != other.severity) return false
        if (code != other.code) return false

        return true
    }

    /**
     * Null fields contribute 0 to the base-31 combination, which matches the null-tolerant
     * comparisons in equals.
     */
    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0
        result = 31 * result + (severity?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SlotsStatus(summary=$message, severity=$severity, code=$code)"
    }

    class SlotsStatusCreator: Parcelable.Creator<SlotsStatus> {
        override fun createFromParcel(parcel: Parcel?): SlotsStatus {
            // Reads message, severity and code in the order writeToParcel wrote them; null strings
            // come back as null.
            return SlotsStatus(parcel!!.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SlotsStatus?> {
            return size.let { arrayOfNulls<SlotsStatus>(it) }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel!!.writeString(message)
        parcel.writeString(severity)
        parcel.writeString(code)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotsStatus> = SlotsStatusCreator()
    }


}
