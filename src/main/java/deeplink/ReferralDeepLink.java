/*
 * Carries a referral or join link: a folder id, the query parameters as a map from name to value
 * list, and a DeepLinkTarget. The parser fills the fields, and a Parcel carries them in the order
 * folder id, map, target.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;

import app.models.DeepLinkTarget;

public final class ReferralDeepLink extends DeepLink {
    public String folderId;
    public LinkedHashMap<String, List<String>> groupMembers = null;
    public DeepLinkTarget link;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.folderId);
        dest.writeMap(this.groupMembers);
        dest.writeParcelable(this.link, flags);
    }

    public static final Parcelable.Creator<ReferralDeepLink> CREATOR = new Parcelable.Creator<ReferralDeepLink>() {
        @Override
        public ReferralDeepLink createFromParcel(Parcel source) {
            ReferralDeepLink deepLink = new ReferralDeepLink();
            deepLink.folderId = source.readString();
            deepLink.groupMembers = new LinkedHashMap<>();
            // readMap adds entries into the fresh LinkedHashMap created just above, so a restored
            // link always has a non-null map.
            source.readMap(deepLink.groupMembers, LinkedHashMap.class.getClassLoader());
            deepLink.link = source.readParcelable(DeepLinkTarget.class.getClassLoader());
            return deepLink;
        }

        @Override
        public ReferralDeepLink[] newArray(int size) {
            return new ReferralDeepLink[size];
        }
    };
}
