package app.groupfolder.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the paging state survives saved instance state.
 */
sealed class PagingState : Parcelable {
    @Parcelize
    object Idle : PagingState() {
        // A stateless marker: nothing is written, and reading it back gives the same object
        // (the build has no parcelize plugin to generate this).
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR: Parcelable.Creator<Idle> = object : Parcelable.Creator<Idle> {
            override fun createFromParcel(source: Parcel): Idle = Idle

            override fun newArray(size: Int): Array<Idle?> = arrayOfNulls(size)
        }
    }

    @Parcelize
    object Loading : PagingState() {
        // A stateless marker: nothing is written, and reading it back gives the same object
        // (the build has no parcelize plugin to generate this).
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR: Parcelable.Creator<Loading> = object : Parcelable.Creator<Loading> {
            override fun createFromParcel(source: Parcel): Loading = Loading

            override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
        }
    }

}
