/*
 * Wraps a list of Folder2 so it can travel as one Parcelable. Equality and hash code come from the
 * list alone, and the Parcel holds just that typed list.
 */
package com.tallatia.tallatia.mystuff.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ItemList implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // Requires an exact class match rather than instanceof, so only another ItemList can
        // compare equal.
        if (ItemList.class != object.getClass()) {
            return false;
        }
        boolean bl = ((ItemList)object).items.equals(this.items);
        return bl;
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // Each Folder2 is written by its own writeToParcel; createFromParcel reads them back with
        // Folder2.CREATOR.
        parcel.writeTypedList(this.items);
    }

    public ArrayList<Folder2> items;

    public ItemList() {
        this.items = new ArrayList<Folder2>();
    }

    // Leaves items unset; the caller fills it in.
    public ItemList(int n) {
    }

    public static final Parcelable.Creator<ItemList> CREATOR = new Parcelable.Creator<ItemList>(){

        @Override
        public ItemList createFromParcel(Parcel parcel) {
            // Uses the int constructor, which leaves items unset, and supplies a list before
            // reading into it.
            ItemList itemList = new ItemList(0);
            itemList.items = new ArrayList<Folder2>();
            parcel.readTypedList(itemList.items = new ArrayList<Folder2>(), Folder2.CREATOR);
            return itemList;
        }

        @Override
        public ItemList[] newArray(int n) {
            return new ItemList[n];
        }
    };

}
