/*
 * Carries the user id that the parser cuts from the users/ segment of an email-change verification
 * URL, and moves that one string through a Parcel.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

public final class VerifyEmailChangeDeepLink extends DeepLink {
    public String userId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is the whole Parcel form; any field added here must also be read, in
        // the same order, in CREATOR.
        dest.writeString(this.userId);
    }

    public static final Parcelable.Creator<VerifyEmailChangeDeepLink> CREATOR = new Parcelable.Creator<VerifyEmailChangeDeepLink>() {
        @Override
        public VerifyEmailChangeDeepLink createFromParcel(Parcel source) {
            VerifyEmailChangeDeepLink link = new VerifyEmailChangeDeepLink();
            link.userId = source.readString();
            return link;
        }

        @Override
        public VerifyEmailChangeDeepLink[] newArray(int size) {
            return new VerifyEmailChangeDeepLink[size];
        }
    };
}
