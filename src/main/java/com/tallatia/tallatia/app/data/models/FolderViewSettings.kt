/*
 * Carries a folder's view mode, "grid" by default, and its optional ViewOptions; Gson fills it and
 * Parcels carry it. writeToParcel and FolderViewSettingsCreator must keep the same field order.
 */
package com.tallatia.tallatia.app.data.models

import android.os.Parcel
import android.os.Parcelable
import com.tallatia.tallatia.mystuff.data.ViewOptions
import com.google.gson.annotations.SerializedName

class FolderViewSettings (
    @SerializedName("folder_view") var folderView: String = "grid",
    @SerializedName("folder_view_options") var folderViewOptions: ViewOptions? = ViewOptions()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderView)
        // writeParcelable records the object's class so readParcelable can rebuild it, or writes a
        // null marker when folderViewOptions is null.
        parcel.writeParcelable(folderViewOptions, flags)
    }

    class FolderViewSettingsCreator: Parcelable.Creator<FolderViewSettings> {
        override fun createFromParcel(parcel: Parcel?): FolderViewSettings {
            // readString must match the folderView written first. The class loader passed in lets
            // readParcelable resolve ViewOptions.
            return FolderViewSettings(parcel!!.readString()!!, parcel.readParcelable(FolderViewSettings::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<FolderViewSettings?> {
            return size.let { arrayOfNulls<FolderViewSettings>(it) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolderViewSettings> = FolderViewSettingsCreator()
    }

}
