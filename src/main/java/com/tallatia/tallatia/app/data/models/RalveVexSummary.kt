/*
 * Carries two optional slot status summaries and makes them parcelable. A presence flag goes
 * before each one, so a missing summary comes back as null.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RalveVexSummary(
    @SerializedName("slot_summary") private val slotSummary: SlotsStatus?,
    @SerializedName("org_summary") private val orgSummary: SlotsStatus?
) : Parcelable {
    /**
     * An int flag comes before each summary. A flag of 0 means null and nothing follows; any other
     * value means a SlotsStatus follows. Reads go slot first, then org, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            SlotsStatus.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            SlotsStatus.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a present slot summary and a null org summary write 1, then the slot's
        // fields, then 0.
        if (slotSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            slotSummary.writeToParcel(parcel, flags)
        }

        if (orgSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            orgSummary.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    public fun getOrgSummary(): SlotsStatus? {
        return orgSummary
    }

    public fun getSlotSummary(): SlotsStatus? {
        return slotSummary
    }

    public companion object CREATOR : Parcelable.Creator<RalveVexSummary> {

        override fun createFromParcel(parcel: Parcel): RalveVexSummary {
            return RalveVexSummary(parcel)
        }

        override fun newArray(size: Int): Array<RalveVexSummary?> {
            return arrayOfNulls(size)
        }
    }
}
