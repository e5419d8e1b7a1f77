/*
 * Models a lock record that Gson fills from JSON through the serialized names, and writes it to
 * and reads it from a Parcel by hand. writeToParcel and LockInfoCreator must use the same field
 * order: five nullable strings, then an int flag for owner, then the owner's own fields when the
 * flag is 1.
 */
package lock

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LockInfo(
    @SerializedName("token")
    val token: String?,
    @SerializedName("obtained_at")
    val obtainedAt: String?,
    @SerializedName("last_renewed_at")
    val lastRenewedAt: String?,
    @SerializedName("expires_at")
    val expiresAt: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("owner")
    val owner: Owner?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the parcel format; any change must be matched in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(obtainedAt)
        out.writeString(lastRenewedAt)
        out.writeString(expiresAt)
        out.writeString(status)
        // A 0/1 flag records whether owner data follows. For example, a null owner writes only a 0
        // after the five strings.
        if (owner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The owner's fields are written inline rather than through writeParcelable, so no
            // class name is stored and reading calls Owner.CREATOR directly.
            owner.writeToParcel(out, flags)
        }
    }

    class LockInfoCreator : Parcelable.Creator<LockInfo> {
        override fun createFromParcel(parcel: Parcel): LockInfo {
            // The named arguments are evaluated in the order written, which matches the write
            // order; readString returns null for a string that was written as null.
            return LockInfo(
                token = parcel.readString(),
                obtainedAt = parcel.readString(),
                lastRenewedAt = parcel.readString(),
                expiresAt = parcel.readString(),
                status = parcel.readString(),
                owner = if (parcel.readInt() == 0) null else Owner.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LockInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Parcelable mechanism looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LockInfo> = LockInfoCreator()
    }
}
