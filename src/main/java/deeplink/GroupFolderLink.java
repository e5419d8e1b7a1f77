/*
 * A deep link to a folder, built either from a URL string or from a Parcel. The string constructor
 * takes the folder id from the last path segment and a DeepLinkTarget from the whole URL, and
 * rethrows any failure as DeepLinkException; it leaves folder, isShared and isPinned unset.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package deeplink;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallatia.tallatia.app.data.models.InvitationResponse;

import java.net.URL;

import app.models.DeepLinkTarget;
import util.AppUtils;

public final class GroupFolderLink extends DeepLink {
    public String folderId;
    public DeepLinkTarget link;
    public InvitationResponse folder;
    public boolean isShared;
    public boolean isPinned;

    public GroupFolderLink(String spec) throws Exception {
        try {
            URL url = new URL(spec);

            String path = url.getPath();
            if (AppUtils.isNotBlank(path)) {
                // "/i/f9" gives "f9"; a blank path leaves folderId null.
                this.folderId = path.substring(path.lastIndexOf('/') + 1);
            }

            this.link = DeepLinkTarget.fromUrl(url);
        } catch (Exception ex) {
            throw new DeepLinkException("Exception caught while validating Group folder deep link", ex);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.folderId);
        dest.writeParcelable(this.link, flags);
        dest.writeParcelable(this.folder, flags);
        // Booleans are written as the strings "true" or "false", and the Parcel constructor turns
        // them back with Boolean.parseBoolean.
        dest.writeString(String.valueOf(this.isShared));
        dest.writeString(String.valueOf(this.isPinned));
    }

    public GroupFolderLink(Parcel in) {
        this.folderId = in.readString();
        this.link = in.readParcelable(DeepLinkTarget.class.getClassLoader());
        this.folder = in.readParcelable(InvitationResponse.class.getClassLoader());
        this.isShared = Boolean.parseBoolean(in.readString());
        this.isPinned = Boolean.parseBoolean(in.readString());
    }

    public static final Parcelable.Creator<GroupFolderLink> CREATOR = new Parcelable.Creator<GroupFolderLink>() {
        @Override
        public GroupFolderLink createFromParcel(Parcel source) {
            return new GroupFolderLink(source);
        }

        @Override
        public GroupFolderLink[] newArray(int size) {
            return new GroupFolderLink[size];
        }
    };
}
