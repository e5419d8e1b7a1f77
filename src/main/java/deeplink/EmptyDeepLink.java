/*
 * A DeepLink that carries no data. It writes nothing to a Parcel, and its CREATOR builds a fresh
 * instance without reading anything.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyDeepLink extends DeepLink {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<EmptyDeepLink> CREATOR = new Parcelable.Creator<EmptyDeepLink>() {
        @Override
        public EmptyDeepLink createFromParcel(Parcel source) {
            return new EmptyDeepLink();
        }

        @Override
        public EmptyDeepLink[] newArray(int size) {
            return new EmptyDeepLink[size];
        }
    };
}
