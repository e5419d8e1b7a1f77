/*
 * Models the owner of a lock for Gson and Parcel: a user id, a user name and an avatar. Unlike the
 * fields of LockInfo these are non-null, so reading from a parcel asserts each value.
 */
package lock

import android.os.Parcel
import android.os.Parcelable
import com.tallatia.tallatia.mystuff.data.Avatar
import com.google.gson.annotations.SerializedName

data class Owner(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("username")
    val userName: String,
    @SerializedName("avatar_info")
    val avatarInfo: Avatar
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(userName)
        // writeParcelable also records the avatar's class name, so reading it back needs a class
        // loader.
        out.writeParcelable(avatarInfo, flags)
    }

    class OwnerCreator : Parcelable.Creator<Owner> {
        /**
         * The reads follow the write order userId, userName, avatarInfo; a null at any of them
         * throws NullPointerException from !!.
         */
        override fun createFromParcel(parcel: Parcel): Owner {
            return Owner(
                userId = parcel.readString()!!,
                userName = parcel.readString()!!,
                avatarInfo = parcel.readParcelable<Avatar>(Owner::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Owner?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, as the Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Owner> = OwnerCreator()
    }
}
