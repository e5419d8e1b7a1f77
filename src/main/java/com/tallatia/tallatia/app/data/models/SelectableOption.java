/*
 * One option in a choosable list, with a key, a display label, a selected flag, a position and an
 * optional callback. Everything except the callback travels through a Parcel.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SelectableOption implements Parcelable {

    public interface Callback {
        /** The option was confirmed (for example a typed username was found), so its view can show it as valid. */
        void onResolved();
    }

    public String key;
    public String label;
    public boolean selected;
    public int index;
    /**
     * Not written to the Parcel, so options rebuilt by CREATOR have no callback.
     */
    public Callback callback;

    /**
     * Equality rests on label alone. Two options with the same label but different keys, selection
     * or index are equal, and hashCode follows label to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SelectableOption that = (SelectableOption) o;
        return that.label.equals(label);
    }

    @Override
    public int hashCode() {
        return label != null ? label.hashCode() : 0;
    }

    @NonNull
    @Override
    public String toString() {
        // The label is the string form, so code that shows an option through toString shows its
        // label.
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(label);
        // selected travels as the string true or false and CREATOR parses it back. The read order
        // matches this write order: key, label, selected, index.
        dest.writeString(String.valueOf(selected));
        dest.writeInt(index);
    }

    public static final Creator<SelectableOption> CREATOR = new Creator<SelectableOption>() {
        @Override
        public SelectableOption createFromParcel(Parcel in) {
            SelectableOption selectableOption = new SelectableOption();
            selectableOption.index = -1;
            selectableOption.key = in.readString();
            selectableOption.label = in.readString();
            selectableOption.selected = Boolean.parseBoolean(in.readString());
            selectableOption.index = in.readInt();
            return selectableOption;
        }

        @Override
        public SelectableOption[] newArray(int size) {
            return new SelectableOption[size];
        }
    };
}
