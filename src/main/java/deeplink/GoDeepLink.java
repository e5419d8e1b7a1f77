/*
 * Holds two strings, primary and secondary, and carries them through a Parcel.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoDeepLink extends DeepLink {
    public String primaryValue;
    public String secondaryValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(primaryValue);
        out.writeString(secondaryValue);
    }

    public static final Parcelable.Creator<GoDeepLink> CREATOR = new Parcelable.Creator<>() {
        public GoDeepLink createFromParcel(Parcel in) {
            // The values are read in the same order writeToParcel wrote them; swapping either side
            // would exchange them.
            final GoDeepLink target = new GoDeepLink();
            target.primaryValue = in.readString();
            target.secondaryValue = in.readString();
            return target;
        }
        public GoDeepLink[] newArray(int size) {
            return new GoDeepLink[size];
        }
    };
}
