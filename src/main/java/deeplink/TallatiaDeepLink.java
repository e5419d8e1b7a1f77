/*
 * A general deep link whose campaign fields can come from a URL query and whose other codes can be
 * filled by Gson through the SerializedName keys. The URL constructor fills only the four utm
 * fields; invitation code, share id, referral code and previous URL keep their "" defaults there.
 * The has methods check which values are present, and buildCampaignInfo turns the utm values into
 * a DeepLinkTarget. All eight strings travel through the Parcel in one fixed order.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import app.models.DeepLinkTarget;
import util.AppUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class TallatiaDeepLink extends DeepLink {
    /**
     * Gson reads and writes this field under the key given here.
     */
    @SerializedName("gf_invitation_code")
    private String invitationCode = "";

    @SerializedName("share_id")
    private String shareId = "";

    @SerializedName("referral_code")
    private String referralCode = "";

    @SerializedName("previous_url")
    private String previousUrl = "";

    @SerializedName("utm_campaign")
    private String utmCampaign;
    @SerializedName("utm_content")
    private String utmContent;
    @SerializedName("utm_medium")
    private String utmMedium;
    @SerializedName("utm_source")
    private String utmSource;

    /**
     * Leaves the four codes as "" but the utm fields null.
     */
    public TallatiaDeepLink() { }

    /**
     * Checks to see if there utm parameters in the deep link
     *
     * @return <code>true</code> if found or
     *          <code>false</code> otherwise
     */
    public boolean hasUtmParams() {
        return AppUtils.isNotBlank(utmCampaign)
                || AppUtils.isNotBlank(utmContent)
                || AppUtils.isNotBlank(utmMedium)
                || AppUtils.isNotBlank(utmSource);
    }

    /**
     * Checks to see if there's an invitation code and share id in the deep link
     *
     * @return <code>true</code> if both are found or
     *          <code>false</code> otherwise
     */
    public boolean hasInvitation() {
        return AppUtils.isNotBlank(invitationCode) && AppUtils.isNotBlank(shareId);
    }

    /**
     * Checks to see if there's a referral code in the deep link
     *
     * @return <code>true</code> if found or
     *          <code>false</code> otherwise
     */
    public boolean hasReferral() {
        return AppUtils.isNotBlank(referralCode);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(invitationCode);
        out.writeString(shareId);
        out.writeString(referralCode);
        out.writeString(previousUrl);
        out.writeString(utmCampaign);
        out.writeString(utmContent);
        out.writeString(utmMedium);
        out.writeString(utmSource);
    }

    /**
     * Reads the eight strings in writeToParcel's order; any change to one side must be made on the
     * other.
     */
    public TallatiaDeepLink(Parcel in) {
        this.invitationCode = in.readString();
        this.shareId = in.readString();
        this.referralCode = in.readString();
        this.previousUrl = in.readString();
        this.utmCampaign = in.readString();
        this.utmContent = in.readString();
        this.utmMedium = in.readString();
        this.utmSource = in.readString();
    }

    /**
     * A key missing from the query yields "" rather than null, unlike the no-argument constructor.
     */
    public TallatiaDeepLink(final String incomingValue) throws Exception {
        try {
            final URL url = new URL(incomingValue);
            // Each of "/", "?", "=" and "&" becomes a space. Example:
            // "utm_source=mail&utm_medium=app" becomes "utm_source mail utm_medium app", giving
            // utmSource "mail", utmMedium "app" and the other two "".
            final String query = url.getQuery() == null ? "" : url.getQuery().replaceAll("[/?=&]", " ");
            // Limit -1 keeps trailing empty tokens, so a query ending in "utm_source=" still has a
            // token after the key and gives "".
            final List<String> linkedQueryItems = new ArrayList<>(Arrays.asList(query.split(" ", -1)));
            // Adjacent separators such as "=&" leave empty tokens, which stand for empty values
            // where a value is looked up.

            utmCampaign = linkedQueryItems.contains("utm_campaign")
                    ? linkedQueryItems.get(linkedQueryItems.indexOf("utm_campaign") + 1) : "";

            utmContent = linkedQueryItems.contains("utm_content")
                    ? linkedQueryItems.get(linkedQueryItems.indexOf("utm_content") + 1) : "";

            utmMedium = linkedQueryItems.contains("utm_medium")
                    ? linkedQueryItems.get(linkedQueryItems.indexOf("utm_medium") + 1) : "";

            utmSource = linkedQueryItems.contains("utm_source")
                    ? linkedQueryItems.get(linkedQueryItems.indexOf("utm_source") + 1) : "";

        } catch (Exception e) {
            // A key that is the last token, with no separator after it, makes get(index + 1) throw
            // IndexOutOfBoundsException; that exception, like a malformed URL, is wrapped here.
            throw new DeepLinkException("Error validating copied  context URL deep link: " + incomingValue, e);
        }
    }

    public final DeepLinkTarget buildCampaignInfo() {
        // Returns null when no utm value is present, so callers must handle a null target.
        if (!hasUtmParams()) return null;

        DeepLinkTarget builderResult = new DeepLinkTarget();
        builderResult.setCampaign(utmCampaign);
        builderResult.setContent(utmContent);
        builderResult.setMedium(utmMedium);
        builderResult.setSource(utmSource);

        return builderResult;
    }

    public final String getInvitationCode() {
        return invitationCode;
    }

    public final String getPreviousUrl() {
        return previousUrl;
    }

    public final String getReferralCode() {
        return referralCode;
    }

    public final String getShareId() {
        return shareId;
    }

    public static final Parcelable.Creator<TallatiaDeepLink> CREATOR = new Parcelable.Creator<>() {
        public TallatiaDeepLink createFromParcel(Parcel in) {
            return new TallatiaDeepLink(in);
        }

        public TallatiaDeepLink[] newArray(int size) {
            return new TallatiaDeepLink[size];
        }
    };
}
