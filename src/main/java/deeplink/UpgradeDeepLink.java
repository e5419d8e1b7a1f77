/*
 * A link with no data, which the parser returns for a URL that contains /upgrade but not //offer.;
 * it writes nothing to a Parcel, and CREATOR returns a new instance.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

public final class UpgradeDeepLink extends DeepLink {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<UpgradeDeepLink> CREATOR = new Parcelable.Creator<UpgradeDeepLink>() {
        @Override
        public UpgradeDeepLink createFromParcel(Parcel source) {
            return new UpgradeDeepLink();
        }

        @Override
        public UpgradeDeepLink[] newArray(int size) {
            return new UpgradeDeepLink[size];
        }
    };
}
