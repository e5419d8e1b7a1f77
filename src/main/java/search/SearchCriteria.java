package search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

import app.contacts3.ContactItem;
import app.organization.OrganizationInfo;
import com.tallatia.tallatia.mystuff.data.Member;

/**
 * The criteria of an advanced search: query text, the tag and date filters, the owner, folder and
 * organization scope. Passed between the search screens as the "key_search_data" parcel.
 */
public final class SearchCriteria implements Parcelable {

    public String query = "";
    public boolean visible;
    /** Search only in the folder the search started from (the advanced search's within-folder switch). */
    public boolean hasFilter;
    public boolean reload;
    /** Tag filters chosen on the search screen. */
    public HashMap<String, String> filterParams = new HashMap<>();
    /** Date filters ("key_start_date" / "key_end_date") and the other selected filters. */
    public HashMap<String, String> filters = new HashMap<>();
    /** 0: everything, 1: one organization. */
    public int filterMode;
    /** Search all folders: opened in no folder, or in one that can't be searched (the within-folder switch hides). */
    public boolean showAll;
    public String organizationToken;
    public OrganizationInfo organization;
    public boolean organizationFilter;
    public String folderToken;
    public String folderId;
    public Member owner;
    /** The contacts typed into the search field; not parcelled. */
    public List<ContactItem> validContacts;

    public SearchCriteria() {}

    @SuppressWarnings("unchecked")
    protected SearchCriteria(Parcel in) {
        query = in.readString();
        visible = in.readByte() != 0;
        hasFilter = in.readByte() != 0;
        reload = in.readByte() != 0;
        filterParams = (HashMap<String, String>) in.readSerializable();
        filters = (HashMap<String, String>) in.readSerializable();
        filterMode = in.readInt();
        showAll = in.readByte() != 0;
        organizationToken = in.readString();
        organization = in.readParcelable(OrganizationInfo.class.getClassLoader());
        organizationFilter = in.readByte() != 0;
        folderToken = in.readString();
        folderId = in.readString();
        owner = in.readParcelable(Member.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeByte((byte) (hasFilter ? 1 : 0));
        dest.writeByte((byte) (reload ? 1 : 0));
        dest.writeSerializable(filterParams);
        dest.writeSerializable(filters);
        dest.writeInt(filterMode);
        dest.writeByte((byte) (showAll ? 1 : 0));
        dest.writeString(organizationToken);
        dest.writeParcelable(organization, flags);
        dest.writeByte((byte) (organizationFilter ? 1 : 0));
        dest.writeString(folderToken);
        dest.writeString(folderId);
        dest.writeParcelable(owner, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchCriteria> CREATOR = new Creator<SearchCriteria>() {
        @Override
        public SearchCriteria createFromParcel(Parcel in) {
            return new SearchCriteria(in);
        }

        @Override
        public SearchCriteria[] newArray(int size) {
            return new SearchCriteria[size];
        }
    };
}
