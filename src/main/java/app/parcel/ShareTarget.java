/*
 * Bundles a share destination: an optional folder and item, a list of string ids and a count,
 * passed as a Parcelable. writeToParcel and CREATOR handle them in the order folder, item, ids,
 * count.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import java.util.ArrayList;
import java.util.List;

public final class ShareTarget implements Parcelable {

    public enum TargetType {
        ITEM,
        FOLDER,
        WRAP,
        QUICK_SAVE
    }

    public Folder2 folder;

    public MyStuffItem item;

    public List<String> ids;

    /**
     * Written and read on its own, with no tie to ids.size(), so the two may differ.
     */
    public int count;

    /**
     * ids is created here so createFromParcel's readStringList has a list to fill.
     */
    public ShareTarget() {
        ids = new ArrayList<>();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // folder and item may each be null, and readParcelable gives null back for them.
        dest.writeParcelable(folder, 0);
        dest.writeParcelable(item, 0);
        dest.writeStringList(ids);
        dest.writeInt(count);
    }

    public static final Creator<ShareTarget> CREATOR = new Creator<ShareTarget>() {
        public ShareTarget createFromParcel(Parcel source) {
            ShareTarget cmd = new ShareTarget();
            cmd.folder = source.readParcelable(Folder2.class.getClassLoader());
            cmd.item = source.readParcelable(MyStuffItem.class.getClassLoader());
            source.readStringList(cmd.ids);
            cmd.count = source.readInt();
            return cmd;
        }

        public ShareTarget[] newArray(int size) {
            return new ShareTarget[size];
        }
    };
}
