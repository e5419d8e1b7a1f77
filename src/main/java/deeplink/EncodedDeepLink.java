package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.models.DeepLinkTarget;

/**
 * A link handed over before the app was installed: the web page copies "TALLATIA::" followed by
 * this object as JSON, and the first start reads it back. It is an invitation to a folder
 * (add_account), a referral, or a direct link to open (url); a sign-up link of the web app is
 * carried as a direct link too.
 */
public final class EncodedDeepLink extends DeepLink {

    @SerializedName("type")
    public String type;

    @SerializedName("url")
    public String url;

    @SerializedName("folder_token")
    public String folderToken;

    @SerializedName("invitation_token")
    public String invitationToken;

    @SerializedName("referral_code")
    public String referralCode;

    @SerializedName("utm")
    public DeepLinkTarget source;

    public EncodedDeepLink() {
    }

    public EncodedDeepLink(String url) {
        this.type = "direct_link";
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFolderToken() {
        return folderToken;
    }

    public String getInviteToken() {
        return invitationToken;
    }

    public String getReferralCode() {
        return referralCode;
    }

    /** Campaign (UTM) data of the link. */
    public DeepLinkTarget getSource() {
        return source;
    }

    public boolean isAddAccount() {
        return "add_account".equals(type);
    }

    public boolean isReferral() {
        return "referral".equals(type);
    }

    public boolean isDirectLink() {
        return "direct_link".equals(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type);
        out.writeString(url);
        out.writeString(folderToken);
        out.writeString(invitationToken);
        out.writeString(referralCode);
        out.writeParcelable(source, flags);
    }

    public EncodedDeepLink(Parcel in) {
        type = in.readString();
        url = in.readString();
        folderToken = in.readString();
        invitationToken = in.readString();
        referralCode = in.readString();
        source = in.readParcelable(DeepLinkTarget.class.getClassLoader());
    }

    public static final Parcelable.Creator<EncodedDeepLink> CREATOR = new Parcelable.Creator<>() {
        public EncodedDeepLink createFromParcel(Parcel in) {
            return new EncodedDeepLink(in);
        }

        public EncodedDeepLink[] newArray(int size) {
            return new EncodedDeepLink[size];
        }
    };
}
