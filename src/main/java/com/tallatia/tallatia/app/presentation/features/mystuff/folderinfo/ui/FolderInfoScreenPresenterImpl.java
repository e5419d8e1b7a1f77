package com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.SpecialFoldersInfo;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Renders one folder's details on FolderInfoActivity from the folder the intent carries: title,
 * location, creation date, owner, image or special-folder style, item and sub-folder counts,
 * storage used and, for offline copies, the sync section. The activity's view methods fill rows
 * other than their names say; each call below names the row it fills.
 */
public class FolderInfoScreenPresenterImpl extends BasePresenter<FolderInfoView> implements FolderInfoScreenPresenter {
    public final SpecialFoldersInfo specialFoldersInfo;
    public Folder2 folder;

    public FolderInfoScreenPresenterImpl(@NonNull SpecialFoldersInfo specialFoldersInfo) {
        this.specialFoldersInfo = specialFoldersInfo;
    }

    @Override
    public void showItem(Folder2 folder) {
        this.folder = folder;
        if (view == null) {
            return;
        }
        if (folder == null) {
            view.onCancel();
            return;
        }
        view.showHeaderSection();
        if (specialFoldersInfo.isHomeFolder(folder)) {
            view.showHomeFolderName(); // the location row: "Home"
        }
        if (folder.getName() != null) {
            // FolderInfoActivity's setFolderPath fills the header's title row (activity_folder_info_folder_title),
            // its setFolderTitle the location row (activity_folder_info_folder_location).
            view.setFolderPath(folder.getName());
        }
        // The location row: the ancestors' names, root first, as "A / B / C " (none for the email,
        // review later and trash folders).
        List<Folder2> ancestors = folder.getAncestors();
        if (ancestors != null && !ancestors.isEmpty() && !specialFoldersInfo.isEmailFolder(folder)
                && !specialFoldersInfo.isReviewLaterFolder(folder) && !specialFoldersInfo.isTrashFolder(folder)) {
            view.setFolderTitle(ancestors.stream().map(Folder2::getName).collect(Collectors.joining(" / ", "", " ")));
        }
        if (folder.getCreatedAt() != null) {
            view.setLastSyncText(folder.getCreatedAt());
        } else {
            view.hideSyncSection(); // the activity's hideSyncSection hides the creation date row
        }
        showOwner(folder);
        showImage(folder);
        showStorage(folder);
        if (folder.isOfflineFolder()) {
            String userId = profileRepository != null ? profileRepository.getUserId() : null;
            view.showSyncAndStorageInfo(folder, userId != null ? userId : "");
        }
    }

    /** The creator's avatar and name; a creator that no longer exists shows the former-user row. */
    public void showOwner(@NonNull Folder2 folder) {
        if (specialFoldersInfo.isSpecialFolder(folder)) {
            view.hideFolderOwnerSection();
            return;
        }
        Contributor creator = folder.getCreatorInfo();
        if (creator == null || creator.getUsername() == null) {
            view.showFormerUserOwner();
        } else {
            view.showOwnerUser(creator);
        }
    }

    public void showImage(@NonNull Folder2 folder) {
        if (specialFoldersInfo.isTrashFolder(folder)) {
            view.showTrashStyle();
        } else if (specialFoldersInfo.isReviewLaterFolder(folder)) {
            view.showReviewLaterStyle();
        } else if (specialFoldersInfo.isSpecialFolder(folder)) {
            view.showSpecialFolderStyle();
        } else {
            ImageInfo image = folder.getImageInfo();
            if (image != null && image.getThumbUrl() != null) {
                view.showFolderThumbnail(image);
            } else if (folder.getThumbColorUrl() != null) {
                view.loadFolderImage(folder.getThumbColorUrl());
            } else {
                view.setImageBackgroundColor(folder.getSolidColor());
            }
        }
    }

    /** Storage already known (storageUsed >= 0) is shown at once; otherwise the calculate button is offered. */
    public void showStorage(@NonNull Folder2 folder) {
        view.hideSubFolderSection(); // the storage row's spinner: nothing is being calculated
        if (folder.storageUsed >= 0) {
            view.clearCalculateText();
            view.disableCalculateButton();
            view.setFolderSize(folder.storageUsed);
            view.showFolderSize();
            view.setFolderStorageResult(folder.storageUsed);
        } else {
            view.setCalculateLabel();
            view.enableCalculateButton();
        }
    }

    @Override
    public void showCount(int count) {
        if (view != null) {
            view.setFolderDescription(String.valueOf(count)); // the item count row
        }
    }

    @Override
    public void showPageIndex(int folderCount) {
        if (view == null) {
            return;
        }
        view.showNumberOfFoldersLabel();
        view.setCountText(String.valueOf(folderCount)); // the sub-folder count row
    }

    @Override
    public void onFolderOwner() {
        // The owner row only displays the creator; there is no profile screen to open from here.
    }

    @Override
    public void onReload() {
        if (view != null && folder != null) {
            showStorage(folder);
        }
    }

    @Override
    public void onRetry() {
        if (view != null && folder != null && folder.isOfflineFolder()) {
            view.showPendingDownloadToast();
        }
    }

    /** The quick link row copies the folder's token, the key its share links are built from. */
    @Override
    public void onCopyLink() {
        if (view != null && folder != null && folder.getToken() != null) {
            view.copyLinkToClipboard(folder.getToken());
        }
    }

    @Override
    public void onItemDetails() {
        if (view != null && folder != null && folder.getImageInfo() != null) {
            view.openMediaViewer(folder);
        }
    }
}
