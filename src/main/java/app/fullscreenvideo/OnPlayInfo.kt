/*
 * Holds a video resume point (position, mute flag and play flag) and parcels it by hand as one
 * float followed by two ints.
 */
package app.fullscreenvideo

import android.os.Parcel
import android.os.Parcelable

data class OnPlayInfo(
    val currentPosition: Float,
    val isAudioMuted: Boolean,
    var isPlaying: Boolean
) : Parcelable {
    /**
     * The default is position 0, muted and playing.
     */
    constructor() : this(0f, true, true)

    /**
     * From a player position in milliseconds, as the onboarding video player reports it.
     */
    constructor(currentPosition: Long, audioMuted: Boolean, playing: Boolean) :
        this(currentPosition.toFloat(), audioMuted, playing)

    /**
     * The write order (position, muted, playing) must match the read order in createFromParcel;
     * each flag is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(currentPosition)
        parcel.writeInt(if(isAudioMuted) 1 else 0)
        parcel.writeInt(if(isPlaying) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnPlayInfo> {
        override fun createFromParcel(parcel: Parcel): OnPlayInfo {
            // Any nonzero int reads back as true.
            return OnPlayInfo(parcel.readFloat(), (parcel.readInt() != 0), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<OnPlayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
