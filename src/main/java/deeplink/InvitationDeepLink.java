/*
 * An invitation link built either from its parts or by parsing a URL string. The parse takes the
 * invitation token from the first path segment after "invitations/" and the folder token from the
 * first segment matching a fixed pattern; any failure comes out as a DeepLinkException. brandGroup
 * and the three flags are mutable state that travels through the Parcel with the tokens and the
 * campaign target.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import app.models.DeepLinkTarget;
import util.AppUtils;

import java.net.URL;
import java.util.regex.Pattern;

public final class InvitationDeepLink extends DeepLink {
    public final String folderToken;
    public final String invitationToken;
    public final DeepLinkTarget campaignInfo;
    public InvitationResponse brandGroup;
    public boolean isValid = false;
    public boolean isAccepted = false;
    /** Set once the invitation dialog for this link has been shown, so it is not shown twice. */
    public boolean invitationShown = false;

    /**
     * Keeps the given values as they are; brandGroup stays null and all three flags stay false.
     */
    public InvitationDeepLink(final String folderToken, final String invitationToken,
                            final DeepLinkTarget campaignInfo) throws Exception {
        this.folderToken = folderToken;
        this.invitationToken = invitationToken;
        this.campaignInfo = campaignInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(folderToken);
        out.writeString(invitationToken);
        out.writeParcelable(campaignInfo, flags);
        out.writeParcelable(brandGroup, flags);
        // Booleans travel as strings in the order isAccepted, isValid, invitationShown; the Parcel
        // constructor must read them in exactly this order.
        out.writeString(String.valueOf(isAccepted));
        out.writeString(String.valueOf(isValid));
        out.writeString(String.valueOf(invitationShown));
    }

    /**
     * Example: a value ending in "invitations/tok1/xyz-f-77" gives segments ["tok1", "xyz-f-77"];
     * "tok1" becomes the invitation token and "xyz-f-77" the folder token. The full string must
     * also parse as a URL for the campaign target.
     */
    public InvitationDeepLink(final String incomingValue) throws Exception {
        try {
            // Only the text after the first "invitations/" is used; without that marker, index 1
            // throws ArrayIndexOutOfBoundsException, which the catch wraps.
            final String[] linkedUriSegments = incomingValue.split("invitations/")[1].split("/");
            final String rawInvitationToken = linkedUriSegments[0];
            if (AppUtils.isBlank(rawInvitationToken)) {
                throw new DeepLinkException("Invalid invitation token");
            }

            invitationToken = rawInvitationToken;

            String rawFolderToken = null;
            // Matches any three characters, then "-f-", then one or more characters other than
            // "/", and requires the whole segment to match.
            final Pattern pattern = Pattern.compile(".{3}-f-[^/]+");
            // The scan starts at segment 0, the invitation token itself, and takes the first
            // segment that matches.
            for (String segment : linkedUriSegments) {
                if (pattern.matcher(segment).matches()) {
                    rawFolderToken = segment;
                    break;
                }
            }

            if (rawFolderToken == null) {
                throw new DeepLinkException("Invalid group folder token");
            }

            folderToken = rawFolderToken;
            campaignInfo = DeepLinkTarget.fromUrl(new URL(incomingValue));
        } catch (Exception e) {
            throw new DeepLinkException("Exception caught while validating invitation deep link", e);
        }
    }

    public InvitationDeepLink(Parcel in) {
        folderToken = in.readString();
        invitationToken = in.readString();
        campaignInfo = in.readParcelable(DeepLinkTarget.class.getClassLoader());
        brandGroup = in.readParcelable(InvitationResponse.class.getClassLoader());
        isAccepted = Boolean.parseBoolean(in.readString());
        isValid = Boolean.parseBoolean(in.readString());
        invitationShown = Boolean.parseBoolean(in.readString());
    }

    public static final Parcelable.Creator<InvitationDeepLink> CREATOR = new Parcelable.Creator<>() {
        public InvitationDeepLink createFromParcel(final Parcel in) {
            return new InvitationDeepLink(in);
        }

        public InvitationDeepLink[] newArray(int size) {
            return new InvitationDeepLink[size];
        }
    };
}
