/*
 * Wraps a single MyStuffItem so it can be passed as a Parcelable, with only the item written to
 * and read from the parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import com.google.gson.annotations.SerializedName;

public final class ItemHolder implements Parcelable {

    /**
     * Only item is stored; the name given by this annotation applies to the SerializedName mapping, not to
     * the parcel.
     */
    @SerializedName("item")
    private MyStuffItem item;

    public ItemHolder() {
    }

    public final MyStuffItem getItem() {
        return item;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A null item is allowed: writeParcelable writes a null marker, and readParcelable in the
        // Parcel constructor gives null back.
        dest.writeParcelable(item, 0);
    }

    /**
     * Used by CREATOR; reads exactly the one value writeToParcel writes.
     */
    public ItemHolder(Parcel in) {
        item = in.readParcelable(MyStuffItem.class.getClassLoader());
    }

    public static final Creator<ItemHolder> CREATOR = new Creator<ItemHolder>() {
        public ItemHolder createFromParcel(Parcel source) {
            return new ItemHolder(source);
        }

        public ItemHolder[] newArray(int size) {
            return new ItemHolder[size];
        }
    };
}
