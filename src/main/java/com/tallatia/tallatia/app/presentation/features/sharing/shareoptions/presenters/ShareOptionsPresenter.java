/*
 * Works out which share sizes, warnings, counts and action buttons the view shows for the media
 * being shared. The contract setters only store their input in public fields, and onResume later
 * reads those fields and drives the view, so the setters must run before it. When cancelled is
 * set, only selectedItem, or the first fallback source that can supply image info, is measured.
 * Otherwise every entry in items is summed by type into three size tiers. updateShareState shows
 * or hides the share-enabled control from folder and shareContext, and checkActionsEnabled keeps
 * actions only when a HEIC image or HEVC video is present.
 */
package com.tallatia.tallatia.app.presentation.features.sharing.shareoptions.presenters;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.data.models.VideoInfo;
import com.tallatia.tallatia.app.data.models.VideoVersion;
import com.tallatia.tallatia.app.data.models.Wrap;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.SuggestedLink;

import shareoptions.ShareOptionsContract;
import shareoptions.ShareOptionsView;

import media.selection.MediaListChecks;

import app.models.User;

import util.AppUtils;
import util.ItemType;

import java.util.ArrayList;
import java.util.List;

public class ShareOptionsPresenter extends BasePresenter<ShareOptionsView> implements ShareOptionsContract {

    /**
     * Also written by onViewResumed through setSelectedItem; a non-null value replaces items with
     * a one-element list holding it.
     */
    public MyStuffItem selectedItem;
    public List<MyStuffItem> items;
    /**
     * Read only in the cancelled branch of onResume, and only when selectedItem is null, as a
     * source of image info.
     */
    public SuggestedLink fallbackItem;
    public Folder2 folder;
    public Wrap shareContext;
    /**
     * Set only by setCancelled and never cleared here, so once true every later onResume takes the
     * single-item branch.
     */
    public boolean cancelled = false;

    /**
     * Used only by updateShareState to ask whether the current folder is a review-later folder.
     */
    public final SpecialFoldersInfo folderRepository;

    public ShareOptionsPresenter(@NonNull SpecialFoldersInfo folderRepository) {
        this.folderRepository = folderRepository;
    }

    /********************
     LIFECYCLE METHODS
     ********************/

    @Override
    public final void onViewResumed() {
        super.onViewResumed();

        // Re-applying selectedItem here means a non-null selection replaces any list given to
        // setItems with a one-element list.
        updateShareState();

        setSelectedItem(selectedItem);

        List<MyStuffItem> currentItems = items;
        if (currentItems != null) {
            items = currentItems;
        }
    }

    @Override
    public final void onProfileReceived(@NonNull User user) {
        super.onProfileReceived(user);
        // A new profile can change folder permissions, so the share-enabled control is
        // re-evaluated.
        updateShareState();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Show sizes.
        double totalSize = 0;
        double fullSize = 0;
        double fullQualitySize = 0;

        // The cancelled branch measures only one item and always reports a count of 1.
        if (cancelled) {
            // Clear and hide everything.
            view.resetViews();

            boolean noVideoMedium = true;
            boolean noVideoPreview = true;

            // Audio skips all size work; only the HEIC/HEVC action check runs, which may close the
            // view.
            if (selectedItem != null && selectedItem.isAudio()) {
                checkActionsEnabled();
            } else {
                if (selectedItem != null && selectedItem.isUploadedVideo()) {
                    VideoInfo videoInfo = selectedItem.getVideoInfo();
                    totalSize += selectedItem.getFileSize();
                    if (videoInfo != null && videoInfo.isComplete()) {
                        // A version counts only when it is strictly smaller than the uploaded
                        // file. Example: upload 50 MB, 360 version 8 MB, 720 version 60 MB gives
                        // fullSize 8 MB and clears noVideoPreview, but noVideoMedium stays true,
                        // so only the image warning shows.
                        for (VideoVersion version : videoInfo.getVersions()) {
                            // Make sure the transcoded version is smaller.
                            if (version.getSize() < selectedItem.getSource().getUploadFileSize()) {
                                if (version.is360()) {
                                    fullSize += version.getSize();
                                    noVideoPreview = false;
                                } else if (version.is720()) {
                                    fullQualitySize += version.getSize();
                                    noVideoMedium = false;
                                }
                            }
                        }

                        if (noVideoMedium) {
                            view.showImageWarning();
                        }
                        if (noVideoPreview) {
                            view.showMobileWarning();
                        }
                    } else {
                        // With no complete video info, only totalSize was added; the action check
                        // decides whether the view stays open.
                        checkActionsEnabled();
                    }
                } else {
                    // Image info comes from the first non-null of selectedItem, fallbackItem,
                    // shareContext, folder; if all are null, no tier size is added.
                    ImageInfo info;
                    if (selectedItem != null) {
                        info = selectedItem.getImageInfo();
                    } else if (fallbackItem != null) {
                        info = fallbackItem.getImageInfo();
                    } else if (shareContext != null) {
                        info = shareContext.getImageInfo();
                    } else if (folder != null) {
                        info = folder.getImageInfo();
                    } else {
                        info = null;
                    }
                    if (info != null) {
                        // A blank URL shows that tier's warning instead of adding its file size,
                        // so the matching size slot stays 0 and is cleared below.
                        if (AppUtils.isBlank(info.getThumbUrl())) {
                            view.showMobileWarning();
                        } else {
                            fullSize += info.getThumbFileSize();
                        }
                        if (AppUtils.isBlank(info.getFullUrl())) {
                            view.showImageWarning();
                        } else {
                            fullQualitySize += info.getFullFileSize();
                        }
                    }

                    // Only uploaded images add a source size; every other case, including no
                    // selectedItem, shows the size warning.
                    if (selectedItem != null && selectedItem.isUpload() && selectedItem.isImage()) {
                        totalSize += selectedItem.getSource().getUploadFileSize();
                        if (AppUtils.isBlank(selectedItem.getSource().getUrl())) {
                            view.showSizeWarning();
                        }
                    } else {
                        view.showSizeWarning();
                    }
                }

                if (fullSize == 0) {
                    view.clearFirstSize();
                } else {
                    view.showFirstSize(fullSize);
                }
                if (fullQualitySize == 0) {
                    view.clearSecondSize();
                } else {
                    view.showSecondSize(fullQualitySize);
                }
                if (totalSize == 0) {
                    view.clearTotal();
                } else {
                    view.showTotal(totalSize, 1);
                }
            }
        } else {

            // Requires items to be non-null; a null list throws NullPointerException here.
            for (MyStuffItem item : items) {

                switch (item.getItemType()) {
                    case VIDEO:
                    case YOUTUBE_VIDEO:
                        // Videos add duration and size fallbacks to the tiers only when the list
                        // holds a HEIC live photo; their file size always goes to the total.
                        if (MediaListChecks.hasHeicLivePhoto(items)) {
                            fullSize += item.getDurationFallback();
                            fullQualitySize += item.getSizeFallback();
                        }
                        totalSize += item.getFileSize();
                        break;
                    case IMAGE:
                        fullSize += item.getImageInfo().getThumbFileSize();
                        fullQualitySize += item.getImageInfo().getFullFileSize();
                        break;
                    default:
                        // Types other than video and image count their upload size in both tiers.
                        fullSize += item.getSource().getUploadFileSize();
                        fullQualitySize += item.getSource().getUploadFileSize();
                        break;
                }

                // Second contribution to the total: linked images add their full file size, and
                // every type except VIDEO adds its upload size. Example: a non-link image with a 4
                // MB upload adds 4 MB here.
                if (item.getItemType() == ItemType.IMAGE && item.isLinkItem()) {
                    totalSize += item.getImageInfo().getFullFileSize();
                } else if (item.getItemType() != ItemType.VIDEO) {
                    totalSize += item.getSource().getUploadFileSize();
                }
            }

            // Without a favorite or HEVC item no sizes are shown; both tier warnings appear
            // instead.
            if (!MediaListChecks.containsFavorite(items) && !MediaListChecks.containsHevc(items)) {
                view.showMobileWarning();
                view.showImageWarning();
            } else {
                // Display sizes.
                if (fullSize == 0) {
                    view.clearFirstSize();
                } else {
                    view.showFirstSize(fullSize);
                }
                if (fullQualitySize == 0) {
                    view.clearSecondSize();
                } else {
                    view.showSecondSize(fullQualitySize);
                }
                if (totalSize == 0) {
                    view.clearTotal();
                } else {
                    view.showTotal(totalSize, items.size());
                }

                // Show appropriate warnings.
                if (fullSize > 1E09) {
                    view.showMobileWarning();
                } else if (fullQualitySize > 1E09) {
                    view.showImageWarning();
                }
            }

            // Checked outside the branch above, so a large total warns even when the sizes were
            // hidden.
            if (totalSize > 1E09) {
                view.showSizeWarning();
            }


            // Type-specific totals: all videos, all audio, or, only when there is neither a
            // favorite nor a live photo, the other-items total or count.
            if (MediaListChecks.allVideos(items)) {
                if (totalSize == 0) {
                    view.clearTotal();
                } else {
                    view.showVideoTotal(totalSize);
                }

            } else if (MediaListChecks.allAudio(items)) {
                if (totalSize == 0) {
                    view.showAudioCount(items.size());
                } else {
                    view.showAudioTotal(totalSize, items.size());
                }
            } else if (!MediaListChecks.containsFavorite(items) && !MediaListChecks.hasHeicLivePhoto(items)) {
                if (totalSize == 0) {
                    view.showOtherCount(items.size());
                } else {
                    view.showOtherTotal(totalSize, items.size());
                }
            }

            // Show selected items size.
            // If we're only sharing one item, only show it.
            // Otherwise, show a sum of all items.
            if (items.size() == 1) {
                if (MediaListChecks.allEncrypted(items)) {
                    if (MediaListChecks.allVideos(items)) {
                        if (!view.isRestricted()) {
                            view.showAllMediaTotal(totalSize, 1);
                        }
                    } else if (MediaListChecks.allAudio(items)) {
                        view.showAudioSize(totalSize);
                    } else {
                        view.showMixedTotal(totalSize, 1);
                    }

                    if(view.isRestricted()){
                        view.showActions();
                    } else {
                        view.showActions();

                    }
                }
            } else {
                if (MediaListChecks.allVideos(items)) {
                    if (!view.isRestricted()) {
                        view.showAllMediaTotal(totalSize, items.size());
                    }
                } else if (MediaListChecks.allAudio(items)) {
                    view.showAudioSize(totalSize);
                } else {
                    view.showMixedTotal(totalSize, items.size());
                }
                // For several items, restricted views show the multi-item actions and all others
                // hide them.
                if(view.isRestricted()){
                    view.showMultipleActions();
                } else {
                    view.hideMultipleActions();

                }
            }

            // Show selected item count.
            if (MediaListChecks.allImages(items)) {
                view.showEditableCount(items.size());
            } else if (MediaListChecks.allVideos(items)) {
                if(view.isRestricted()){
                    view.showItemCount(items.size(), false);
                } else {
                    view.showItemCount(items.size(), true);
                }
            } else if (MediaListChecks.allAudio(items)) {
                view.showFolderCount(items.size());
            } else if (MediaListChecks.allDocuments(items)) {
                view.showDocumentCount(items.size());
            } else if (MediaListChecks.containsFavorite(items)) {
                view.showLinkCount(items.size());
            } else {
                if(view.isRestricted()){
                    view.showGenericCount(items.size(), false);
                } else {
                    view.showGenericCount(items.size(), true);
                }
                }


        }

        // Runs after either branch whenever items is non-empty, so these warnings add to those
        // shown above.
        if (AppUtils.isNotEmpty(items)) {

            if (!MediaListChecks.containsFavorite(items) &&
                    !MediaListChecks.hasHeicLivePhoto(items) &&
                    MediaListChecks.allEncrypted(items)) {
                view.showMobileWarning();
                view.showImageWarning();
            }

            // Scans uploaded videos for a 360 and a 720 version smaller than the source; any one
            // qualifying version across the list clears that flag.
            if (MediaListChecks.containsHevc(items)) {

                // Initialize.
                boolean noVideoPreview = true;
                boolean noVideoMedium = true;

                for (MyStuffItem item : items) {
                    if (!item.isVideo()) {
                        continue;
                    }
                    if (!item.isUpload()) {
                        continue;
                    }
                    VideoInfo videoInfo = item.getVideoInfo();
                    if (videoInfo != null && videoInfo.isComplete()) {
                        for (VideoVersion version : videoInfo.getVersions()) {
                            // Make sure the transcoded version is smaller.
                            if (version.getSize() < item.getSource().getUploadFileSize()) {
                                if (version.is360()) {
                                    noVideoPreview = false;
                                } else if (version.is720()) {
                                    noVideoMedium = false;
                                }
                            }
                        }
                    }

                    // Both flags only ever go from true to false, so the scan can stop once both
                    // are cleared.
                    if (!noVideoMedium && !noVideoPreview) {
                        break;
                    }
                }

                if (noVideoMedium) {
                    view.showImageWarning();
                }
                if (noVideoPreview) {
                    view.showMobileWarning();
                }
            }

            // Check for links.
            // If there's any, warn the user.
            if (!AppUtils.isEmptyList(items)) {
                for (MyStuffItem item : items) {
                    if (item.getItemType() == ItemType.IMAGE && item.isLinkItem()) {

                        if (items.size() == 1) {
                            view.showSizeWarning();
                        }

                        return;
                    }
                }
            }
        }
    }

    /********************
     CONTRACT METHODS
     ********************/

    @Override
    public final void setCancelled() {
        cancelled = true;
    }

    @Override
    public final void setSelectedItem(MyStuffItem item) {
        // A null selection leaves items unchanged.
        selectedItem = item;

        if (selectedItem == null) {
            return;
        }

        ArrayList<MyStuffItem> myStuffItems = new ArrayList<>();
        myStuffItems.add(selectedItem);
        items = myStuffItems;
    }

    @Override
    public final void setSuggestedLink(SuggestedLink suggestedLink) {
        fallbackItem = suggestedLink;
    }

    @Override
    public final void setItems(ArrayList<MyStuffItem> myStuffItems) {
        // A null list is ignored, so the previous items stay in use.
        if(myStuffItems == null){
            return;
        }
        items = myStuffItems;


    }
    @Override
    public final void setFolder(Folder2 folder2){
        this.folder = folder2;    }

    @Override
    public final void setShareContext(Wrap wrap){
        shareContext = wrap;
    }

    /**
     * Each user action below makes one view call and then closes the view.
     */
    @Override
    public final void onConfirm(){
        view.confirmShare();
        view.close();    }

    @Override
    public final void onEdit(){
        view.hideProgress();
        view.close();
    }

    @Override
    public final void onOpenSettings(){
        view.showSettings();
        view.close();
    }

    @Override
    public final void onClickDelete(){
        view.showDeleteDialog();
        view.close();
    }
    @Override
    public final void onDismiss(){
        view.disableActions();
        view.close();
    }
    /********************
     HELPER METHODS
     ********************/
    public final void updateShareState() {
        // Needs both folder and shareContext. The control shows when the folder is review-later,
        // lacks viewer permission, or inherits its permission; in every other case it is hidden.
        if (this.folder != null && this.shareContext != null) {

        if (folderRepository.isReviewLaterFolder(this.folder) ||
                !this.folder.hasViewerPermission() || folder.isInheritedPermission()) {
            view.showShareEnabled();
        } else {
            view.hideShareEnabled();
        }
        } else {
           view.hideShareEnabled();
        }
    }
    /**
     * Enables actions at the first item whose source is a HEIC image (lowercased extension in
     * heicExtensions) or an HEVC video (lowercased codec in hevcCodecs). Items with no source are
     * skipped. If nothing matches, including a null or empty items, actions are disabled and the
     * view closes.
     */
    @Override
    public final void checkActionsEnabled() {
        if (items != null) {
            for (MyStuffItem item : items) {
                if (item.getSource() == null) {
                    continue;
                }
                if (item.isImage()) {
                    String imageType = item.getSource().getUploadFileExtension();
                    if (!AppUtils.isNotBlank(imageType) || !MediaListChecks.heicExtensions.contains(imageType.toLowerCase())) {
                        continue;
                    }
                } else {
                    if (!item.isVideo()) {
                        continue;
                    }
                    String codec = item.getSource().getCodecs();
                    if (!AppUtils.isNotBlank(codec) || !MediaListChecks.hevcCodecs.contains(codec.toLowerCase())) {
                        continue;
                    }
                }
                view.enableActions();
                return;
            }
        }
        view.disableActions();
        view.close();
    }
}
