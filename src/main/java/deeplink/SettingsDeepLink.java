/*
 * A link to a settings screen. The parser stores the raw URL string in url. The Parcel form holds
 * no data, and CREATOR restores an instance whose url is an empty string.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

public final class SettingsDeepLink extends DeepLink {
    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<SettingsDeepLink> CREATOR = new Parcelable.Creator<SettingsDeepLink>() {
        @Override
        public SettingsDeepLink createFromParcel(Parcel source) {
            SettingsDeepLink link = new SettingsDeepLink();
            link.url = "";
            return link;
        }

        @Override
        public SettingsDeepLink[] newArray(int size) {
            return new SettingsDeepLink[size];
        }
    };
}
