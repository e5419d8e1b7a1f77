/*
 * Derives the text and visibility values shown on an item card from three public fields: the item,
 * the folder settings and a context. The fields must be assigned before any getter runs, and item
 * must be non-null. Most getters return View.VISIBLE or View.GONE from the item's type, its trash
 * state and folder flags. Many of them first check isSuggestion and isTrendingItem, which split
 * items into feed-style entries and the user's own items. itemSettings may be null, and each
 * getter that reads it handles null in its own way.
 */
package app.folder.items;

import android.content.Context;
import android.view.View;

import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.data.models.FeedItem;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import util.AppUtils;
import util.ItemType;

public class ItemDisplayHelper {
    /**
     * Read only by getSubtitle, to format the checklist summary string resource.
     */
    public Context context;
    /**
     * When null, getAttachmentVisibility and getLinkVisibility return VISIBLE, while
     * getPreviewVisibility, getGalleryVisibility and getBadgeVisibility return GONE.
     */
    public Folder2 itemSettings;
    public MyStuffItem item;

    public final String getTimestampMillis () {
        String createdAt;

        // For example, a FeedItem with createdAt "1500" yields "1500000", and any other item's
        // string is returned as it is. A non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        if(item instanceof FeedItem || item instanceof SuggestedLink) {
            // data is in seconds, convert to millis for correct time comparison
            createdAt = String.valueOf(Long.parseLong(item.getCreatedAt()) * 1000);
        } else {
            createdAt = item.getCreatedAt();
        }

        return createdAt;
    }

    public String getSubtitle() {
        // The summary is used only when checklist data exists and has at least one task, so a
        // checklist with a total of 0 falls back to the description. For example, 3 checked of 5
        // total passes 3 and 5 to the format string.
        if (item.getItemType() == ItemType.CHECKLIST && item.getSource().getChecklistData() != null && item.getSource().getChecklistData().getTotalTaskCount() > 0) {
            int completed = item.getSource().getChecklistData().getCheckedTaskCount();
            int total = item.getSource().getChecklistData().getTotalTaskCount();

            return context.getResources().getString(R.string.label_checklist_task_summary, completed, total);

        } else {
            // Returns the description, or an empty string when the blank check from AppUtils
            // matches it.
            return AppUtils.isBlank(item.getDescriptionOrEmpty()) ? "" : item.getDescriptionOrEmpty();
        }
    }

    public int getSeparatorVisibility() {
        // The separator shows only for items that are not in the trash and are neither suggestions
        // nor trending.
        return !item.isInTrash() && !isSuggestion() && !isTrendingItem() ? View.VISIBLE : View.GONE;
    }

    /*
     * Provides the separate layouts for different item types
     */
    public final int getViewType() {
        ItemType itemType;
        MyStuffItem tempItem = item;

        // Suggestion and trending types with a YouTube URL return the YOUTUBE_VIDEO ordinal so
        // they share the video layout. Other cases of these types return their own ordinal, while
        // the default case returns the value from the type's getItemType.
        switch(tempItem.getItemType()) {

            case SUGGESTION_TRENDING:
            case SUGGESTION:
                // The cast requires items of these two types to be SuggestedLink instances; any
                // other class throws ClassCastException here.
                itemType = AppUtils.isYoutubeUrl(((SuggestedLink)tempItem).getUrl()) ? ItemType.YOUTUBE_VIDEO : ItemType.SUGGESTION;
                return itemType.ordinal();

            case TRENDING:
                itemType = AppUtils.isYoutubeUrl(((FeedItem)tempItem).getUrl()) ? ItemType.YOUTUBE_VIDEO : ItemType.TRENDING;
                return itemType.ordinal();

            default:
                return tempItem.getItemType().getItemType();
        }
    }

    /*
     * Displays the link text when item is of type link/suggestion/trending
     */
    public String getLinkUrl() {

        // Feed-style items take the host from their own URL, links and YouTube videos take it from
        // the source URL, and every other type gets an empty string.
        if(isSuggestion() || isTrendingItem()) {
            return AppUtils.getHostName(((SuggestedLink)item).getUrl());

        } else if(item.getItemType() == ItemType.LINK || item.getItemType() == ItemType.YOUTUBE_VIDEO) {
            return AppUtils.getHostName(item.getSource().getUrl());
        }

        return "";
    }

    /*
     * Displays the tallatia title/description
     */
    public final String getDescription() {
        return AppUtils.isBlank(item.getDisplayTitle()) ? "" : item.getDisplayTitle();
    }

    /*
     * returns visibility status of item's media image,
     * hidden when the item has an image attached as well.
     */
    public final int getMediaVisibility() {
        // Combines the media-type check (video, audio or YouTube) with the absence of image info.
        return getMediaTypeVisibility() == View.VISIBLE && !item.hasImageInfo()? View.VISIBLE : View.GONE;
    }


    public final String getPreviewUrl() {
        // Returns an empty string when the item has no reactions.
        return item.getReactions() != null ? item.getReactions().getPreviewUrl() : "";
    }

    public final int getAttachmentVisibility() {

        // The checks run in order, so trashed, suggested and trending items are hidden before the
        // settings are read.
        if(item.isInTrash() || isSuggestion() || isTrendingItem()) {
            return View.GONE;

        } else if(itemSettings == null) {
            return View.VISIBLE;

        } else if(itemSettings.isGroupMembershipRoot() || itemSettings.offlineCopy) {

            // In a group membership root or an offline copy, the attachment row needs at least one
            // recursive comment; a count of 0 gives GONE.
            return item.getRecursiveCommentCount() > 0 ? View.VISIBLE : View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    public final int getPreviewVisibility() {

        if(isTrendingItem() || isSuggestion()) {
            return View.GONE;
        }

        // The preview appears only for non-feed items inside a group folder.
        return itemSettings != null && itemSettings.isGroupFolder() ? View.VISIBLE : View.GONE;
    }

    public final int getLinkVisibility() {

        if(item.isInTrash() || isSuggestion() || isTrendingItem()) {
            return View.GONE;

        } else if(itemSettings == null || (!itemSettings.isGroupFolderAdmin() && !itemSettings.offlineCopy)) {
            return View.VISIBLE;
        } else if (item.getReactions() != null && !AppUtils.isBlank(item.getReactions().getPreviewUrl())) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }

    }

    public final int getGalleryVisibility() {

        // The gallery requires a group folder, a non-feed and non-trashed item, and a non-empty
        // image list in the reactions.
        if(itemSettings == null || !itemSettings.isGroupFolder() || isTrendingItem() || isSuggestion()
                || item.isInTrash()) {
            return View.GONE;

        } else {

            return item.getReactions() != null && item.getReactions().getImages() != null && item.getReactions().getImages().size() != 0 ? View.VISIBLE : View.GONE;
        }
    }



    public final boolean isSuggestion() {
        // A FeedItem counts only when it is typed SUGGESTION, while every SuggestedLink counts
        // whatever its type. A FeedItem typed SUGGESTION_TRENDING is therefore trending but not a
        // suggestion.
        if(item instanceof FeedItem) {
            return item.getItemType() == ItemType.SUGGESTION ? true : false;
        } else if(item instanceof SuggestedLink) {
            return true;
        }

        return false;
    }

    public final boolean isTrendingItem() {
        // Only FeedItem instances can be trending, whether typed TRENDING or SUGGESTION_TRENDING.
        if(item instanceof FeedItem && (item.getItemType() == ItemType.TRENDING || item.getItemType() == ItemType.SUGGESTION_TRENDING)) {
            return true;
        }

        return false;
    }

    public int getCountVisibility() {
        // Parses the raw createdAt with no seconds conversion, so "0" or a negative value gives
        // GONE and a non-numeric string throws.
        String createdAt = item.getCreatedAt();
        return Long.parseLong(createdAt) > 0 ? View.VISIBLE : View.GONE;
    }

    public int getChecklistVisibility() {
        if (item.getItemType() == ItemType.CHECKLIST) {
            // Checklists show this row when they have at least one task or a non-blank
            // description; other types need the description.
            return ((item.getSource().getChecklistData() != null && item.getSource().getChecklistData().getTotalTaskCount() > 0)
                    || AppUtils.isNotBlank(item.getDescriptionOrEmpty()))
                    ? View.VISIBLE : View.GONE;
        } else {
            return AppUtils.isNotBlank(item.getDescriptionOrEmpty()) ? View.VISIBLE : View.GONE;
        }
    }

    public final int getOwnerVisibility() {
        // Visible when there is no image info but a non-blank file URL, or when the image info has
        // any URL.
        return (item.getImageInfo() == null && AppUtils.isNotBlank(item.fileUrl))
                || (item.getImageInfo() != null && item.getImageInfo().hasAnyUrl()) ? View.VISIBLE : View.GONE;
    }

    public final int getNoteVisibility() {
        return AppUtils.isNotBlank(item.getDisplayTitle()) ? View.VISIBLE : View.GONE;
    }

    public final int getMediaTypeVisibility() {
        return (item.getItemType() == ItemType.VIDEO || item.getItemType() == ItemType.AUDIO
                || item.getItemType() == ItemType.YOUTUBE_VIDEO) ? View.VISIBLE : View.GONE;
    }

    public final int getCommentVisibility() {
        // The comment, share and footer rows share this rule and show only for feed-style items.
        return isTrendingItem() || isSuggestion() ? View.VISIBLE : View.GONE;
    }

    public final int getShareVisibility() {
        return isTrendingItem() || isSuggestion() ? View.VISIBLE : View.GONE;
    }

    public final int getFooterVisibility() {
        return isTrendingItem() || isSuggestion() ? View.VISIBLE : View.GONE;
    }

    public final int getBadgeVisibility() {
        // Both conditions are needed: a suggestion alone gives GONE when itemSettings is null or
        // lacks viewer permission.
        if(!isSuggestion() || !(itemSettings != null && itemSettings.hasViewerPermission())) {
            return View.GONE;
        }

        return View.VISIBLE;
    }
}
