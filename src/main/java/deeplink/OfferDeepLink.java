package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link to an offer page ("//offer." host); it carries no data, the offer is opened as is.
 */
public final class OfferDeepLink extends DeepLink {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<OfferDeepLink> CREATOR = new Parcelable.Creator<OfferDeepLink>() {
        @Override
        public OfferDeepLink createFromParcel(Parcel source) {
            return new OfferDeepLink();
        }

        @Override
        public OfferDeepLink[] newArray(int size) {
            return new OfferDeepLink[size];
        }
    };
}
