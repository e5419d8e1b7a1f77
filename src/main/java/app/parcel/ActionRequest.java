/*
 * Carries one folder or item action request between Android components as a Parcelable: the action
 * name, the ids it applies to, source and target ids, display flags and optional folders. The
 * is... predicates read the action string. applyCollections fills ids and flags from a RollTokens,
 * and setParentFolder stores a copy of a folder. The parcel holds no field names, so writeToParcel
 * and CREATOR must write and read the same fields in the same order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import folderactions.FolderActionType;
import app.shortcuts.ShortcutType;

import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.RollTokens;

import java.util.ArrayList;

import util.AppUtils;

/**
 * Request for folder/item actions such as moving, copying or saving
 * folders/items.
 * <p>
 * action = move or copy or save or include folders
 */

public final class ActionRequest implements Parcelable {

    /**
     * Every action predicate first needs this to be non-blank, so a null or blank action makes all
     * of them return false.
     */
    public String action;

    public ArrayList<String> itemIds;

    public ArrayList<String> folderIds;

    public ArrayList<String> shortcutIds;

    public ArrayList<String> extraIds;

    public String key;

    public String sourceId;

    public String targetId;

    public boolean flagged;

    public boolean showFolders;

    public boolean showItems;

    public boolean showCollections;

    public boolean showHidden;

    public boolean showDialog;

    public boolean sortable;

    public boolean enabled;

    public Folder2 folder;

    public Folder2 parentFolder;

    /**
     * -1 from the constructor means no type is set; otherwise it holds a FolderActionType ordinal,
     * as compared in isMovingFolder and set in applyCollections.
     */
    public int movingType;

    public int mode;

    /**
     * May stay null; writeToParcel stores null as -1.
     */
    public ShortcutType viewMode;

    public boolean hasItems;

    public boolean allowed;

    public boolean canSave;

    /** The folder pick is for creating a new folder, so going back hands over a new empty folder. */
    public boolean createFolder;

    /**
     * The lists are created here so createFromParcel's readStringList calls have lists to fill.
     * writeToParcel does not write enabled, hasItems or canSave, so a parcelled copy always comes
     * back with true, false and false for them.
     */
    public ActionRequest() {
        movingType = -1;
        itemIds = new ArrayList<>();
        folderIds = new ArrayList<>();
        shortcutIds = new ArrayList<>();
        extraIds = new ArrayList<>();
        showFolders = false;
        showItems = false;
        showCollections = false;
        showDialog = false;
        enabled = true;
        sortable = false;
        showHidden = false;
        viewMode = null;
    }

    /**
     * Case-insensitive, so "COPY" also counts; isSetAsFolderImage, isCreateFolderShortcuts and
     * isSelect below use exact equals instead.
     */
    public final boolean isCopy() {
        return AppUtils.isNotBlank(action) && action.equalsIgnoreCase("copy");
    }

    public final boolean isSetAsFolderImage() {
        return
                AppUtils.isNotBlank(action) && action.equals("set_as_folder_image");
    }

    public final boolean isCreateFolderShortcuts() {
        return
                AppUtils.isNotBlank(action) && action.equals("create_folder_shortcuts");
    }

    public final boolean isCreateRoll() {
        return
                AppUtils.isNotBlank(action) && action.equalsIgnoreCase("create_roll");
    }

    public final boolean isCreateItemFromHome() {
        return
                AppUtils.isNotBlank(action) && action.equalsIgnoreCase("key_create_item_from_home");
    }

    public final boolean isIncludeFolders() {
        return AppUtils.isNotBlank(action) && action.equalsIgnoreCase("include_folders");
    }

    public final boolean isMove() {
        return AppUtils.isNotBlank(action) && action.equalsIgnoreCase("move");
    }

    public final boolean isSave() {
        return AppUtils.isNotBlank(action) && action.equalsIgnoreCase("save");
    }

    public final boolean isSelect() {
        return AppUtils.isNotBlank(action) && action.equals("select");
    }

    /**
     * check for various actions that could involve type
     * folder, collection or item
     *
     * @return true if the action is one of these actions
     */
    public final boolean isSelectableAction() {
        // Only the first four names ignore case; the rest must match exactly, so "CREATE_ROLL"
        // makes isCreateRoll true but this method false.
        return AppUtils.isNotBlank(action) && (action.equalsIgnoreCase("move") ||
                action.equalsIgnoreCase("copy") ||
                action.equalsIgnoreCase("save") ||
                action.equalsIgnoreCase("include_folders")

                || action.equals("create_folder_shortcuts")

                || (action.equals("set_as_folder_image"))

                || action.equals("create_roll")
                || action.equals("key_create_item_from_home")

                || action.equals("select"));
    }

    public final boolean isMovingFolder() {
        // The default -1 never equals an ordinal, so a request with no moving type is never a
        // folder move.
        return movingType == FolderActionType.MOVING_A_FOLDER.ordinal()
                || movingType == FolderActionType.MOVING_FOLDER_COLLECTION.ordinal();
    }

    public final void setParentFolder(Folder2 parentFolder) {
        // A null argument leaves the earlier parentFolder in place; otherwise the field gets the
        // result of copy(), not the caller's instance.
        if (parentFolder != null) {
            this.parentFolder = parentFolder.copy();
        }
    }

    public final void applyCollections(RollTokens roll) {

        // These casts throw ClassCastException if RollTokens returns a List that is not an
        // ArrayList. The lists replace the ones made by the constructor.
        itemIds = (ArrayList<String>) roll.getFolderTokens();

        folderIds = (ArrayList<String>) roll.getItemTokens();

        shortcutIds = (ArrayList<String>) roll.getFolderAliasTokens();

        // movingType changes only when folderIds is empty; otherwise it keeps its prior value,
        // such as -1.
        if (AppUtils.isEmptyList(folderIds)) {
            movingType = FolderActionType.MOVING_ITEM_COLLECTION.ordinal();
        }

        // Both lists must be non-empty, e.g. three itemIds and no shortcutIds give false.
        hasItems = AppUtils.isNotEmpty(itemIds) && AppUtils.isNotEmpty(shortcutIds);

        // Reads roll.getItemTokens() again instead of the field it was assigned to.
        canSave = AppUtils.isNotEmpty(roll.getItemTokens());

        showFolders = roll.hasOwnedFolder;

        showItems = roll.hasRollItem;

        sourceId = roll.rollName;

        showCollections = roll.hasDetails;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as the strings "true" or "false" and come back through
        // Boolean.parseBoolean, which turns a null string into false.
        dest.writeString(flagged + "");
        dest.writeInt(movingType);
        dest.writeParcelable(parentFolder, 0);
        dest.writeParcelable(folder, 0);
        dest.writeStringList(itemIds);
        dest.writeStringList(folderIds);
        dest.writeString(action);
        dest.writeStringList(extraIds);
        dest.writeStringList(shortcutIds);
        dest.writeInt(mode);
        dest.writeString(sourceId);
        dest.writeString(showFolders + "");
        dest.writeString(showItems + "");
        dest.writeString(showCollections + "");
        dest.writeString(key);
        dest.writeString(targetId);
        dest.writeString(showDialog + "");
        dest.writeString(allowed + "");
        dest.writeString(sortable + "");
        dest.writeString(showHidden + "");

        // -1 marks a null viewMode, because every real ordinal is 0 or more.
        if (viewMode == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(viewMode.ordinal());
        }
        dest.writeString(createFolder + "");
    }

    public static final Creator<ActionRequest> CREATOR = new Creator<ActionRequest>() {
        public ActionRequest createFromParcel(Parcel source) {
            ActionRequest cmd = new ActionRequest();
            cmd.flagged = Boolean.parseBoolean(source.readString());
            cmd.movingType = source.readInt();
            // parentFolder is assigned directly here, so no copy() is made as setParentFolder
            // would.
            cmd.parentFolder = source.readParcelable(Folder2.class.getClassLoader());
            cmd.folder = source.readParcelable(Folder2.class.getClassLoader());
            // Fills the lists the constructor created, in the same order writeToParcel wrote them.
            source.readStringList(cmd.itemIds);
            source.readStringList(cmd.folderIds);
            cmd.action = source.readString();
            source.readStringList(cmd.extraIds);
            source.readStringList(cmd.shortcutIds);
            cmd.mode = source.readInt();
            cmd.sourceId = source.readString();
            cmd.showFolders = Boolean.parseBoolean(source.readString());
            cmd.showItems = Boolean.parseBoolean(source.readString());
            cmd.showCollections = Boolean.parseBoolean(source.readString());
            cmd.key = source.readString();
            cmd.targetId = source.readString();
            cmd.showDialog = Boolean.parseBoolean(source.readString());
            cmd.allowed = Boolean.parseBoolean(source.readString());
            cmd.sortable = Boolean.parseBoolean(source.readString());
            cmd.showHidden = Boolean.parseBoolean(source.readString());

            int viewModeId = source.readInt();
            // The int indexes ShortcutType.values(), e.g. 2 gives the third constant, so writer
            // and reader need the same enum order.
            if (viewModeId > -1) {
                cmd.viewMode = ShortcutType.values()[viewModeId];
            }
            cmd.createFolder = Boolean.parseBoolean(source.readString());
            return cmd;
        }

        public ActionRequest[] newArray(int size) {
            return new ActionRequest[size];
        }
    };
}
