/*
 * Holds invitation data attached to a notification, an id, a call-to-action label and desktop and
 * mobile target URLs, filled from JSON and carried across Parcels. CREATOR rebuilds it field by
 * field through the no-argument constructor, so the read order in createFromParcel must stay in
 * step with writeToParcel.
 */
package notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Invitation implements Parcelable {

    public static final Creator<Invitation> CREATOR = new Creator<Invitation>() {
        @Override
        public Invitation createFromParcel(Parcel in) {
            // Reads the fields in the order writeToParcel writes them.
            Invitation invitation = new Invitation();
            invitation.invitationId = in.readString();
            invitation.ctaLabel = in.readString();
            invitation.desktopCtaUrl = in.readString();
            invitation.mobileCtaUrl = in.readString();
            return invitation;
        }

        @Override
        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };
    @SerializedName("invitation_id")
    private String invitationId;
    @SerializedName("cta_label")
    private String ctaLabel;
    @SerializedName("desktop_cta_url")
    private String desktopCtaUrl;
    @SerializedName("mobile_cta_url")
    private String mobileCtaUrl;

    public final String getCtaLabel() {
        return ctaLabel;
    }

    public final String getMobileCtaUrl() {
        return mobileCtaUrl;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes four strings in a fixed order. The desktop URL is written and read back even though
     * only the mobile URL has a getter.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invitationId);
        dest.writeString(ctaLabel);
        dest.writeString(desktopCtaUrl);
        dest.writeString(mobileCtaUrl);
    }
}
