/*
 * Holds the current and longest streak sizes with their start times in milliseconds. Gson maps
 * them by their serialized names, and they are parcelled in a fixed field order.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Streaks(
    @SerializedName("current_size") public val currentSize: Int,
    @SerializedName("longest_size") public val longestSize: Int,
    @SerializedName("current_start_time_ms") public val currentStartTimeInMs: Long,
    @SerializedName("longest_start_time_ms") public val longestStartTimeInMs: Long
) : Parcelable {
    /** The current streak length in days. */
    val count: Int
        get() = currentSize

    /**
     * Reads two ints, then two longs, the same order writeToParcel writes. Swapping either pair
     * would silently mix up the current and longest values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentSize)
        parcel.writeInt(longestSize)
        parcel.writeLong(currentStartTimeInMs)
        parcel.writeLong(longestStartTimeInMs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Streaks> {
        override fun createFromParcel(parcel: Parcel): Streaks {
            return Streaks(parcel)
        }

        override fun newArray(size: Int): Array<Streaks?> {
            return arrayOfNulls(size)
        }
    }
}
