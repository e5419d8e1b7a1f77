/*
 * Holds one My Stuff page response: recent folders, suggested folder records, the review-later
 * folder and page info. Gson reads it, and it is passed around as a Parcelable. Both constructors
 * start recent and suggested as empty lists, and the no-arg constructor lets Gson keep them when
 * the JSON has no such key. writeToParcel and the Parcel constructor use one order: recent,
 * suggested, reviewLater, pageInfo.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class MyStuffPage implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    public final PageInfo getPageInfo() {
        return this.pageInfo;
    }

    public final List<Folder> getRecent() {
        return this.recent;
    }

    public final ReviewLaterFolder getReviewLater() {
        return this.reviewLater;
    }

    public final List<FolderRecord> getSuggested() {
        return this.suggested;
    }

    /**
     * The lists go through writeTypedList, so each element's own writeToParcel runs; a null
     * reviewLater or pageInfo is written as null and read back as null.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeTypedList(this.recent);
        parcel.writeTypedList(this.suggested);
        parcel.writeParcelable(this.reviewLater, n);
        parcel.writeParcelable(this.pageInfo, n);
    }

    @SerializedName(value="review_later")
    private ReviewLaterFolder reviewLater;
    @SerializedName(value="recent")
    private List<Folder> recent;
    @SerializedName(value="suggested")
    private List<FolderRecord> suggested;
    @SerializedName(value="page_info")
    private PageInfo pageInfo;
    public static final Parcelable.Creator<MyStuffPage> CREATOR = new Parcelable.Creator<MyStuffPage>(){

        @Override
        public MyStuffPage createFromParcel(Parcel parcel) {
            return new MyStuffPage(parcel);
        }

        @Override
        public MyStuffPage[] newArray(int n) {
            return new MyStuffPage[n];
        }
    };

    public MyStuffPage() {
        this.recent = new ArrayList<Folder>();
        this.suggested = new ArrayList<FolderRecord>();
    }

    /**
     * Must read in writeToParcel's order. The lists are filled through the element CREATORs, and
     * the single objects are read with their class loaders.
     */
    public MyStuffPage(Parcel parcel) {
        this.recent = new ArrayList<Folder>();
        this.suggested = new ArrayList<FolderRecord>();
        this.recent = new ArrayList<Folder>();
        parcel.readTypedList(this.recent, Folder.CREATOR);
        this.suggested = new ArrayList<FolderRecord>();
        parcel.readTypedList(this.suggested, FolderRecord.CREATOR);
        this.reviewLater = (ReviewLaterFolder)parcel.readParcelable(ReviewLaterFolder.class.getClassLoader());
        this.pageInfo = (PageInfo)parcel.readParcelable(PageInfo.class.getClassLoader());
    }

}
