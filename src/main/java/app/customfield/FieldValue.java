package app.customfield;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class of a field value
 */

public final class FieldValue implements Parcelable {

    public String name;
    public int index;
    public String label;

    public FieldValue() {
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof FieldValue) {
            // Names match ignoring case, and a null name matches an empty one; index must match
            // exactly. label is not compared.
            return (name == null ? "" : name).equalsIgnoreCase(((FieldValue) obj).name == null ? "" : ((FieldValue) obj).name)
                    && index == ((FieldValue) obj).index;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // hashCode stays identity-based, so two equal values can hash differently in a hash set or
        // map.
        return super.hashCode();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // label is not written, so a value read back from a parcel always has a null label.
        dest.writeString(name);
        dest.writeInt(index);
    }

    public static final Creator<FieldValue> CREATOR = new Creator<FieldValue>() {

        @Override
        public FieldValue createFromParcel(Parcel source) {
            // Fields are read in the same order writeToParcel writes them.
            FieldValue value = new FieldValue();
            value.name = source.readString();
            value.index = source.readInt();
            return value;
        }

        @Override
        public FieldValue[] newArray(int size) {
            return new FieldValue[size];
        }
    };
}
