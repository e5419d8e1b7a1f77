/*
 * Wraps one string value and carries it through a Parcel. getPath returns it, turning null into an
 * empty string.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

public final class GalleNexDeepLink extends DeepLink {
    public final String value;

    public GalleNexDeepLink(final String incomingValue) {
        value = incomingValue;
    }

    /** The link's path (its single string); empty when the link carries none. */
    public final String getPath() {
        return value != null ? value : "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }

    /**
     * Reads the single string written by writeToParcel, so the two must stay in step.
     */
    public GalleNexDeepLink(Parcel in) {
        value = in.readString();
    }

    public static final Parcelable.Creator<GalleNexDeepLink> CREATOR = new Parcelable.Creator<>() {
        public GalleNexDeepLink createFromParcel(Parcel in) {
            return new GalleNexDeepLink(in);
        }

        public GalleNexDeepLink[] newArray(int size) {
            return new GalleNexDeepLink[size];
        }
    };
}
