/*
 * Declares the screen calls FolderInfoScreenPresenterImpl makes while rendering one Folder2.
 * showItem opens the header, then fills the name, location, date, owner, image style and storage
 * in turn, and the count and tap handlers later touch single rows. Most methods set or hide one
 * element, so order matters only where the presenter pairs them, as in the storage steps.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import app.folderstatus.FolderErrorStatus;

/**
 * What the folder info presenter drives on FolderInfoActivity: every label, image, section and
 * style of the screen. The activity implements each method over its FolderInfoBinding.
 */
public interface FolderInfoView extends MvpView {
    /**
     * Called by showItem, in place of any rendering, when the folder it receives is null.
     */
    void onCancel();

    void setFolderDescription(@NonNull String description);

    void showPrivateFolderQuickLinkDescription();

    void showNumberOfFoldersLabel();

    void loadFolderImage(@NonNull String thumbNailUrl);

    /**
     * Paired with clearCalculateText when storageUsed is zero or more; enableCalculateButton pairs
     * with setCalculateLabel when it is negative.
     */
    void disableCalculateButton();

    void hideDetailsSection();

    void openMediaViewer(@NonNull Folder2 folder);

    void attachPresenter(MvpPresenter presenter);

    /** Copies the folder's link to the clipboard. */
    void copyLinkToClipboard(String link);

    void hideSubFolderSection();

    void showTrashStyle();

    void showReviewLaterStyle();

    void showSpecialFolderStyle();

    void setImageBackgroundColor(int color);

    void showFolderSize();

    void setCountText(@NonNull String text);

    void enableCalculateButton();

    /** Opens the share sheet for the given text (the folder's link). */
    void showFolderSettingsDialog(String item);

    void clearCalculateText();

    void setFolderSize(long value);

    void setCalculateLabel();

    /**
     * Receives the ancestors' names joined root first, e.g. "A / B " for ancestors A and B.
     */
    void setFolderTitle(@NonNull String title);

    void showFormerUserOwner();

    void hideSpecialFolderLabel();

    void setFolderOwner(String owner);

    void showHomeFolderName();

    @NonNull
    String getMyFolderLabel();

    void hideFolderOwnerSection();

    void hideFolderSizeSection();

    void showFolderThumbnail(@NonNull ImageInfo thumbNail);

    /**
     * Receives the folder's creation date string.
     */
    void setLastSyncText(@NonNull String text);

    void setFolderPath(@NonNull String text);

    void showSubFolderSection();

    void showOwnerUser(Contributor user);

    void showNoItemInfo();

    void showHeaderSection();

    /**
     * The second argument is the profile user id, or an empty string when none is available.
     */
    void showSyncAndStorageInfo(@NonNull Folder2 offlineFolder, @NonNull String storageInfo);

    void showOfflineStatus(@NonNull FolderErrorStatus errorStatus);

    void setFolderStorageResult(long value);

    void hideSyncSection();

    void showPendingDownloadToast();
}
