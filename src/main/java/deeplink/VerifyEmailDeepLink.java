/*
 * Carries the user id taken from the users/ segment of a sign-up email verification URL, and moves
 * it through a Parcel as one string.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

public final class VerifyEmailDeepLink extends DeepLink {
    public String userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
    }

    public static final Parcelable.Creator<VerifyEmailDeepLink> CREATOR = new Parcelable.Creator<VerifyEmailDeepLink>() {
        @Override
        public VerifyEmailDeepLink createFromParcel(Parcel source) {
            VerifyEmailDeepLink link = new VerifyEmailDeepLink();
            // Reads the one string that writeToParcel wrote, so the id comes back unchanged.
            link.userId = source.readString();
            return link;
        }

        @Override
        public VerifyEmailDeepLink[] newArray(int size) {
            return new VerifyEmailDeepLink[size];
        }
    };
}
