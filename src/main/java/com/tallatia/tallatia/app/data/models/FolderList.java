/*
 * Wraps the "folders" array of a JSON reply as a list of Folder2 and moves it between components
 * as a Parcelable. writeToParcel and the Parcel constructor use the typed-list format with
 * Folder2.CREATOR, so Folder2 parcels each entry itself.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FolderList implements Parcelable {

    @SerializedName ("folders")
    private List<Folder2> folders = new ArrayList<> ();

    public FolderList (final Parcel in) {
        in.readTypedList (folders, Folder2.CREATOR);
    }

    public List<Folder2> getFolders () {
        return folders;
    }

    /** Same as getFolders. */
    public List<Folder2> folders () {
        return folders;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (final Parcel dest, final int flags) {
        dest.writeTypedList (folders);
    }

    public static final Creator<FolderList> CREATOR = new Creator<FolderList> () {

        @Override
        public FolderList createFromParcel (Parcel parcel) {
            return new FolderList (parcel);
        }

        @Override
        public FolderList[] newArray (int i) {
            return new FolderList[i];
        }
    };

}
