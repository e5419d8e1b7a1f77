package app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's "counts" object. Nothing in the app reads its values; it is kept so a User
 * parcels and unparcels whole.
 */
public final class Counts implements Parcelable {

    public Counts() {
    }

    protected Counts(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Counts> CREATOR = new Creator<Counts>() {
        @Override
        public Counts createFromParcel(Parcel in) {
            return new Counts(in);
        }

        @Override
        public Counts[] newArray(int size) {
            return new Counts[size];
        }
    };
}
