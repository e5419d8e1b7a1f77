/*
 * Holds a title with start and end offsets and passes them through a parcel in the order title,
 * start, end.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemRef implements Parcelable {

    /**
     * Neither offset is checked against the other or against title, so any int pair survives the
     * round trip.
     */
    public int startOffset;

    public int endOffset;

    @Override
    public final int describeContents() {
        return 0;
    }

    public String title;

    public ItemRef(String title) {

        this.title = title;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(startOffset);
        dest.writeInt(endOffset);
    }

    public ItemRef() {
    }

    /**
     * Builds through the no-arg constructor and then sets fields, so the read order must match
     * writeToParcel.
     */
    public static final Creator<ItemRef> CREATOR = new Creator<ItemRef>() {
        public ItemRef createFromParcel(Parcel source) {
            ItemRef cmd = new ItemRef();
            cmd.title = source.readString();
            cmd.startOffset = source.readInt();
            cmd.endOffset = source.readInt();
            return cmd;
        }

        public ItemRef[] newArray(int size) {
            return new ItemRef[size];
        }
    };
}
