/*
 * Holds one selectable value of a custom field (a name, a position index and a label) and lets it
 * pass between Android components as a Parcelable. Equality and parceling use only the name and
 * the index; the label takes part in neither.
 */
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
            // A null name on either side is compared as "", so a value with a null name equals one
            // named "" at the same index; "Red" and "RED" also match.
            return (name == null ? "" : name).equalsIgnoreCase(((FieldValue) obj).name == null ? "" : ((FieldValue) obj).name)
                    && index == ((FieldValue) obj).index;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // hashCode folds case the same way equals does, so two equal values hash alike.
        int h = index;
        String n = name == null ? "" : name;
        for (int i = 0; i < n.length(); i++) {
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(n.charAt(i)));
        }
        return h;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: name first, then index.
        dest.writeString(name);
        dest.writeInt(index);
    }

    public static final Creator<FieldValue> CREATOR = new Creator<FieldValue>() {

        @Override
        public FieldValue createFromParcel(Parcel source) {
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
