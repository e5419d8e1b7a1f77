/*
 * Models one folder of the user's stuff, filled by Gson from server JSON and passed between
 * Android components through a Parcel. A folder carries its ancestors, its child folders and its
 * items; the code reads the first ancestor as the top of the path and the last as the direct
 * parent. Many predicates classify a folder by its token (fixed "/mystuff/..." paths or a roll
 * key) and by its permission letters through PermissionLetters. Sorting goes through getSortBy and
 * getSortDirection, which may create or replace the sort preferences, and then sorts the children
 * or items list in place. Identity is the token alone, while contentEquals compares the shown
 * fields recursively, and copies share most referenced objects with their source.
 */
package com.tallatia.tallatia.mystuff.data;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.ConfirmationGate;
import com.tallatia.tallatia.app.data.models.FolderPreferences;
import com.tallatia.tallatia.app.data.models.FolderUi;
import com.tallatia.tallatia.app.data.models.FolderViewSettings;
import com.tallatia.tallatia.app.data.models.OrganizationPermissions;
import com.tallatia.tallatia.app.data.models.SortOrder;
import com.tallatia.tallatia.app.data.models.SortPreferences;
import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.app.data.models.Streaks;
import util.AppUtils;
import config.FeatureFlags;
import app.sorting.ModelSortComparator;
import app.sorting.ModelOrderComparator;
import app.sorting.ModelTypeComparator;
import app.sorting.Highlights;
import app.sorting.ItemTypeComparator;
import app.sorting.MyStuffAlbumComparator;
import app.sorting.MyStuffItemComparator;
import app.sorting.MyStuffTrackComparator;
import app.sorting.PictureDateComparator;
import app.sorting.ReactionComparator;
import app.sorting.ReactionCountComparator;
import app.sorting.TitleNameComparator;
import app.ui.common.ResourceUtils;
import api.errors.ErrorResponse;
import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import app.permissions.PermissionLetters;
import com.google.gson.Gson;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import com.google.gson.annotations.SerializedName;

public class Folder2 implements Parcelable {


    
    /**
     * Builds a bare folder: a name or token that AppUtils reports blank becomes an empty string,
     * and both are trimmed, so " abc " and "abc" give equal folders. Permission starts as "R" and
     * the layout starts in "user" mode with fresh view settings, so layout readers such as
     * isGalleryView find a FolderPreferences at once. The ancestors, children and items lists come
     * from the field initializers, so they start empty, never null.
     */
    public static Folder2 create(String folderName, @NonNull String token) {
        if (AppUtils.isBlank(folderName)) folderName = "";
        if (AppUtils.isBlank(token)) token = "";
        Folder2 f =  new Folder2();
        f.name = folderName.trim();
        f.token = token.trim();
        f.permission = "R";

        FolderPreferences folderPreferences = new FolderPreferences();
        folderPreferences.setMode("user");
        folderPreferences.setUserSettings(new FolderViewSettings());
        f.layout = folderPreferences;
        return f;
    }

    /**
     * Makes the pseudo folder that lists group folders (token "/mystuff/folders/group_folders")
     * with the given list as its children; the list is stored as is, not copied. It also changes
     * every given folder: each gets one more group-list folder appended to its ancestors, which
     * becomes its direct parent for getParentFolder. Calling this twice with the same folders
     * appends two such ancestors to each.
     */
    public static Folder2 createGroupFolder(@NonNull String folderName, List<Folder2> folders, boolean hasChildren) {
        Folder2 f = create(folderName, "/mystuff/folders/group_folders");
        for (Folder2 rf: folders){
            // The recursive call passes an empty list, so its loop does nothing and the recursion
            // stops after one level. The appended ancestor has no children, unlike the folder
            // returned to the caller.
            rf.getAncestors().add(createGroupFolder(folderName, new ArrayList<>(), hasChildren));
        }
        f.children = folders;
        f.hasChildren = hasChildren;
        return f;
    }

    /**
     * Builds the folder of rolls that belongs to another folder. Its token is the roll token plus
     * the separator and "Key_Rolls_From_Folder", so isRollFolder holds for it. For example, "abc"
     * becomes "abc/Key_Rolls_From_Folder" where File.separator is "/". A blank roll token gives
     * "/Key_Rolls_From_Folder".
     */
    public static Folder2 createFromKey(@NonNull String folderName, @NonNull String rollToken) {
        if (AppUtils.isBlank(rollToken)) rollToken = "";
        return create(folderName, buildRollKey(rollToken));
    }

    /**
     * Returns the token part before the first separator, or an empty string when the token is
     * blank. "abc/Key_Rolls_From_Folder" gives "abc", while a special token such as
     * "/mystuff/folders/offline" gives an empty string, because String.split yields an empty first
     * element for a leading separator.
     */
    @NonNull
    public static String getRootSegment(@NonNull Folder2 f) {
        if(AppUtils.isNotBlank(f.token)){
            return f.token.split(File.separator)[0];
        }
        return "";
    }

    /**
     * This is the inverse of pathFromToken and getTokenWithoutRollKey for a token without
     * separators. The roll token is not checked here; createFromKey replaces a blank one first.
     */
    public static String buildRollKey(@NonNull String rollToken){
        return rollToken+ File.separator +"Key_Rolls_From_Folder";
    }

    /**
     * Root Folder could be the first folder in the group hierarchy or the folder being shared.
     * Would return the root folder only if this folder is in any group hierarchy, else NULL.
     */
    public final Folder2 getGroupRootFolder(){
        if(!isGroupFolder) {
            return null;
        } else if(isRootOfGroupFolder) {
            // The copy keeps a reference to this folder's ancestor list rather than a copied list.
            return copyWithAncestors();
        } else {
            // Walks from the last ancestor (the direct parent) toward the first, so the group root
            // nearest to this folder is the one returned.
            for(ListIterator<Folder2> li = ancestors.listIterator(ancestors.size()); li.hasPrevious(); ) {
                Folder2 a = li.previous();
                if(a.isRootOfGroupFolder){
                    return a.copyWithAncestors();
                }
            }
        }
        return null;
    }

    /**
     * Returns the closest group root among the ancestors, only when this folder is in a group hierarchy.
     */
    public final Folder2 getLastGroupRootFolder(){
        // The result only gates the search. When this folder is itself a group root, the loop
        // still looks only at the ancestors and returns null if none of them is a root.
        Folder2 preCache = getGroupRootFolder(); // only searched when this folder is in a group hierarchy
        if(preCache != null){
            for(ListIterator<Folder2> li = ancestors.listIterator(ancestors.size()); li.hasPrevious(); ) {
                Folder2 rf = li.previous();
                if(rf.isRootOfGroupFolder){
                    return rf.copyWithAncestors();
                }
            }
        }
        return null;
    }

    /**
     * Closest ancestor that is the root of a group folder, or null if there is none
     */
    public final Folder2 getRootChild(){
        // Same nearest-first search as above, but it returns the ancestor object itself, not a
        // copy. Changing the result therefore changes the folder held in this folder's ancestor
        // list.
        for(ListIterator<Folder2> li = ancestors.listIterator(ancestors.size()); li.hasPrevious(); ) {
            Folder2 rf = li.previous();
            if(rf.isRootOfGroupFolder)
                return rf;
        }
        return null;
    }

    /**
     * Iterates all the ancestors to verify if there are nested group roots:
     * two or more roots among the ancestors, or this group root placed under another group folder.
     */
    public final boolean hasNestedGroupRoots(){
        // Counts group roots among the ancestors from the top down. With ancestors [A root, B
        // plain, C root], the count reaches 2 at C and the method returns true. A folder that is
        // itself a group root returns true at the first group-folder ancestor, even when none of
        // them is a root. An empty ancestor list gives false.
        int nestedCount = 0;
        for (int i = 0; i < ancestors.size(); i++) {
            Folder2 f = ancestors.get(i);
            if(f.isRootOfGroupFolder) nestedCount++;
            if(nestedCount >= 2)
                return true;
            if(isGroupFolder && isRootOfGroupFolder && f.isGroupFolder) return true;
        }
        return false;
    }

    public final boolean hasChildren() {
        return hasChildren;
    }

    public final List<Folder2> getChildren() {
        return children;
    }

    /**
     * Sorts the children list in place and returns that same list, so anyone holding getChildren
     * sees the new order. Recents and favorites, and any folder under the manual sort, keep the
     * order the server sent.
     */
    public final List<Folder2> getSortedChildren() {
        if (!isRecentFolder() && !isFavoritesFolder()) {
            // getSortBy can replace the sort preferences of a manually sorted roll folder with a
            // title_name sort, so it is called before the manual check.
            getSortBy();
            if (!getSortBy().equals("manual")) {
                String sortBy = getSortBy();
                String sortDirection = getSortDirection();
                // Any direction other than exactly "asc" sorts descending here, including "desc"
                // and "ASC". A missing direction reads as "asc". getItemComparator instead treats
                // only "desc" as descending.
                boolean descending = !sortDirection.equals("asc");
                Comparator comparator;
                if (sortBy.equals("title_name")) {
                    comparator = new ModelOrderComparator(0, descending);
                } else if (sortBy.equals("created_at")) {
                    comparator = new MyStuffItemComparator(0, descending);
                } else if (sortBy.equals("item_type") || sortBy.equals("my_reaction")
                        || sortBy.equals("reaction_count") || sortBy.equals("date_picture_taken")) {
                    comparator = new ModelOrderComparator(0, descending);
                } else if (sortBy.equals("updated_at")) {
                    comparator = new ModelTypeComparator(0, descending);
                } else if (sortBy.equals("creator_label")) {
                    comparator = new ModelSortComparator(0, descending);
                } else {
                    // Sort fields not listed above, including the "default" that getSortBy returns
                    // for a missing field, sort ascending whatever the direction says.
                    comparator = new ModelOrderComparator(0, false);
                }
                // The comparator is raw, so the children are compared as plain objects by whatever
                // that comparator class accepts.
                Collections.sort(children, comparator);
            }
            return children;
        }
        return children;
    }

    public final int getAuthoredWrapsCount() {
        return authoredWrapsCount;
    }

    public final Folder2 getAuthoredWraps() {
        return authoredWraps;
    }

    public final boolean isInTrash() {
        return inTrash;
    }

    public final String getVisualCompletionStatus() {
        return visualCompletionStatus;
    }


    public final void setAuthoredWraps(Folder2 authoredWraps) {
        this.authoredWraps = authoredWraps;
    }

    public final boolean hasItems() {
        return hasItems;
    }

    public final List<MyStuffItem> getItems() {
        return items;
    }

    /**
     * Sorts the items list in place under the same skip rules as getSortedChildren. Any exception
     * thrown by the comparator is logged with the current sort field and direction, and the list
     * is returned anyway.
     */
    public final List<MyStuffItem> getSortedItems() {
        if (isRecentFolder() || isFavoritesFolder() || getSortBy().equals("manual")) {
            return items;
        }
        try {
            Comparator<MyStuffItem> itemComparator = getItemComparator();
            Collections.sort(items, itemComparator);
        } catch (Exception e) {
            Logger2.logInfo("Sort by = " + getSortBy() + ", Sort direction = " + getSortDirection());
            Logger2.logInfo("Exception caught when sorting items " + e);
        }
        return items;
    }

    /**
     * Same in-place sort as getSortedItems, but nothing is returned and comparator exceptions
     * reach the caller.
     */
    public final void sortItems() {
        if (!isRecentFolder() && !isFavoritesFolder() && !getSortBy().equals("manual")) {
            Comparator<MyStuffItem> itemComparator = getItemComparator();
            Collections.sort(items, itemComparator);
        }
    }


    /**
     * Sorted items, limited to image and video items when the gallery view shows images only.
     */
    public final List<MyStuffItem> getSortedItemsFor(@NonNull SpecialFoldersInfo specialFolders) {
        // Recents and favorites come back unsorted and unfiltered. Otherwise the items are sorted
        // in place, unless the sort is manual.
        if (isRecentFolder() || isFavoritesFolder()) return items;
        if (!getSortBy().equals("manual")) {
            Comparator<MyStuffItem> itemComparator = getItemComparator();
            Collections.sort(items, itemComparator);
        }
        // isGalleryView runs first and creates a layout when none is set, so the getViewOptions
        // call after it never sees a null layout. When all three conditions hold, the result is a
        // new list with only image and video items, and changes to it do not reach the folder's
        // items.
        if(isGalleryView() && layout.getViewOptions().isImageItemsOnly() && canSortItems(specialFolders))
            return getItemsWithImages();
        return items;
    }

    public final List<Folder2> getAncestors() {
        return ancestors;
    }

    public final void setBgColorRgb(int[] bgColorRgb) {
        this.bgColorRgb = bgColorRgb;
    }

    /** True for the copy of a folder kept in the Offline folder (not the folder itself). */
    public final boolean isOfflineCopy() {
        return offlineCopy;
    }

    public final boolean isOfflineFolder() {
        return token.equals("/mystuff/folders/offline");
    }

    public final boolean isZentaVoFolder() {
        return token.equals("/mystuff/folders/group_folders");
    }

    /**
     * Matches any token that contains the roll key marker, such as those built by createFromKey
     * and buildRollKey.
     */
    public final boolean isRollFolder() {
        return token.contains("Key_Rolls_From_Folder");
    }

    public final void setPermission(String permission) {
        this.permission = permission;
    }

    public final void setAuthoredWrapsCount(int authoredWrapsCount) {
        this.authoredWrapsCount = authoredWrapsCount;
    }

    public final void setInTrash(boolean inTrash) {
        this.inTrash = inTrash;
    }

    public final void setVisualCompletionStatus(String visualCompletionStatus) {
        this.visualCompletionStatus = visualCompletionStatus;
    }


    public final void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Contributor getCreatorInfo() {
        return creatorInfo;
    }

    public final void setCreatorInfo(Contributor creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    /**
     * Reads the server flags has_children and has_items, not the lists, so a folder whose lists
     * were not loaded can still count as non-empty.
     */
    public final boolean isEmptyFolder() {
        return !hasChildren && !hasItems;
    }

    /**
     * Also counts a roll folder among the loaded children as content, which isEmptyFolder does
     * not.
     */
    public final boolean isEmptyForDisplay() {
        return !hasChildren && !hasItems && !hasRollChild();
    }

    /**
     * Only the last ancestor, the direct parent, is tested.
     */
    public final boolean hasRollAncestor() {
        return (AppUtils.isNotEmpty(ancestors)
                && ancestors.get(ancestors.size() - 1).isRollFolder());
    }

    public final boolean hasRollChild() {
        return getLastRollChild() != null;
    }

    /**
     * Scans the children from the end, so when several roll folders are present the last one is
     * returned. Null or empty children give null.
     */
    public final Folder2 getLastRollChild() {
        if(AppUtils.isEmptyList(children)) return null;
        for(int i = children.size()-1; i >=0; i--){
            Folder2 rf = children.get(i);
            if(rf.isRollFolder()) return rf;
        }
        return null;
    }

    public final boolean isFavorite() {
        return favorite;
    }

    public final void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public final void setSort(SortPreferences sort) {
        this.sort = sort;
    }

    public final void setItems(List<MyStuffItem> items) {
        this.items = items;
    }

    /**
     * True when the items list exists but has_items is false, and the children are either flagged
     * absent or are exactly one roll folder. For example, hasItems false with children [roll
     * child] gives true even though hasChildren is true. The null checks on the single child and
     * its token come before isRollFolder, so that call cannot fail on a null token.
     */
    public final boolean isSingleRollFolder() {
        return (items != null && !hasItems)
                && ((children != null && !hasChildren)
                || (children != null && children.size() == 1 && children.get(0) != null && children.get(0).token != null && children.get(0).isRollFolder()));
    }

    public final void setOrganizationRoot(boolean organizationRoot) {
        this.organizationRoot = organizationRoot;
    }

    public final void setManagedByOrganization(boolean managedByOrganization) {
        this.managedByOrganization = managedByOrganization;
    }

    public final void setGroupFolder(boolean groupFolder) {
        isGroupFolder = groupFolder;
    }

    public final void setRootOfGroupFolder(boolean rootOfGroupFolder) {
        isRootOfGroupFolder = rootOfGroupFolder;
    }

    public final void setFolderType(String folderType) {
        this.folderType = folderType;
    }

    public final String getFolderType() {
        return folderType;
    }

    public final void setChildren(List<Folder2> children) {
        this.children = children;
    }

    public final void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public final void setHasItems(boolean hasItems) {
        this.hasItems = hasItems;
    }

    // Property-style accessors under the names the Room DAO (app/data/dao/FolderDaoImpl) reads and
    // writes the Folder columns by.

    public final boolean getHasChildren() {
        return hasChildren;
    }

    public final boolean getHasItems() {
        return hasItems;
    }

    public final String getPermission() {
        return permission;
    }

    public final boolean getInTrash() {
        return inTrash;
    }

    public final boolean getFavorite() {
        return favorite;
    }

    public final String getAliasPermissions() {
        return aliasPermissions;
    }

    public final boolean getExampleFolder() {
        return exampleFolder;
    }

    public final boolean getContainsGroupFolder() {
        return containsGroupFolder;
    }

    public final boolean getOrganizationRoot() {
        return organizationRoot;
    }

    public final boolean getManagedByOrganization() {
        return managedByOrganization;
    }

    public final SortPreferences getSort() {
        return sort;
    }

    /** Column isRootOfGF. */
    public final boolean isRootOfGF() {
        return isRootOfGroupFolder;
    }

    public final void setRootOfGF(boolean rootOfGF) {
        this.isRootOfGroupFolder = rootOfGF;
    }

    /** Column imageToken: the token of the folder's image. */
    public final String getImageToken() {
        return imageInfoToken;
    }

    public final void setImageToken(String imageToken) {
        this.imageInfoToken = imageToken;
    }

    /** Column areNotificationsMuted. */
    public final boolean getAreNotificationsMuted() {
        return notificationsMuted;
    }

    public final void setAreNotificationsMuted(boolean areNotificationsMuted) {
        this.notificationsMuted = areNotificationsMuted;
    }

    public final String getToken() {
        return token;
    }

    /**
     * Strips a roll key down to the token of the folder it belongs to: "abc/Key_Rolls_From_Folder"
     * gives "abc". It cuts at the first separator, so a token that starts with a separator gives
     * an empty string. A token with the marker but no separator is returned whole, and a blank
     * token gives an empty string.
     */
    public final String getTokenWithoutRollKey() {
        if (AppUtils.isBlank(token)) {
            return "";
        }
        String separator = File.separator;
        if (token.contains(separator) && token.contains("Key_Rolls_From_Folder")) {
            return token.substring(0, token.indexOf(separator));
        }
        return token;
    }

    /**
     * A gallery folder counts as empty when it has no children, or only one roll child, and has no
     * items to show in the active mode. That means no items at all when all items are viewed, and
     * no image or video items otherwise. getSortedChildren sorts the children in place as a side
     * effect.
     */
    public final boolean isEmptyGalleryFolder() {
        if(!isGalleryView()) return false;
        boolean childrenFlag = getSortedChildren().isEmpty() ||
                (children != null && children.size() == 1 && children.get(0) != null && children.get(0).token != null && children.get(0).isRollFolder());
        if(!childrenFlag) return false;

        // The layout is not null here, because isGalleryView above created one when it was
        // missing.
        if(layout.getViewOptions().isViewingAllItems()){
            return items.isEmpty();
        }
        return getItemsWithImages().isEmpty();

    }

    public final void setAncestors(List<Folder2> ancestors) {
        this.ancestors = ancestors;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isGroupFolder() {
        return isGroupFolder;
    }

    public final boolean isRootOfGroupFolder() {
        return isRootOfGroupFolder;
    }

    public final boolean isSharedPermission() {
        return PermissionLetters.canManage(permission);
    }


    public final boolean hasFullControl(){
        return PermissionLetters.hasFullControl(permission);
    }


    public final boolean hasViewerPermission() {
        return PermissionLetters.canContribute(permission);
    }



    public final boolean hasEditorPermission() {
        return PermissionLetters.canEdit(permission);
    }

    /** A top-level folder (no ancestors); its header shows its bare name. */
    public final boolean isRootFolder() {
        // A null ancestor list counts the same as an empty one.
        return ancestors == null || ancestors.isEmpty();
    }

    /**
     * sort is read directly rather than through getSortBy, so a null sort means no reordering, not
     * a new default.
     */
    public final boolean canReorderItems() {
        // Items are dragged into place only under the manual sort (never in a roll folder, see
        // getSortBy), by a user who may contribute, and not in an offline copy.
        return sort != null && sort.isManualSort() && !isRollFolder()
                && PermissionLetters.canContribute(permission) && !offlineCopy;
    }

    /**
     * Looks for the letter "I" in the permission string directly rather than asking
     * PermissionLetters.
     */
    public final boolean hasInvitePermission() {
        String permission = this.permission;
        return AppUtils.isNotBlank(permission) && permission.contains("I");
    }

    /**
     * Needs the contribute permission. An organization root and an offline copy are never
     * editable, whatever their letters.
     */
    public final boolean isEditable() {
        return PermissionLetters.canContribute(permission) && !organizationRoot && !offlineCopy;
    }



    public final boolean hasAliasToken() {
        return AppUtils.isNotBlank(aliasToken);
    }

    public final void setAliasToken(String aliasToken) {
        this.aliasToken = aliasToken;
    }

    public final String getShareToken() {
        return shareToken;
    }

    public final boolean isNotificationsMuted() {
        return notificationsMuted;
    }

    public final boolean isAllowMentionNotification() {
        return allowMentionNotification;
    }


    /**
     * Returns a new list on every call, holding the items that are images or videos in their
     * current order.
     */
    public final ArrayList getItemsWithImages() {
        ArrayList<MyStuffItem> myStuffItems = new ArrayList<>();
        for (MyStuffItem item : items) {
            if (item.isImage() || item.isVideo()) {
                myStuffItems.add(item);
            }
        }
        return myStuffItems;
    }

    /**
     * True as soon as one item is neither an image nor a video. An empty item list gives false.
     */
    public final boolean hasUnprocessedItems() {
        for (MyStuffItem item : items) {
            if (!item.isImage() && !item.isVideo()) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasItemsWithImageInfo() {
        for (MyStuffItem item : items) {
            if (item.hasImageInfo()) {
                return true;
            }
        }
        return false;
    }


    public final int[] getBgColorRgb() {
        return bgColorRgb;
    }

    public final String getDisplayMode() {
        return displayMode;
    }

    public final void setDisplayMode(String displayMode) {
        this.displayMode = displayMode;
    }

    public final int getCommentCount() {
        return commentCount;
    }

    /**
     * True for "hybrid" and "color" in any letter case. Any other mode, and a blank one, gives
     * false.
     */
    public final boolean isImageDisplay() {
        return AppUtils.isNotBlank(displayMode) && (displayMode.equalsIgnoreCase("hybrid") || displayMode.equalsIgnoreCase("color"));
    }

    /** How the folder's background is drawn: "image", "color" or "hybrid" (the display mode). */
    public final String getBackgroundType() {
        return displayMode;
    }

    public final boolean isColorDisplay() {
        return AppUtils.isNotBlank(displayMode) && (displayMode.equalsIgnoreCase("color"));
    }

    public final boolean isHybridDisplay() {
        return AppUtils.isNotBlank(displayMode) && (displayMode.equalsIgnoreCase("hybrid"));
    }

    public final Branding getBranding() {
        return branding;
    }

    public final void setBranding(Branding branding) {
        this.branding = branding;
    }

    /**
     * Only real custom branding counts. It is excluded when there is no Branding, the mode is
     * blank, "none" or "tallatia", the folder is in the trash, or the mode is "custom" or "inherit"
     * with default branding. "inherit" is also excluded when there is no branding object id.
     */
    public final boolean hasCustomBranding() {
        final Branding brand = this.branding;
        final String mode = this.brandingMode;
        return brand != null
                && !AppUtils.isBlank(mode)
                && !inTrash
                && !mode.equalsIgnoreCase("none")
                && !mode.equalsIgnoreCase("tallatia")
                && !( mode.equalsIgnoreCase("custom") && brand.isTallatiaBranding() )
                && !( mode.equalsIgnoreCase("inherit") && brand.isTallatiaBranding() )
                && ! (mode.equalsIgnoreCase("inherit") && AppUtils.isBlank(brand.getBrandingObjectId()) );
    }

    public final String getBrandingMode() {
        return brandingMode;
    }

    public final String getBrandingObjectId() {
        return brandingObjectId;
    }

    /**
     * Blank alias permissions read as "R", so contentEquals treats null and blank alias
     * permissions as the same.
     */
    public final String getShortcutPermissions() {
        return (AppUtils.isBlank(aliasPermissions) ? "R" : aliasPermissions);
    }

    public final void setAliasPermissions(String aliasPermissions) {
        this.aliasPermissions = aliasPermissions;
    }

    public final boolean isContainsGroupFolder() {
        return containsGroupFolder;
    }

    /**
     * The permission test settles both checks: a folder with any permission is neither alias-only
     * nor a link item. An alias token with no permission makes it alias-only; no alias token and
     * no permission makes it a link item.
     */
    public final boolean isAliasOnly() {
        return AppUtils.isNotBlank(aliasToken) && AppUtils.isBlank(permission);
    }

    public final boolean isLinkItem() {
        return !AppUtils.isNotBlank(aliasToken) && AppUtils.isBlank(permission);
    }

    public final String getCreatedAt() {
        return createdAt;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }

    public final boolean isDisableSuggestions() {
        return disableSuggestions;
    }

    public final boolean isExampleFolder() {
        return exampleFolder;
    }


    public final boolean isOrganizationRoot() {
        return organizationRoot;
    }

    /**
     * Searches the ancestors from the top down and returns the first organization root's token.
     * This folder itself is not considered, and null means no ancestor is an organization root.
     */
    public final String getOrganizationRootToken() {
        for (Folder2 ancestor : ancestors) {
            if (ancestor.organizationRoot) {
                return ancestor.token;
            }
        }
        return null;
    }

    public final String getTrashFolderToken() {
        return trashFolderToken;
    }

    public final String getReviewLaterFolderToken() {
        return reviewLaterFolderToken;
    }

    public final String getEmailFolderToken() {
        return emailFolderToken;
    }

    public final String getOrganizationFolderToken() {
        return organizationFolderToken;
    }

    public final String getOrganizationName() {
        return organizationName;
    }

    public final void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    /**
     * Maps each selected entry to the position it takes after a move around an anchor position.
     * Whether the selection is folders or items is decided by its first element only. Children or
     * items are then scanned in list order, matched with equals (the token for folders), and the
     * scan stops once every selected entry is found. Selected entries not in the list are left out
     * of the map. A null or empty selection throws IllegalStateException.
     */
    public final LinkedHashMap getSelectedPositions(int firstOrLastSelectedItemPos, ArrayList selectedData) throws IllegalStateException {
        if (AppUtils.isEmptyList(selectedData)) {
            throw new IllegalStateException("selected data cannot be null or empty");
        }
        if (AppUtils.isEmptyList(selectedData)) {
            throw new IllegalStateException("selected data cannot be null or empty");
        }
        int gridSelectedItemCount = selectedData.size();
        // The selection is known to be non-empty at this point, so only the type of its first
        // element matters.
        boolean isForFolder = AppUtils.isNotEmpty(selectedData) && selectedData.get(0) instanceof Folder2;
        LinkedHashMap<Object, Integer> myStuffItemsIntegerLinkedHashMap = new LinkedHashMap<>();
        try {
            if (isForFolder) {
                for (int i = 0; i < children.size(); i++) {
                    Folder2 testFolder = children.get(i);
                    if (selectedData.contains(testFolder)) {
                        myStuffItemsIntegerLinkedHashMap.put(testFolder, i);
                        if (myStuffItemsIntegerLinkedHashMap.size() == gridSelectedItemCount) {
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < items.size(); i++) {
                    MyStuffItem testItem = items.get(i);
                    if (selectedData.contains(testItem)) {
                        myStuffItemsIntegerLinkedHashMap.put(testItem, i);
                        if (myStuffItemsIntegerLinkedHashMap.size() == gridSelectedItemCount) {
                            break;
                        }
                    }
                }
            }

        } catch (ClassCastException e) {
            // A ClassCastException raised while matching entries reaches the caller as
            // IllegalStateException.
            throw new IllegalStateException("Illegal state " + e.getMessage());
        }
        // The entries are in list order. Those before the anchor all get anchor minus one, and
        // those at or after it get consecutive positions starting at the anchor. For example,
        // found indices 1, 4 and 6 with anchor 5 give 4, 4, and then 5, with the anchor rising to
        // 6.
        for (Map.Entry<Object, Integer> entry : myStuffItemsIntegerLinkedHashMap.entrySet()) {
            if (entry.getValue() < firstOrLastSelectedItemPos) {
                entry.setValue(firstOrLastSelectedItemPos - 1);
            } else {
                entry.setValue(firstOrLastSelectedItemPos);
                firstOrLastSelectedItemPos++;
            }
        }
        return myStuffItemsIntegerLinkedHashMap;
    }

    public final void setThumbColorUrl(String thumbColorUrl) {
        this.thumbColorUrl = thumbColorUrl;
    }

    public final String getThumbColorUrl() {
        return thumbColorUrl;
    }

    public final boolean isRecentFolder() {
        return token.equals("/mystuff/recent-faves/recent");
    }

    public final boolean isFavoritesFolder() {
        return token.equals("/mystuff/recent-faves/favorites");
    }

    /**
     * The special folders (home, trash, recents, favorites, offline, email, group folders list...)
     * have path tokens under "/mystuff/"; user folders have plain tokens.
     */
    public final boolean isSpecialFolder() {
        // Unlike the exact-token checks above, this one tolerates a null token and returns false
        // for it.
        return token != null && token.startsWith("/mystuff/");
    }

    /** Whether the given special folders (trash, review later, email...) include this folder. */
    public final boolean isSpecialFolder(SpecialFoldersInfo specialFoldersInfo) {
        return specialFoldersInfo.isSpecialFolder(this);
    }

    /**
     * A folder the app keeps itself, which items can't be saved into by name.
     */
    public final boolean isSystemFolder() {
        // Uses the same "/mystuff/" prefix rule as isSpecialFolder.
        return isSpecialFolder();
    }

    // Virtual folders listing items from many folders, told by their folder type.

    public final boolean isSearchResults() {
        return "search_results".equals(folderType);
    }

    public final boolean isTagFolder() {
        return "tag".equals(folderType);
    }

    /**
     * The group folder holding this folder: its closest ancestor that is a group root; null
     * outside a group.
     */
    public final Folder2 getParentGroupFolder() {
        // Returns the shared ancestor object from getRootChild, not a copy.
        return getRootChild();
    }

    /**
     * The folder's view options in the active (folder or user) mode.
     */
    @NonNull
    public final ViewOptions getViewSettings() {
        // When no layout is set, this returns a fresh ViewOptions that is not stored, so changes
        // to it are lost. getViewOptions instead stores a new layout.
        return layout != null ? layout.getViewOptions() : new ViewOptions();
    }

    /**
     * Inside a group folder (not its root) the permission is inherited from the group.
     */
    public final boolean isInheritedPermission() {
        return isGroupFolder && !isRootOfGroupFolder;
    }

    /**
     * Creators are shown on the items unless the folder hides its members.
     */
    public final boolean isCreatorVisible() {
        // A missing ui counts as showing creators.
        return ui == null || !ui.getViewingMembersDisabled();
    }

    /**
     * The user can open the folder: it has a permission and is not trashed.
     */
    public final boolean isAccessible() {
        return !inTrash && AppUtils.isNotBlank(permission);
    }

    /** Accessible as above and not anywhere under the trash. */
    public final boolean isAccessible(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        // isTrashedOrInAncestor can set the folder's inTrash flag as a side effect.
        return isAccessible() && !isTrashedOrInAncestor(specialFoldersInfo);
    }

    /** The items of this folder and of all its sub-folders, depth first. */
    public final List<MyStuffItem> getAllSortedItems() {
        // Collects the whole subtree depth first: this folder's items, then each child's items,
        // with the children in sorted order. Every folder reached has its items and children
        // sorted in place. Only the children and items already loaded take part, and the recursion
        // goes as deep as the loaded tree.
        List<MyStuffItem> all = new ArrayList<>(getSortedItems());
        for (Folder2 child : getSortedChildren()) {
            all.addAll(child.getAllSortedItems());
        }
        return all;
    }

    /** The folder's header (its description) is hidden by its view options. */
    public final boolean hasHiddenDetails() {
        // getViewSettings never returns null, so a folder without a layout reads as not hiding its
        // header.
        return "hide".equals(getViewSettings().getHeaderState());
    }

    /** A group folder whose owner covers its members' plans (sponsored_by_owner). */
    public final boolean isSponsored() {
        return sponsoredByOwner;
    }

    public final boolean hasCustomImage() {
        // A null imageInfo counts as no custom image.
        return imageInfo != null && imageInfo.hasAnyUrl();
    }

    public final String getOrganizationToken() {
        return organizationToken;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public final void setNotificationMuted(boolean notificationMuted) {
        this.notificationsMuted = notificationMuted;
    }

    public final void setAllowMentionNotification(boolean allowMentionNotification) {
        this.allowMentionNotification = allowMentionNotification;
    }

    public final void setBrandingMode(String brandingMode) {
        this.brandingMode = brandingMode;
    }

    public final void setBrandingObjectId(String brandingObjectId) {
        this.brandingObjectId = brandingObjectId;
    }

    public final void setExampleFolder(boolean exampleFolder) {
        this.exampleFolder = exampleFolder;
    }

    /**
     * Expects a layout to be set already; unlike getViewOptions, this does not create one, so a
     * null layout throws here. setShowReactions, areReactionsShown, isCompactLayout and
     * setLayoutView rely on the same precondition.
     */
    public final void setImageItemsOnly(boolean imageItemsOnly) {
        if (imageItemsOnly) {
            layout.getViewOptions().showImageItemsOnly();
        } else {
            layout.getViewOptions().showAllItems();
        }
    }

    public final void setShowReactions(boolean showReactions) {
        if (showReactions) {
            layout.getViewOptions().setReactionViewOption("show");
        } else {
            layout.getViewOptions().setReactionViewOption("hide");
        }
        // Keeps the public showingReactions field in step with the view option it just wrote.
        showingReactions = showReactions;
    }

    public final boolean areReactionsShown() {
        // Answers from the view option, not from showingReactions, so it follows a later
        // setViewOptions even though that call leaves the field untouched.
        return layout.getViewOptions().getReactionViewOption().equalsIgnoreCase("show");
    }

    public final Highlights getHighlights() {
        return highlights;
    }

    public final void setContainsGroupFolder(boolean containsGroupFolder) {
        this.containsGroupFolder = containsGroupFolder;
    }

    public final void setDisableSuggestions(boolean disableSuggestions) {
        this.disableSuggestions = disableSuggestions;
    }

    public final void setTrashFolderToken(String trashFolderToken) {
        this.trashFolderToken = trashFolderToken;
    }

    public final void setReviewLaterFolderToken(String reviewLaterFolderToken) {
        this.reviewLaterFolderToken = reviewLaterFolderToken;
    }

    public final void setEmailFolderToken(String emailFolderToken) {
        this.emailFolderToken = emailFolderToken;
    }

    public final void setOrganizationFolderToken(String organizationFolderToken) {
        this.organizationFolderToken = organizationFolderToken;
    }

    public final void setOrganizationToken(String organizationToken) {
        this.organizationToken = organizationToken;
    }

    public final String getUndoTimeStamp() {
        return undoTimeStamp;
    }

    public final void setUndoTimeStamp(String undoTimeStamp) {
        this.undoTimeStamp = undoTimeStamp;
    }

    /**
     * Returns four gradient colours in one hue. The hue comes from the first three dominant RGB
     * values of the image, from grey 180,180,180 when there are none, or from the gallery
     * background colour in gallery view. With translucency all four use alpha 179. Otherwise the
     * first three are opaque and the last uses 203 in gallery view and 140 elsewhere. For example,
     * dominant [10,20,30] outside the gallery, without translucency, gives three
     * ARGB(255,10,20,30) and one ARGB(140,10,20,30).
     */
    public final int[] getGradientColors(boolean translucency) {
        int[] gradientColors = new int[4];
        if (imageInfo != null
                && imageInfo.getRgbDominant() != null
                && imageInfo.getRgbDominant().size() > 0) {
            // Indices 0 to 2 are read, so a non-empty dominant palette needs at least three
            // values.
            List<Integer> colorPallette = imageInfo.getRgbDominant();
            int alpha = 203;
            if (isGalleryView()) {
                int black = ResourceUtils.getColor(R.color.gallery_view_background);
                colorPallette = new ArrayList<>();
                colorPallette.add(Color.red(black));
                colorPallette.add(Color.green(black));
                colorPallette.add(Color.blue(black));
            } else {
                alpha = 140;
            }
            if(translucency) {
                gradientColors[0] = Color.argb(179, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                gradientColors[1] = Color.argb(179, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                gradientColors[2] = Color.argb(179, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                gradientColors[3] = Color.argb(179, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
            } else {
                gradientColors[0] = Color.argb(255, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                gradientColors[1] = Color.argb(255, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                gradientColors[2] = Color.argb(255, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                gradientColors[3] = Color.argb(alpha, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
            }
        } else {
            int[] colorPallette = {180, 180, 180};
            int alpha = 203;
            if (isGalleryView()) {
                int black = ResourceUtils.getColor(R.color.gallery_view_background);
                colorPallette = new int[3];
                colorPallette[0] = Color.red(black);
                colorPallette[1] = Color.green(black);
                colorPallette[2] = Color.blue(black);
            } else {
                alpha = 140;
            }
            if(translucency) {
                gradientColors[0] = Color.argb(179, colorPallette[0], colorPallette[1], colorPallette[2]);
                gradientColors[1] = Color.argb(179, colorPallette[0], colorPallette[1], colorPallette[2]);
                gradientColors[2] = Color.argb(179, colorPallette[0], colorPallette[1], colorPallette[2]);
                gradientColors[3] = Color.argb(179, colorPallette[0], colorPallette[1], colorPallette[2]);
            } else {
                gradientColors[0] = Color.argb(255, colorPallette[0], colorPallette[1], colorPallette[2]);
                gradientColors[1] = Color.argb(255, colorPallette[0], colorPallette[1], colorPallette[2]);
                gradientColors[2] = Color.argb(255, colorPallette[0], colorPallette[1], colorPallette[2]);
                gradientColors[3] = Color.argb(alpha, colorPallette[0], colorPallette[1], colorPallette[2]);
            }
        }
        return gradientColors;
    }

    /**
     * Chooses the gradient stops from how dark the dominant colour is. If any palette value is
     * below 150, the stops fade quickly (alpha 242, 178, then 0). If every value is 150 or more,
     * they fade more slowly (242, 229, 127, then 0). For example, [200,120,220] hits 120 at index
     * 1 and takes the quick fade. Without a palette, grey 180 uses the quick fade.
     */
    public final int[] getGradientColorStops() {
        int[] gradientColors = new int[5];
        if (imageInfo != null
                && imageInfo.getRgbDominant() != null
                && imageInfo.getRgbDominant().size() > 0) {
            List<Integer> colorPallette = imageInfo.getRgbDominant();
            // Every palette entry is tested, including any beyond the three channels used for the
            // colour.
            for (int index = 0; index < colorPallette.size(); index++) {
                if (colorPallette.get(index) < 150) {
                    gradientColors[0] = Color.argb(242, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                    gradientColors[1] = Color.argb(178, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                    gradientColors[2] = Color.argb(0, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                    gradientColors[3] = Color.argb(0, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                    gradientColors[4] = Color.argb(0, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
                    return gradientColors;
                }
            }
            return new int[]{
                    Color.argb(242, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2)),
                    Color.argb(229, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2)),
                    Color.argb(127, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2)),
                    Color.argb(0, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2)),
                    Color.argb(0, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2)),
                    Color.argb(0, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2))};
        } else {
            int[] colorPallette = {180, 180, 180};
            gradientColors[0] = Color.argb(242, colorPallette[0], colorPallette[1], colorPallette[2]);
            gradientColors[1] = Color.argb(178, colorPallette[0], colorPallette[1], colorPallette[2]);
            gradientColors[2] = Color.argb(0, colorPallette[0], colorPallette[1], colorPallette[2]);
            gradientColors[3] = Color.argb(0, colorPallette[0], colorPallette[1], colorPallette[2]);
        }
        return gradientColors;
    }

    /**
     * Returns one nearly opaque colour (alpha 252). The colour is the image tint when there is
     * one, or grey 186,186,186. Gallery view uses the gallery background channels in either case.
     */
    public final int getSolidColor() {
        if (imageInfo != null
                && imageInfo.getRgbTint() != null
                && imageInfo.getRgbTint().size() > 0) {
            List<Integer> colorPallette = imageInfo.getRgbTint();
            if (isGalleryView()) {
                int black = ResourceUtils.getColor(R.color.gallery_view_background);
                colorPallette = new ArrayList<>();
                colorPallette.add(Color.red(black));
                colorPallette.add(Color.green(black));
                colorPallette.add(Color.blue(black));
            }
            return Color.argb(252, colorPallette.get(0), colorPallette.get(1), colorPallette.get(2));
        } else {
            int[] colorPallette = {186, 186, 186};
            if (isGalleryView()) {
                int black = ResourceUtils.getColor(R.color.gallery_view_background);
                colorPallette = new int[3];
                colorPallette[0] = Color.red(black);
                colorPallette[1] = Color.green(black);
                colorPallette[2] = Color.blue(black);
            }
            return Color.argb(252, colorPallette[0], colorPallette[1], colorPallette[2]);
        }
    }

    /**
     * A shared child is a child with an alias token that is a group folder and not an organization
     * root. Null or empty children give false.
     */
    public final boolean hasSharedChild() {
        if (AppUtils.isEmptyList(children)) {
            return false;
        }
        for (Folder2 folder : children) {
            if (AppUtils.isNotBlank(folder.aliasToken)) {
                if (folder.isGroupFolder && !folder.organizationRoot) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same alias test as hasSharedChild, but it looks for an organization root among the children.
     */
    public final boolean hasOrganizationChild() {
        if (AppUtils.isEmptyList(children)) {
            return false;
        }
        for (Folder2 folder : children) {
            if (AppUtils.isNotBlank(folder.aliasToken)) {
                if (folder.organizationRoot) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final ErrorResponse getWarningInfo() {
        return warningInfo;
    }

    public final void setWarningInfo(ErrorResponse warningInfo) {
        this.warningInfo = warningInfo;
    }

    public final void setOfflineError(ErrorResponse offline_error) {
        this.offlineError = offline_error;
    }

    public final ErrorResponse getOfflineError() {
        return offlineError;
    }

    /**
     * Creates and stores user-mode preferences with a default SortOrder when none exist, so later
     * setSortByValue and setSortDirection calls have an object to write into.
     */
    public final SortPreferences getSortOptions() {
        if (sort == null) {
            sort = new SortPreferences();
            sort.setMode("user");
            sort.setUserSettings(new SortOrder());
        }
        return sort;
    }

    public final FolderPreferences getLayout() {
        return layout;
    }

    /**
     * Stores a new empty layout when none is set, so the caller gets options it can change and
     * keep.
     */
    public final ViewOptions getViewOptions() {
        if (layout == null) layout = new FolderPreferences();
        return layout.getViewOptions();
    }

    /**
     * Folder view of the layout; an empty layout is created when none is set.
     */
    public final String getDisplayLayout() {
        if(layout == null) layout = new FolderPreferences();
        return layout.getFolderView();
    }

    /**
     * The check goes through getDisplayLayout, so calling it creates a layout when the folder has
     * none.
     */
    public final boolean isGalleryView() {
        return getDisplayLayout().equals("gallery");
    }

    public final FolderUi getUi() {
        return ui;
    }

    public final boolean isCompactLayout() {
        return layout.getViewOptions().isViewingAllItems();
    }

    public final void setLayout(FolderPreferences layoutOptions) {
        this.layout = layoutOptions;
    }

    public final void setUi(@NonNull FolderUi ui) {
        this.ui = ui;
    }

    /** The sort field in effect (see getSortBy); paired with setSortByValue. */
    public final String getSortByValue() {
        return getSortBy();
    }

    /**
     * Writes into the current preferences and does not create them. sort can be null until
     * getSortBy, getSortDirection or getSortOptions has run, and then this throws.
     */
    public final void setSortByValue(String sortBy){
        this.sort.setSortBy(sortBy);
    }

    public final void setSortDirection(String order){
        this.sort.setSortOrder(order);
    }

    /** The folder's sort settings (its "sort" preferences). */
    public final SortPreferences getSortPreferences() {
        return sort;
    }

    public final void setSortPreferences(SortPreferences sortPreferences) {
        this.sort = sortPreferences;
    }

    /** The folder's layout preferences (its "layout"). */
    public final FolderPreferences getFolderPreferences() {
        return layout;
    }

    public final void setFolderPreferences(FolderPreferences folderPreferences) {
        this.layout = folderPreferences;
    }

    /** Replaces the view options of the active layout mode (a layout is created when none is set). */
    public final void setViewOptions(ViewOptions viewOptions) {
        if (layout == null) {
            layout = new FolderPreferences();
        }
        layout.setViewOptions(viewOptions);
    }

    /** The recents pseudo-folder's recently used items (kept as its items). */
    public final List<MyStuffItem> getRecentItems() {
        return items;
    }

    public final void setRecentItems(List<MyStuffItem> recentItems) {
        this.items = recentItems;
    }

    /** The recents pseudo-folder's recently used folders (kept as its children). */
    public final List<Folder2> getRecentFolders() {
        return children;
    }

    public final void setRecentFolders(List<Folder2> recentFolders) {
        this.children = recentFolders;
    }

    /** Whether the recents pseudo-folder has recent items / recent folders to show. */
    public transient boolean numRecentItems;
    /**
     * Like numRecentItems, this is transient: Gson skips it and writeToParcel does not write it,
     * so it is false after either round trip.
     */
    public transient boolean numRecentFolders;

    /** The folder's layout ("grid" or "list"), the value setLayoutMode stores. */
    public final String getLayoutMode() {
        // Reports "grid" without creating a layout when none is set, unlike setLayoutMode, which
        // creates one before writing.
        return layout == null ? "grid" : layout.getViewType();
    }

    public final void setLayoutMode(String folderView){
        if(layout == null){
            layout = new FolderPreferences();
        }
        layout.getFolderSettingsOrDefault().setFolderView(folderView);
    }

    public final void setLayoutView(ViewOptions viewOptions) {
        layout.setViewOptions(viewOptions);
    }

    /**
     * Only the token decides equality, and the classes must match exactly. This is what lets
     * List.contains and indexOf find folders in getSelectedPositions and contentEquals. A null
     * token in this folder would throw here.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Folder2 folder = (Folder2) o;
        return token.equals(folder.token);
    }

    /**
     * Makes a shallow copy built on create, so the new folder starts with empty lists and the
     * defaults that create sets. Only the fields assigned below carry over. Referenced objects
     * such as imageInfo, sort, layout, ui, branding, creatorInfo and bgColorRgb are shared, so a
     * change made through the copy is seen by the source as well.
     */
    public final Folder2 copy() {
        Folder2 folderCopy = create(this.name, this.token);
        folderCopy.setImageInfo(this.imageInfo);
        folderCopy.setUpdatedAt(this.updatedAt);
        folderCopy.setPermission(this.permission);
        folderCopy.setAuthoredWrapsCount(this.authoredWrapsCount);
        folderCopy.setCreatedAt(this.createdAt);
        folderCopy.setDescription(this.description);
        folderCopy.setHasChildren(this.hasChildren);
        folderCopy.setHasItems(this.hasItems);
        folderCopy.setRootOfGroupFolder(this.isRootOfGroupFolder);
        folderCopy.setGroupFolder(this.isGroupFolder);
        folderCopy.setInTrash(this.inTrash);
        folderCopy.setFolderType(this.folderType);
        folderCopy.setAuthoredWraps(this.authoredWraps);
        // Normalizes the live flag, so any letter case of "yes" becomes "yes" and every other
        // value becomes "no".
        if (liveFolder.equalsIgnoreCase("yes")) {
            folderCopy.liveFolder = "yes";
        } else {
            folderCopy.liveFolder = "no";
        }
        folderCopy.setShareToken(this.shareToken);
        folderCopy.storageUsed = this.storageUsed;
        folderCopy.setDisplayMode(this.displayMode);
        folderCopy.setBgColorRgb(this.bgColorRgb);
        // The copy has no items of its own; itemCount keeps how many the source held.
        folderCopy.itemCount = this.items.size();
        folderCopy.setCommentCount(this.commentCount);
        folderCopy.setNotificationMuted(this.notificationsMuted);
        folderCopy.setAllowMentionNotification(this.allowMentionNotification);
        folderCopy.setFavorite(this.favorite);
        folderCopy.setBranding(branding);
        folderCopy.setBrandingMode(brandingMode);
        folderCopy.setBrandingObjectId(brandingObjectId);
        folderCopy.setExampleFolder(exampleFolder);
        folderCopy.setContainsGroupFolder(containsGroupFolder);
        folderCopy.setDisableSuggestions(disableSuggestions);
        // containsLinkItem also caches its answer in the source folder's containsLink.
        folderCopy.containsLink = containsLinkItem();
        folderCopy.setCreatorInfo(creatorInfo);
        folderCopy.offlineCopy = offlineCopy;
        folderCopy.setThumbColorUrl(thumbColorUrl);
        folderCopy.setOrganizationToken(organizationToken);
        folderCopy.setOrganizationRoot(organizationRoot);
        folderCopy.setManagedByOrganization(managedByOrganization);
        folderCopy.setUndoTimeStamp(undoTimeStamp);
        folderCopy.setSort(sort);
        folderCopy.setLayout(layout);
        folderCopy.setUi(ui);
        folderCopy.imageInfoToken = imageInfoToken;
        folderCopy.offlineLastSync = offlineLastSync;
        folderCopy.offlineStatus = offlineStatus;
        folderCopy.offlineStorageUsed = offlineStorageUsed;
        folderCopy.offlineCopy = offlineCopy;
        folderCopy.setThumbColorUrl(thumbColorUrl);
        return folderCopy;
    }

    /**
     * The copy uses the same ancestor list object, so anything added through either folder's
     * getAncestors shows up in both.
     */
    public final Folder2 copyWithAncestors(){
        Folder2 f = copy();
        f.setAncestors(ancestors); // avoiding copying ancestors
        return f;
    }

    @NonNull
    public final Folder2 copyWithChildren(){
        // The children list is shared as well. hasItemsWithImages is worked out from the source's
        // items, since the copy has none.
        Folder2 f = copy();
        f.setChildren(children);
        f.hasItemsWithImages = hasItemsWithImageInfo();
        return f;
    }

    @Override
    public final int hashCode() {
        return token.hashCode();
    }

    /**
     * Gson writes tagged fields under their JSON keys and untagged, non-transient fields under
     * their Java names, including nested ancestors, children and items. Any exception is logged
     * and gives an empty string.
     */
    @NonNull
    public final String toJson() {
        try {
            Gson gson = new Gson();
            return gson.toJson(this);
        } catch (Exception e) {
            Logger2.logException(e);
            return "";
        }
    }

    /**
     * Once inTrash is true it stays true and is returned at once. Otherwise the result is worked
     * out and stored in inTrash: true for the trash folder itself, or when any ancestor's token
     * matches the trash token ignoring case. The stored value then shows in isInTrash, the Parcel,
     * contentEquals and hasCustomBranding.
     */
    public final boolean isTrashedOrInAncestor(@NonNull SpecialFoldersInfo special_folders_info) {
        if (inTrash) {
            return true;
        }
        inTrash = special_folders_info.isTrashFolder(this);
        if (!inTrash) {
            for (Folder2 ancestor : ancestors) {
                if (special_folders_info.getTrashFolderToken().equalsIgnoreCase(ancestor.token)) {
                    inTrash = true;
                    break;
                }
            }
        }
        return inTrash;
    }

    public final boolean isOwner() {
        {
            // With a ui present, only a current member whose highest role is "owner" counts. A
            // missing member gives false.
            if (ui != null) { // without ui info the user counts as owner
                OrganizationPermissions currentMember = ui.getCurrentMember();
                return currentMember != null ? currentMember.getMaxRole().equals("owner") : false;
            }
            return true;
        }
    }

    /**
     * Creates empty preferences when none exist. A roll folder under the manual sort gets new
     * preferences sorted by title_name, since manual order is not used in rolls. That replacement
     * drops the earlier direction and other settings and is stored only in this folder, so copies
     * keep the old object. A missing field reads as "default".
     */
    public final String getSortBy() {
        if (sort == null)
            this.sort = new SortPreferences();
        else if(sort.isManualSort() && isRollFolder()) {
            this.sort = new SortPreferences(); // Manual not considered in roll-folders
            this.sort.setSortBy("title_name");
        }

        String sortBy = this.sort.getSortBy();
        if (sortBy == null) sortBy = "default";
        return sortBy;
    }

    public final void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public final void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Creates empty preferences when none exist; a missing direction reads as "asc".
     */
    public final String getSortDirection() {
        if (sort == null) this.sort = new SortPreferences();

        String sortDirection = sort.getSortOrder();
        if (sortDirection == null) sortDirection = "asc";
        return sortDirection;
    }

    /**
     * Builds the item comparator for the current sort field. Only an exact "desc" direction sorts
     * descending. "date_picture_taken" is matched ignoring case, and the other fields must match
     * exactly. Comparators with a Collator use SECONDARY strength, so letter case is ignored while
     * accents still count. An unknown field, or no preferences at all, gives
     * MyStuffTrackComparator(0, true).
     */
    public final Comparator<MyStuffItem> getItemComparator() {
        if (sort != null) {
            // Runs for its side effects: getSortBy may replace the preferences of a manually
            // sorted roll folder before the field is read below.
            getSortBy();
            getSortDirection();
            Comparator<MyStuffItem> itemComparator;
            if (getSortBy().equals("title_name")) {
                boolean descending = getSortDirection().equals("desc");
                TitleNameComparator titleNameComparator = new TitleNameComparator();
                titleNameComparator.descending = descending;
                titleNameComparator.collator = Collator.getInstance();
                titleNameComparator.collator.setStrength(Collator.SECONDARY);
                itemComparator = titleNameComparator;
            } else if (getSortBy().equals("created_at")) {
                boolean descending = getSortDirection().equals("desc");
                itemComparator = new MyStuffTrackComparator(0, descending);
            } else if (getSortBy().equals("updated_at")) {
                boolean descending = getSortDirection().equals("desc");
                itemComparator = new MyStuffItemComparator(1, descending);
            } else if (getSortBy().equals("my_reaction")) {
                boolean descending = getSortDirection().equals("desc");
                ReactionComparator reactionComparator = new ReactionComparator();
                reactionComparator.descending = descending;
                reactionComparator.collator = Collator.getInstance();
                reactionComparator.collator.setStrength(Collator.SECONDARY);
                itemComparator = reactionComparator;
            } else if (getSortBy().equals("reaction_count")) {
                boolean descending = getSortDirection().equals("desc");
                ReactionCountComparator reactionCountComparator = new ReactionCountComparator();
                reactionCountComparator.descending = descending;
                reactionCountComparator.collator = Collator.getInstance();
                reactionCountComparator.collator.setStrength(Collator.SECONDARY);
                itemComparator = reactionCountComparator;
            } else if (getSortBy().equals("item_type")) {
                boolean descending = getSortDirection().equals("desc");
                ItemTypeComparator itemTypeComparator = new ItemTypeComparator();
                itemTypeComparator.descending = descending;
                itemTypeComparator.collator = Collator.getInstance();
                itemTypeComparator.collator.setStrength(Collator.SECONDARY);
                itemComparator = itemTypeComparator;
            } else if (getSortBy().equals("creator_label")) {
                boolean descending = getSortDirection().equals("desc");
                itemComparator = new MyStuffAlbumComparator(0, descending);
            } else if (getSortBy().equalsIgnoreCase("date_picture_taken")) {
                boolean descending = getSortDirection().equals("desc");
                PictureDateComparator pictureDateComparator = new PictureDateComparator();
                pictureDateComparator.descending = descending;
                pictureDateComparator.collator = Collator.getInstance();
                pictureDateComparator.collator.setStrength(Collator.SECONDARY);
                itemComparator = pictureDateComparator;
            } else {
                itemComparator = new MyStuffTrackComparator(0, true);
            }
            return itemComparator;
        } else {
            return new MyStuffTrackComparator(0, true);
        }
    }

    public final void setSelected(boolean selected) {
        // Roll folders cannot be selected
        if (!isRollFolder()) this.selected = selected;
    }

    public final void setFolderMuted(boolean folderMutedByMember){
        notificationsMuted = folderMutedByMember;
    }

    /**
     * Only a group folder below its root passes on the settings. Every ancestor that is a group
     * root gets the muted and mention flags, not only the nearest one, and this folder's own flags
     * stay as they were. Because copyWithAncestors shares the ancestor list, copies see the change
     * too.
     */
    public final void setRootNotificationSettings(boolean muted, boolean allowMentions) {
        if (!isGroupFolder) {
            return;
        }
        if (isRootOfGroupFolder) {
            return;
        }
        for (Folder2 ancestor : ancestors) {
            if (ancestor.isRootOfGroupFolder) {
                ancestor.notificationsMuted = muted;
                ancestor.allowMentionNotification = allowMentions;
            }
        }
    }

    /**
     * Recents, favorites, rolls, the group folders list, the trash and anything under the trash
     * never take items. Other folders take them when the permission passes canContribute. The
     * trash test may set inTrash as a side effect.
     */
    public final boolean canAddItems(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        if (!isRollFolder() && !isFavoritesFolder() && !isRecentFolder() && !isZentaVoFolder()
                && !specialFoldersInfo.isTrashFolder(this) && !isTrashedOrInAncestor(specialFoldersInfo)) {
            return PermissionLetters.canContribute(permission);
        }
        return false;
    }

    public final boolean canShare(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        return canAddItems(specialFoldersInfo)
                && !organizationRoot
                && !specialFoldersInfo.isEmailFolder(this)
                && !specialFoldersInfo.isSharedFolder(this)
                && !specialFoldersInfo.isHomeFolder(this);
    }

    /**
     * Both feature flag checks must pass, and the folder must be movable and outside the trash.
     */
    public final boolean canShowSuggestions(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        return FeatureFlags.areFeaturesEnabled() && FeatureFlags.enabled && canBeMoved(specialFoldersInfo)
                && !isTrashedOrInAncestor(specialFoldersInfo) && !specialFoldersInfo.isTrashFolder(this);
    }

    /**
     * Decides whether to show the empty-folder placeholder. Roll folders never show it.
     */
    public final boolean shouldShowEmptyPlaceholder(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        if (isRollFolder()) {
            return false;
        }
        // The home folder shows it only with no items and no children other than at most one
        // shared child (one with an alias token). Children [shared] give true, [shared, shared]
        // give false at the second child, [plain] gives false, and no children give true.
        if (specialFoldersInfo.isHomeFolder(this)) {
            if (!items.isEmpty()) {
                return false;
            }
            int sharedCount = 0;
            for (Folder2 child : children) {
                if (AppUtils.isNotBlank(child.aliasToken)) {
                    sharedCount++;
                }
                if (sharedCount > 1) {
                    return false;
                }
                if (!AppUtils.isNotBlank(child.aliasToken)) {
                    return false;
                }
            }
            return true;
        }
        // Special folders show the placeholder whenever empty. Other folders also need no
        // description and a permission that passes PermissionLetters.canContribute.
        if (specialFoldersInfo.isSpecialFolder(this)) {
            return isEmptyFolder();
        }
        return isEmptyFolder() && !AppUtils.isNotBlank(description) && PermissionLetters.canContribute(permission);
    }

    /**
     * Excludes the fixed pseudo folders, rolls, the trash and its contents, and offline copies.
     */
    public final boolean canBeDeleted(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        return !isZentaVoFolder()
                && !isRollFolder()
                && !specialFoldersInfo.isTrashFolder(this)
                && !isTrashedOrInAncestor(specialFoldersInfo)
                && !isRecentFolder()
                && !isFavoritesFolder()
                && !isTrashedOrInAncestor(specialFoldersInfo)
                && !offlineCopy;
    }

    /**
     * Asks the given special folders info rather than using the token-prefix rule of
     * isSpecialFolder().
     */
    public final boolean canBeMoved(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        return !specialFoldersInfo.isSpecialFolder(this) && !specialFoldersInfo.isHomeFolder(this);
    }

    public final boolean canSortItems(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        return !isRollFolder()
                && !specialFoldersInfo.isEmailFolder(this)
                && !specialFoldersInfo.isTrashFolder(this)
                && !isTrashedOrInAncestor(specialFoldersInfo);
    }

    /** {@link #isLocked(SpecialFoldersInfo)} against the app's special folders. */
    public final boolean isLocked() {
        // Looks up the app component's special folders info on every call.
        return isLocked(Tallatia.getInstance().getComponent().specialFoldersInfoProvider.get());
    }

    /**
     * A locked folder is a roll, the group folders list, the email folder, the trash or anything
     * under it, recents or favorites. The trash test may set inTrash.
     */
    public final boolean isLocked(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        return isRollFolder()
                || isZentaVoFolder()
                || specialFoldersInfo.isEmailFolder(this)
                || specialFoldersInfo.isTrashFolder(this)
                || isTrashedOrInAncestor(specialFoldersInfo)
                || isRecentFolder()
                || isFavoritesFolder();
    }

    /**
     * Tests only the top of the path (the first ancestor).
     */
    public final boolean hasAccessibleRoot(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        return AppUtils.isNotEmpty(ancestors)
                && AppUtils.isNotEmpty(ancestors)
                && specialFoldersInfo.isSharedFolder(ancestors.get(0));
    }

    /**
     * True when the top ancestor is the review-later folder.
     */
    public final boolean isFolderReady(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        return AppUtils.isNotEmpty(ancestors)
                && specialFoldersInfo.isReviewLaterFolder(ancestors.get(0));
    }

    public final boolean isSuggestionsDisabled() {
        return !FeatureFlags.areFeaturesEnabled() || disableSuggestions;
    }

    public final boolean isManagedByOrganization() {
        return managedByOrganization;
    }

    public final boolean isOrganizationMember() {
        return AppUtils.isNotBlank(organizationToken) && !organizationRoot;
    }

    public final boolean isGroupLinkRoot() {
        return isGroupFolder && ((ui != null) && ui.isViewingMembersDisabled());
    }

    public final boolean isGroupMembershipRoot() {
        return isGroupFolder && ((ui != null) && ui.isCommentsDisabled());
    }

    public final boolean isGroupFolderAdmin() {
        return isGroupFolder && ((ui != null) && ui.isReactionsDisabled());
    }

    public final Streaks getStreakInfo() {
        return streakInfo;
    }

    public final boolean hasOrganizationToken() {
        return AppUtils.isNotBlank(organizationToken);
    }

    /**
     * The direct parent is the last ancestor. Without ancestors, a group folder lacking the manage
     * permission and an alias token gets a new group-list folder with this folder as its only
     * child. createGroupFolder also appends a group-list folder to this folder's ancestors, so
     * later calls take the first branch and return that appended ancestor instead.
     */
    public final Folder2 getParentFolder() {
        if (AppUtils.isNotEmpty(ancestors)) {
            return ancestors.get(ancestors.size() - 1);
        }
        // a shared group folder without ancestors hangs under the group folders folder
        if (!PermissionLetters.canManage(permission) && !AppUtils.isNotBlank(aliasToken) && isGroupFolder) {
            ArrayList<Folder2> folders = new ArrayList<>();
            folders.add(this);
            return createGroupFolder("", folders, true);
        }
        return null;
    }

    /**
     * Turns a null or blank permission into an empty string, so contentEquals treats the two the
     * same.
     */
    public final String getPermissionOrEmpty() {
        if (AppUtils.isBlank(permission)) {
            return "";
        }
        return permission;
    }

    /**
     * Compares what the user sees, for example a live folder against its offline copy. The scalar
     * fields, tokens, texts and owner data must match, and nested image, creator and ui data use
     * their own sameness checks. Layout, sort, ancestors and the offline sync fields are not
     * compared. Items and children must then match one by one by token and content, recursively. A
     * null list on either side counts as different.
     */
    public final boolean contentEquals(Folder2 offlineFolder) {
        boolean sameContent = false;
        if (offlineFolder == null) return sameContent;
        // selection state is not compared
        if (hasChildren == offlineFolder.hasChildren
                && hasItems == offlineFolder.hasItems
                && isGroupFolder == offlineFolder.isGroupFolder
                && isRootOfGroupFolder == offlineFolder.isRootOfGroupFolder
                && authoredWrapsCount == offlineFolder.authoredWrapsCount
                && inTrash == offlineFolder.inTrash
                && notificationsMuted == offlineFolder.notificationsMuted
                && commentCount == offlineFolder.commentCount
                && favorite == offlineFolder.favorite
                && exampleFolder == offlineFolder.exampleFolder
                && containsGroupFolder == offlineFolder.containsGroupFolder
                && organizationRoot == offlineFolder.organizationRoot
                && managedByOrganization == offlineFolder.managedByOrganization
                && storageUsed == offlineFolder.storageUsed


                && Intrinsics.areEqual(token, offlineFolder.token)
                && Intrinsics.areEqual(name, offlineFolder.name)
                && Intrinsics.areEqual(description, offlineFolder.description)
                && Intrinsics.areEqual(createdAt, offlineFolder.createdAt)
                && Intrinsics.areEqual(updatedAt, offlineFolder.updatedAt)

                && Intrinsics.areEqual(getPermissionOrEmpty(), offlineFolder.getPermissionOrEmpty())

                && ( imageInfo == null && offlineFolder.imageInfo == null
                || imageInfo != null
                && imageInfo.isSameAs(offlineFolder.imageInfo) )

                && ( creatorInfo == null && offlineFolder.creatorInfo == null
                || creatorInfo != null
                && creatorInfo.isSameContributor(offlineFolder.creatorInfo) )

                && Intrinsics.areEqual(visualCompletionStatus, offlineFolder.visualCompletionStatus)
                && Intrinsics.areEqual(folderType, offlineFolder.folderType)

                && Intrinsics.areEqual(aliasToken, offlineFolder.aliasToken)
                && Intrinsics.areEqual(shareToken, offlineFolder.shareToken)
                && Intrinsics.areEqual(displayMode, offlineFolder.displayMode)
                && Intrinsics.areEqual(brandingMode, offlineFolder.brandingMode)
                && Intrinsics.areEqual(brandingObjectId, offlineFolder.brandingObjectId)
                && Intrinsics.areEqual(getShortcutPermissions(), offlineFolder.getShortcutPermissions())

                && Intrinsics.areEqual(organizationFolderToken, offlineFolder.organizationFolderToken)
                && Intrinsics.areEqual(organizationName, offlineFolder.organizationName)
                && Intrinsics.areEqual(organizationToken, offlineFolder.organizationToken)
                && Intrinsics.areEqual(undoTimeStamp, offlineFolder.undoTimeStamp)
                && Intrinsics.areEqual(ownerFullname, offlineFolder.ownerFullname)
                && Intrinsics.areEqual(ownerUsername, offlineFolder.ownerUsername)
                && missingAccessOwnerUnpaid == offlineFolder.missingAccessOwnerUnpaid
                && ownerTeamsUpgradeNeeded == offlineFolder.ownerTeamsUpgradeNeeded

                && ( ui == null && offlineFolder.ui == null ||
                     ui != null && ui.hasSameFlags(offlineFolder.ui))
        ) sameContent = true;
        if (!sameContent) {
            Logger2.logInfo("folder check failed when checking contents in current folder and offline folder");
            return false;
        }
        // Equal sizes come first, so each lookup below only has to find every item of this folder
        // in the other one.
        boolean sameItems = items != null && offlineFolder.items != null && items.size() == offlineFolder.items.size();
        if (sameItems) {
            try {
                for (MyStuffItem item : items) {
                    int index = offlineFolder.items.indexOf(item); // is equal check done based on token alone which here is a requirement therefore allowed
                    if (index < 0) {
                        Logger2.logInfo("couldn't find an item in current folder that is in offline folder");
                        sameItems = false;
                    }
                    if (sameItems) {
                        // Compares the content of the two items once their tokens have matched.
                        sameItems = item.contentEquals(offlineFolder.items.get(index));
                    }
                    if(!sameItems){
                        Logger2.logInfoWithValue("this item in current folder is not same as in offline folder ",item.token);
                        break;
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
                return false;
            }
        }
        if (!sameItems) {
            Logger2.logWarning("items check failed when checking contents in current items");
            return false;
        }
        // Children are matched by token through equals and then compared with this same method, so
        // the whole loaded subtree is checked.
        boolean sameChildren = children != null && offlineFolder.children != null && children.size() == offlineFolder.children.size();
        if (sameChildren) {
            try {
                for (Folder2 folder : children) {
                    int index = offlineFolder.children.indexOf(folder);
                    if (index < 0) sameChildren = false;

                    if (sameChildren) {
                        sameChildren = folder.contentEquals(offlineFolder.children.get(index));
                    }
                    if(!sameChildren){
                        Logger2.logInfoWithValue("this folder in current folder is not same as in offline folder ",folder.token);
                        break;
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
                return false;
            }
        }
        if (!sameChildren) {
            Logger2.logInfo("children check failed when checking contents in children");
            return false;
        }
        return sameContent && sameItems && sameChildren;


    }



    /**
     * Returns a copy carrying the token of the folder's only link item. One link item leaves its
     * token; a second sets it to an empty string, and every later one does the same. The scan also
     * stores the result in this folder's field and sorts the items in place. A found token is kept
     * and not searched again, while an empty result leads to a new scan on the next call.
     */
    public final Folder2 withLinkItemToken() {
        Folder2 f = copyWithAncestors();

        int linkItemCount = 0;
        if(AppUtils.isBlank(linkItemToken) && hasItems){
            for(MyStuffItem item : getSortedItems()) {
                if(item.getSource() != null && "link".equals(item.getSource().getType())){
                    linkItemToken = item.token;
                    linkItemCount++;
                    if(linkItemCount > 1)
                        linkItemToken="";
                }
            }
        }

        f.linkItemToken = linkItemToken;
        return f;
    }

    public final boolean hasWritePermission(){
        return PermissionLetters.canEdit(permission) || PermissionLetters.canManage(permission);
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public final String toString() {
        // Prints the ancestors, children and items through their own toString, so the text grows
        // with the whole loaded tree.
        return "Folder{token='" + token + "', name='" + name + "', description='" + description + "', hasChildren=" + hasChildren
                + ", hasItems=" + hasItems + ", createdAt='" + createdAt + "', updatedAt='" + updatedAt + "', isGroupFolder="
                + isGroupFolder + ", isRootOfGroupFolder=" + isRootOfGroupFolder + ", permission='" + permission
                + "', ancestors=" + ancestors + ", children=" + children + ", items=" + items
                + ", authoredWraps=" + authoredWraps + ", imageInfo=" + imageInfo + ", imageInfoToken='" + imageInfoToken
                + "', authoredWrapsCount=" + authoredWrapsCount + ", creatorInfo=" + creatorInfo + ", live_folder='" + liveFolder
                + "', isSelected=" + selected + ", isInTrash=" + inTrash + ", warningInfo=" + warningInfo
                + ", visualCompletionStatus='" + visualCompletionStatus + "', folderType='" + folderType + "', aliasToken='"
                + aliasToken + "', shareToken='" + shareToken + "', areNotificationsMuted=" + notificationsMuted
                + ", allowUserMentionNotification=" + allowMentionNotification
                + ", bgColorRgb=" + Arrays.toString(bgColorRgb) + ", displayMode='" + displayMode + "', commentCount=" + commentCount
                + ", isFavorite=" + favorite + ", branding=" + branding + ", brandingMode='" + brandingMode
                + "', brandingObjectId='" + brandingObjectId
                + "', shortcutPermissions='" + aliasPermissions + "', exampleFolder=" + exampleFolder + ", highlights=" + highlights
                + ", containsGroupFolder=" + containsGroupFolder + ", disableSuggestions=" + disableSuggestions
                + ", isOrganizationRoot=" + organizationRoot
                + ", isMembershipManagedByOrganization=" + managedByOrganization + ", trashFolderToken='" + trashFolderToken
                + "', reviewLaterFolderToken='" + reviewLaterFolderToken + "', emailFolderToken='" + emailFolderToken
                + "', organizationFolderToken='" + organizationFolderToken + "', organizationName='" + organizationName
                + "', organizationToken='" + organizationToken + "', undoTimeStamp='" + undoTimeStamp
                + "', sort=" + sort + ", layout=" + layout + ", ui=" + ui + ", offlineLastSync=" + offlineLastSync
                + ", offlineStatus='" + offlineStatus + "', offlineStorageUsed=" + offlineStorageUsed
                + ", offlineError=" + offlineError + ", thumbColorURL='" + thumbColorUrl
                + "', showReactionsLayout=" + showReactionsLayout + ", isAlnoViaFolder=" + alnoViaFolder
                + ", hasItemsWithImages=" + hasItemsWithImages
                + ", storageUsed=" + storageUsed + ", linkItemToken='" + linkItemToken + "', methods='" + methods
                + "', itemCount=" + itemCount
                + ", orderInFolderOptions=" + orderInFolderOptions + ", showingReactions=" + showingReactions
                + ", isCachedResponse=" + cachedResponse
                + ", isOfflineCopy=" + offlineCopy + ", mContainsLink=" + containsLink + ", itemHighlightToken='"
                + itemHighlightToken + "', shouldNavigateUpInHierarchy=" + shouldNavigateUpInHierarchy
                + ", inlineConfirmation=" + inlineConfirmation + "}";
    }

    /**
     * The write order must match the Folder2(Parcel) constructor field for field, since a Parcel
     * has no keys. Booleans are written as "true"/"false" strings and read back with
     * Boolean.parseBoolean. Nested folders are written recursively through CREATOR. Fields not
     * written here, such as the special folder tokens, linkItemToken, containsLink, scrollPosition
     * and the transient view state, get their initializer defaults on the receiving side.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(token);
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(String.valueOf(hasChildren));
        parcel.writeString(String.valueOf(hasItems));
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeString(String.valueOf(isGroupFolder));
        parcel.writeString(String.valueOf(isRootOfGroupFolder));
        parcel.writeString(permission);
        parcel.writeTypedList(ancestors);
        parcel.writeTypedList(children);
        parcel.writeTypedList(items);
        parcel.writeParcelable(imageInfo, flags);
        parcel.writeInt(authoredWrapsCount);
        parcel.writeParcelable(authoredWraps, flags);
        parcel.writeString(String.valueOf(selected));
        parcel.writeString(String.valueOf(inTrash));
        parcel.writeString(visualCompletionStatus);
        parcel.writeString(folderType);
        parcel.writeString(String.valueOf(alnoViaFolder));
        parcel.writeString(liveFolder);
        parcel.writeString(shareToken);
        parcel.writeString(String.valueOf(hasItemsWithImages));
        parcel.writeLong(storageUsed);
        parcel.writeString(String.valueOf(notificationsMuted));
        parcel.writeString(displayMode);

        // A length prefix comes before the array, so the reader can allocate an array of the right
        // size. A null or empty array is written as length 0 and read back as null.
        if (bgColorRgb != null && bgColorRgb.length > 0) {
            parcel.writeInt(bgColorRgb.length);
            parcel.writeIntArray(bgColorRgb);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(String.valueOf(showReactionsLayout));
        parcel.writeParcelable(creatorInfo, flags);
        parcel.writeInt(itemCount);
        parcel.writeInt(commentCount);
        parcel.writeString(String.valueOf(showingReactions));
        parcel.writeString(String.valueOf(allowMentionNotification));
        parcel.writeString(String.valueOf(favorite));
        parcel.writeParcelable(branding, flags);
        parcel.writeString(brandingMode);
        parcel.writeString(brandingObjectId);
        parcel.writeParcelable(inlineConfirmation, flags);
        parcel.writeString(aliasPermissions);
        parcel.writeString(String.valueOf(exampleFolder));
        parcel.writeParcelable(highlights, flags);
        parcel.writeString(String.valueOf(containsGroupFolder));
        parcel.writeString(String.valueOf(disableSuggestions));
        parcel.writeString(organizationToken);
        parcel.writeString(String.valueOf(organizationRoot));
        parcel.writeString(String.valueOf(managedByOrganization));
        parcel.writeString(undoTimeStamp);
        parcel.writeParcelable(sort,flags);
        parcel.writeParcelable(layout,flags);
        parcel.writeParcelable(ui,flags);
        parcel.writeString(imageInfoToken);
        parcel.writeLong(offlineLastSync);
        parcel.writeString(offlineStatus);
        parcel.writeLong(offlineStorageUsed);
        parcel.writeString(String.valueOf(offlineCopy));
        parcel.writeString(getThumbColorUrl());
        parcel.writeParcelable(streakInfo,flags);
        parcel.writeString(getOwnerUsername());
        parcel.writeString(getOwnerFullname());
        parcel.writeString(String.valueOf(missingAccessOwnerUnpaid));
        parcel.writeString(String.valueOf(ownerTeamsUpgradeNeeded));
        parcel.writeString(aliasToken);
    }

    /**
     * Used by create and by Gson, so the field initializers run and the lists start empty.
     */
    public Folder2() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Each list is allocated
     * before readTypedList fills it.
     */
    public Folder2(Parcel in) {
        this.token = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.hasChildren = Boolean.parseBoolean(in.readString());
        this.hasItems = Boolean.parseBoolean(in.readString());
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.isGroupFolder = Boolean.parseBoolean(in.readString());
        this.isRootOfGroupFolder = Boolean.parseBoolean(in.readString());
        this.permission = in.readString();
        this.ancestors = new ArrayList<Folder2>();
        in.readTypedList(this.ancestors, Folder2.CREATOR);
        this.children = new ArrayList<Folder2>();
        in.readTypedList(this.children, Folder2.CREATOR);
        this.items = new ArrayList<MyStuffItem>();
        in.readTypedList(this.items, MyStuffItem.CREATOR);
        this.imageInfo = in.readParcelable(ImageInfo.class.getClassLoader());
        this.authoredWrapsCount = in.readInt();
        this.authoredWraps = in.readParcelable(Folder2.class.getClassLoader());
        this.selected = Boolean.parseBoolean(in.readString());
        this.inTrash = Boolean.parseBoolean(in.readString());
        this.visualCompletionStatus = in.readString();
        this.folderType = in.readString();
        this.alnoViaFolder = Boolean.parseBoolean(in.readString());
        this.liveFolder = in.readString();
        this.shareToken = in.readString();
        this.hasItemsWithImages = Boolean.parseBoolean(in.readString());
        this.storageUsed = in.readLong();
        this.notificationsMuted = Boolean.parseBoolean(in.readString());
        this.displayMode = in.readString();
        int arrayLen = in.readInt();
        if (arrayLen > 0) {
            this.bgColorRgb = new int[arrayLen];
            in.readIntArray(this.bgColorRgb);
        }
        this.showReactionsLayout = Boolean.parseBoolean(in.readString());
        this.creatorInfo = in.readParcelable(Contributor.class.getClassLoader());
        this.itemCount = in.readInt();
        this.commentCount = in.readInt();
        this.showingReactions = Boolean.parseBoolean(in.readString());
        this.allowMentionNotification = Boolean.parseBoolean(in.readString());
        this.favorite = Boolean.parseBoolean(in.readString());
        this.branding = in.readParcelable(Branding.class.getClassLoader());
        this.brandingMode = in.readString();
        this.brandingObjectId = in.readString();
        this.inlineConfirmation = in.readParcelable(ConfirmationGate.class.getClassLoader());
        this.aliasPermissions = in.readString();
        this.exampleFolder = Boolean.parseBoolean(in.readString());
        this.highlights = in.readParcelable(Highlights.class.getClassLoader());
        this.containsGroupFolder = Boolean.parseBoolean(in.readString());
        this.disableSuggestions = Boolean.parseBoolean(in.readString());
        this.organizationToken = in.readString();
        this.organizationRoot = Boolean.parseBoolean(in.readString());
        this.managedByOrganization = Boolean.parseBoolean(in.readString());
        this.undoTimeStamp = in.readString();
        sort = in.readParcelable(SortPreferences.class.getClassLoader());
        layout = in.readParcelable(FolderViewSettings.class.getClassLoader());
        ui = in.readParcelable(FolderUi.class.getClassLoader());
        this.imageInfoToken = in.readString();
        this.offlineLastSync = in.readLong();
        this.offlineStatus = in.readString();
        this.offlineStorageUsed = in.readLong();
        this.offlineCopy = Boolean.parseBoolean(in.readString());
        this.thumbColorUrl = in.readString();
        this.streakInfo = in.readParcelable(Streaks.class.getClassLoader());
        this.ownerUsername = in.readString();
        this.ownerFullname = in.readString();
        this.missingAccessOwnerUnpaid = Boolean.parseBoolean(in.readString());
        this.ownerTeamsUpgradeNeeded = Boolean.parseBoolean(in.readString());
        this.aliasToken = in.readString();
    }

    /**
     * Rebuilds folders from a Parcel. readTypedList also uses it for the nested ancestors and
     * children.
     */
    public static final Creator<Folder2> CREATOR = new Creator<Folder2>() {
        @Override
        public Folder2 createFromParcel(Parcel source) {
            return new Folder2(source);
        }

        @Override
        public Folder2[] newArray(int size) {
            return new Folder2[size];
        }
    };

    /**
     * The folder's identity for equals and hashCode. Special folders use fixed "/mystuff/..."
     * paths, and rolls use the Key_Rolls_From_Folder suffix.
     */
    @NonNull
    @SerializedName("token")
    private String token;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("has_children")
    private boolean hasChildren;
    @SerializedName("has_items")
    private boolean hasItems;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("is_group_folder")
    private boolean isGroupFolder;
    @SerializedName("is_root_of_group_folder")
    private boolean isRootOfGroupFolder;
    @SerializedName("permission")
    private String permission;
    @SerializedName("ancestors")
    private List<Folder2> ancestors = new ArrayList<>();
    @SerializedName("children")
    private List<Folder2> children = new ArrayList<>();
    @SerializedName("items")
    private List<MyStuffItem> items = new ArrayList<>();
    @SerializedName("authored_wraps")
    private Folder2 authoredWraps;
    @SerializedName("image_info")
    private ImageInfo imageInfo;
    public String imageInfoToken;
    /**
     * The JSON "count" holds the number of authored rolls, which getItemCount also returns.
     */
    @SerializedName("count")
    private int authoredWrapsCount;
    @SerializedName("creator_info")
    private Contributor creatorInfo;
    /**
     * Read as "yes" or "no" by copy, which normalizes it.
     */
    @SerializedName("live_folder")
    private String liveFolder = "no";
    public boolean selected = false;
    @SerializedName("in_trash")
    private boolean inTrash = false;
    @SerializedName("warning_info")
    private ErrorResponse warningInfo;
    @SerializedName("visual_completion_status")
    private String visualCompletionStatus;
    @SerializedName("folder_type")
    private String folderType;
    public boolean alnoViaFolder;
    @SerializedName("alias_token")
    private String aliasToken;
    @SerializedName("share_token")
    private String shareToken;
    @SerializedName("notification_muted")
    private boolean notificationsMuted;
    @SerializedName("allow_mention_notification")
    private boolean allowMentionNotification;
    @SerializedName("display_mode")
    private String displayMode;
    @SerializedName("recursive_comment_count")
    private int commentCount;
    @SerializedName("bg_color_rgb")
    private int[] bgColorRgb;
    public boolean showReactionsLayout;
    public boolean showingReactions;
    @SerializedName("is_favorite")
    private boolean favorite = false;
    @SerializedName("branding")
    private Branding branding;
    /**
     * A blank mode rules out custom branding in hasCustomBranding.
     */
    @SerializedName("branding_mode")
    private String brandingMode = "";
    @SerializedName("branding_object_id")
    private String brandingObjectId;
    public ConfirmationGate inlineConfirmation;
    @SerializedName("alias_permissions")
    private String aliasPermissions;
    @SerializedName("example_entity")
    private boolean exampleFolder;
    @SerializedName("highlights")
    private Highlights highlights;
    @SerializedName("contains_group_folder")
    private boolean containsGroupFolder;
    @SerializedName("disable_suggestions")
    private boolean disableSuggestions;
    /**
     * Empty-string defaults keep these tokens non-null when the JSON leaves them out.
     */
    @SerializedName("trash_folder_token")
    private String trashFolderToken = "";
    @SerializedName("dropzone_folder_token")
    private String reviewLaterFolderToken = "";
    @SerializedName("email_folder_token")
    private String emailFolderToken = "";
    @SerializedName("organization_folder_token")
    private String organizationFolderToken = "";
    @SerializedName("organization_folder_name")
    private String organizationName = "";
    @SerializedName("organization_token")
    private String organizationToken = "";
    @SerializedName("is_root_of_organization")
    private boolean organizationRoot;
    @SerializedName("is_managed_by_organization")
    private boolean managedByOrganization;
    @SerializedName("self_organize_undo_timestamp")
    private String undoTimeStamp;
    /**
     * May stay null until getSortBy, getSortDirection or getSortOptions creates it.
     */
    @SerializedName("sort")
    private SortPreferences sort;
    /**
     * The JSON key "view" fills the layout preferences.
     */
    @SerializedName("view")
    private FolderPreferences layout;
    @SerializedName("ui")
    private FolderUi ui;
    public long offlineLastSync;
    public String offlineStatus;
    public long offlineStorageUsed;
    public long storageUsed = -1;
    // cached result of containsLinkItem(): -1 unknown, 0 no link item, 1 has a link item
    public int containsLink = -1;
    public String linkItemToken;
    @SerializedName("and_offline_folder_thumb_color_url")
    private String thumbColorUrl;
    public String methods;
    public int itemCount;
    @SerializedName("and_offline_error")
    private ErrorResponse offlineError;
    public int orderInFolderOptions;
    public boolean cachedResponse;
    /** The list position to bring back when the folder is shown again; -1 starts at the top. */
    public transient int scrollPosition = -1;
    public boolean offlineCopy;
    public String itemHighlightToken;
    public boolean shouldNavigateUpInHierarchy = false;
    public boolean hasItemsWithImages;
    @SerializedName("streak_info")
    private Streaks streakInfo;
    @SerializedName("owner_username")
	private String ownerUsername;
    @SerializedName("owner_fullname")
    private String ownerFullname;
    @SerializedName("missing_access_owner_unpaid")
	private boolean missingAccessOwnerUnpaid;
    @SerializedName("owner_teams_upgrade_needed")
	private boolean ownerTeamsUpgradeNeeded;
    @SerializedName("sponsored_by_owner")
    private boolean sponsoredByOwner;

    /**
     * Any loaded child counts as visible content. Otherwise an item with image info or a video
     * counts. Any exception, for example from a null items list, is logged and gives false.
     */
    public final boolean hasVisibleContent() {
        try {
            if (AppUtils.isNotEmpty(children)) {
                return true;
            }
            for (MyStuffItem myStuffItem : items) {
                if (myStuffItem.hasImageInfo() || myStuffItem.isVideo()) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return false;
    }

    public final ImageInfo getImageInfo() {
        return imageInfo;
    }

    public final String getAliasToken() {
        return aliasToken;
    }

    /**
     * Counts the children for which isLinkItem holds, meaning those with neither an alias token
     * nor a permission.
     */
    public final int countUnlinkedItems() {
        int unlinked = 0;
        for(Folder2 f : children){
            if(f.isLinkItem()) unlinked++;
        }
        return unlinked;
    }

    /**
     * The first call scans the items for a source of type "link" and caches 1 or 0 in
     * containsLink. Later calls return the cache until containsLink is set back to -1, and
     * setItems does not reset it. Items without a source or source type are skipped.
     */
    public final int containsLinkItem() {
        if(containsLink != -1) return containsLink;
        for (MyStuffItem item : getItems()) {
            ContentItem contentItem = item.getSource();
            if(contentItem == null || contentItem.getType() == null) continue;
            if (contentItem != null && contentItem.getType() != null && contentItem.getType().equals("link")){
                containsLink = 1;
                return 1;
            }
        }
        containsLink = 0;
        return 0;
    }

    public final String getOwnerUsername() {
    	return ownerUsername;
    }

    public final String getOwnerFullname() {
    	return ownerFullname;
    }

    public final boolean isMissingAccessOwnerUnpaid() {
    	return missingAccessOwnerUnpaid;
    }

    public final boolean isOwnerTeamsUpgradeNeeded() {
    	return ownerTeamsUpgradeNeeded;
    }

    // Names the comments screen (CommentsPresenter) uses.
    public final String id() { return getToken(); }
    /**
     * Returns the recursive comment count the server sends, which covers sub-folders as well.
     */
    public final int commentCount() { return getCommentCount(); }
    public final String title() { return getName(); }
    /** Commenting needs the contribute permission ("C"). */
    public final boolean isReadOnly() { return !app.permissions.PermissionLetters.canContribute(getPermission()); }
    /** Members who do not manage the folder ("M"); in a group folder they keep the mention hint, managers comment without it. */
    public final boolean isRestricted() { return !app.permissions.PermissionLetters.canManage(getPermission()); }
    /** Managers ("M") may edit and delete other members' comments. */
    public final boolean canManageComments() { return app.permissions.PermissionLetters.canManage(getPermission()); }
    /** The folder's comment settings (the folder itself carries them). */
    public final Folder2 settings() { return this; }
    /** "@folder" is off where the folder's "ui" says folder_mentions_disabled (no "ui": on, as its sibling flags read). */
    public final boolean isMentionsDisabled() { return ui != null && ui.getFolderMentionsDisabled(); }

    // ----- The folder view's rolls entry and view state (BaseFolderViewModel) -----

    /** Whether a group folder admin sees every member's items, from the folder's view option. */
    private transient boolean viewAllItems;
    /** Set on a folder whose view preferences were copied from its parent (the rolls entry). */
    private transient boolean customized;
    /** Set on the rolls entry when it stands for a folder in the shared (group folders) area. */
    private transient boolean inSharedArea;
    /** The path of the folder a rolls entry belongs to (see pathFromToken). */
    private transient String parentPath;

    public final boolean isViewAllItems() {
        return viewAllItems;
    }

    public final void setViewAllItems(boolean viewAllItems) {
        this.viewAllItems = viewAllItems;
    }

    public final boolean isCustomized() {
        return customized;
    }

    public final void setCustomized(boolean customized) {
        this.customized = customized;
    }

    /** The rolls the user authored in this folder, shown as a "Rolls from ..." entry; may be null. */
    public final Folder2 getRollFolder() {
        return authoredWraps;
    }

    /** The number of rolls (the "count" the server sends with the rolls entry). */
    public final int getItemCount() {
        // Returns authoredWrapsCount, not the public itemCount field that copy fills from the item
        // list.
        return authoredWrapsCount;
    }

    /** The name the rolls entry is listed under. */
    public final void setDisplayName(String displayName) {
        setName(displayName);
    }

    public final String getParentPath() {
        return parentPath;
    }

    public final void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    /** Shown as a quick-save (AlnoVia) target rather than as a folder of the list (alnoViaFolder). */
    public final boolean isAlnoViaFolder() {
        return alnoViaFolder;
    }

    public final void setIsAlnoViaFolder(boolean alnoViaFolder) {
        this.alnoViaFolder = alnoViaFolder;
    }

    /** Same shown content as other (see contentEquals); the list diffing and sync checks use it. */
    public final boolean isSameContentAs(Folder2 other) {
        return contentEquals(other);
    }

    /** What identifies the folder as a list row: its token. */
    public final String getIdentifier() {
        return getToken();
    }

    /** The folder's access letters (its permission). */
    public final String getAccess() {
        return getPermission();
    }

    public final void setAccess(String access) {
        setPermission(access);
    }

    public final void setInSharedArea(boolean inSharedArea) {
        this.inSharedArea = inSharedArea;
    }

    /**
     * The folder path a token stands for: a rolls key ("abc/Key_Rolls_From_Folder") gives its
     * folder token "abc"; any other token is its own path; null gives "".
     */
    @NonNull
    public static String pathFromToken(String token) {
        if (AppUtils.isBlank(token)) {
            return "";
        }
        // Cuts at the first separator, so "a/b/Key_Rolls_From_Folder" gives "a". This is the same
        // rule as getTokenWithoutRollKey.
        if (token.contains(File.separator) && token.contains("Key_Rolls_From_Folder")) {
            return token.substring(0, token.indexOf(File.separator));
        }
        return token;
    }

    /** A direct child of the home (top) folder. */
    public final boolean isInHome(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        // Only the direct parent (the last ancestor) is tested against the home folder.
        return ancestors != null && !ancestors.isEmpty()
                && specialFoldersInfo.isHomeFolder(ancestors.get(ancestors.size() - 1));
    }

    /**
     * In the shared area: a group folder, a folder below one or below the group folders list, or
     * an entry marked as such.
     */
    public final boolean isInSharedArea(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        // Every ancestor level is checked, so a folder several levels below a group folder or the
        // group folders list is still in the shared area.
        if (inSharedArea || isGroupFolder || isZentaVoFolder()) {
            return true;
        }
        if (ancestors != null) {
            for (Folder2 ancestor : ancestors) {
                if (ancestor != null && (ancestor.isGroupFolder || ancestor.isZentaVoFolder())) {
                    return true;
                }
            }
        }
        return false;
    }
}
