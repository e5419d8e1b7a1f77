/*
 * Displays the details of one folder passed in the launching intent, as the passive view half of
 * an MVP pair. onCreate builds the layout binding and creates the presenter. It then hands the
 * presenter the folder, item count and sub-folder count from the intent extras, and binds a
 * FolderStatusHolder to the layout. onResume wires row and button taps to presenter actions. The
 * presenter then drives the screen through the FolderInfoView callbacks. Most of them only write
 * text, visibility, images or colours into the binding; the rest start another screen, copy a
 * link, show a share sheet, set the activity result or finish.
 */
package com.tallatia.tallatia.app.presentation.features.mystuff.folderinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import com.tallatia.tallatia.Tallatia;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.app.presentation.base.MvpActivity;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.app.presentation.features.photoviewer.ui.MediaViewerActivity;
import com.tallatia.tallatia.mystuff.data.Contributor;
import com.tallatia.tallatia.mystuff.data.Folder2;
import com.tallatia.tallatia.mystuff.data.ImageInfo;

import app.ui.common.FileSizeFormatter;
import com.tallatia.tallatia.common.customviews.imageview.ImageDraweeView;
import app.databinding.FolderInfoBinding;
import app.di.AppComponent;
import app.folderstatus.FolderErrorStatus;
import app.folderstatus.FolderStatusHolder;
import app.offline.sync.OfflineWorkScheduler;
import compat.ResourceUtils;
import app.share.sheet.ShareFragment;
import app.util.DialogWindowUtils;
import util.AppUtils;

public class FolderInfoActivity extends MvpActivity implements FolderInfoView {
    public static final int REQUEST_CODE_UNUSED = 0;
    /**
     * Created in onCreate; most view callbacks below write through it, so none of those may run
     * before onCreate has set it.
     */
    public FolderInfoBinding binding;
    /**
     * Although marked for injection, onCreate assigns it directly, and attachPresenter can replace
     * it later.
     */
    @Inject
    public FolderInfoScreenPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Inflated and set as content before the presenter exists, so any view callback the
        // presenter makes during setup finds its views in place.
        binding = FolderInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AppComponent component = ((Tallatia) getApplication()).getAppComponent();
        // Builds the presenter by hand with the special-folders info provider taken from the
        // application's component; both casts require the Application object to be a Tallatia.
        presenter = new FolderInfoScreenPresenterImpl(((Tallatia) getApplication()).getComponent().specialFoldersInfoProvider.get());
        presenter.setDataSource(dataSource);
        // The data source is given before the presenter is initialised with this view and before
        // any of the show calls below.
        initPresenter(this, presenter);

        binding.toolbar.setNavigationOnClickListener(v -> finish());

        // Null when the extra is absent; it is passed as is to the presenter and to
        // FolderStatusHolder.
        Folder2 folder = getIntent().getParcelableExtra("key_parcel_folder");

        presenter.showItem(folder);

        // Missing counts default to 0.
        int count = getIntent().getIntExtra("key_item_count", 0);
        presenter.showCount(count);

        int folderCount = getIntent().getIntExtra("key_sub_folder_count", 0);
        presenter.showPageIndex(folderCount);

        // The data-binding model is built from the same folder object the presenter received.
        binding.setViewModel(new FolderStatusHolder(this, folder));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so tablet dialog sizing is reapplied each time the screen comes
        // back to the front.
        DialogWindowUtils.applyTabletDialogSize(this, getWindow());

        // Listeners are set on each resume, and setting one replaces the previous listener, so
        // repeated resumes do not stack handlers; each tap only forwards to a presenter action.
        binding.actionRow.setOnClickListener(v -> presenter.onFolderOwner());

        binding.retryButton.setOnClickListener(v -> {
            presenter.onReload();
        });

        // Tapping the status text triggers onRetry, which is separate from the onReload bound to
        // retryButton.
        binding.statusText.setOnClickListener(v -> {
            presenter.onRetry();
        });

        binding.linkText.setOnClickListener(v -> {
            presenter.onCopyLink();
        });

        binding.cardView.setOnClickListener(v -> {
            presenter.onItemDetails();
        });
    }

    @Override
    public void onCancel() {
        finish();
    }


    @Override
    public void setFolderDescription(@NonNull String description) {
        binding.sizeText.setText(description);
    }

    @Override
    public void showPrivateFolderQuickLinkDescription() {
        binding.tagText.setText(getText(R.string.label_activity_private_folder_quick_link_description));
    }

    @Override
    public void showNumberOfFoldersLabel() {
        binding.labelText.setText(getString(R.string.label_activity_folder_info_number_of_folders));
    }

    @Override
    public void loadFolderImage(@NonNull String thumbNailUrl) {
        binding.bannerImage.loadImage(thumbNailUrl);
    }

    @Override
    public void disableCalculateButton() {
        binding.retryButton.setEnabled(false);
    }

    @Override
    public void hideDetailsSection() {
        binding.detailsLayout.setVisibility(View.GONE);
    }

    /**
     * The extra flag tells MediaViewerActivity it was opened from folder info. The folder travels
     * under the same key this screen reads its own folder from.
     */
    @Override
    public void openMediaViewer(@NonNull Folder2 folder) {
        Intent intent = new Intent(this, MediaViewerActivity.class);
        intent.putExtra("key_parcel_folder", folder);
        intent.putExtra("key_is_folder_info", true);
        startActivity(intent);
    }

    @Override
    public void setPresenter(MvpPresenter presenter) {
        attachPresenter(presenter);
    }

    /**
     * The cast throws ClassCastException for a presenter that is not a FolderInfoScreenPresenter;
     * setPresenter routes here too.
     */
    @Override
    public void attachPresenter(MvpPresenter presenter) {
        this.presenter = (FolderInfoScreenPresenter) presenter;
    }

    @Override
    public void copyLinkToClipboard(String link) {
        AppUtils.copyToClipboard(this, link);
    }

    @Override
    public void hideSubFolderSection() {
        binding.progressBar.setVisibility(View.GONE);
    }


    @Override
    public void showTrashStyle() {
        // Sizes are fixed first, then the card turns red and shows a white-tinted trash icon; the
        // two other style methods follow the same order with their own colour and icon.
        setImageSizes();
        binding.cardView.setBackgroundColor(ResourceUtils.ColorCompat.getColor(this, R.color.tallatia_red));
        Drawable drawable = ResourceUtils.DrawableLoader.getDrawable(this, R.drawable.trash_standard);
        AppUtils.tintDrawable(drawable, ResourceUtils.ColorCompat.getColor(this, R.color.white));
        binding.bannerImage.setImageDrawable(drawable);
    }

    @Override
    public void showReviewLaterStyle() {
        setImageSizes();
        binding.cardView.setBackgroundColor(ResourceUtils.ColorCompat.getColor(this, R.color.special_folders_review_later));
        Drawable drawable = ResourceUtils.DrawableLoader.getDrawable(this, R.drawable.review_later_standard);
        AppUtils.tintDrawable(drawable, ResourceUtils.ColorCompat.getColor(this, R.color.white));
        binding.bannerImage.setImageDrawable(drawable);
    }

    @Override
    public void showSpecialFolderStyle() {
        setImageSizes();
        binding.cardView.setBackgroundColor(ResourceUtils.ColorCompat.getColor(this, R.color.purple));
        Drawable drawable = ResourceUtils.DrawableLoader.getDrawable(this, R.drawable.envelope_standard);
        AppUtils.tintDrawable(drawable, ResourceUtils.ColorCompat.getColor(this, R.color.white));
        binding.bannerImage.setImageDrawable(drawable);
    }

    /**
     * Gives the card and banner icon fixed dimensions from resources and a transparent icon
     * background, so the card colour set by the style methods shows around the icon.
     */
    public void setImageSizes() {
        binding.cardView.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.activity_folder_info_image_width);
        binding.cardView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.activity_folder_info_image_height);
        binding.bannerImage.getLayoutParams().width = getResources().getDimensionPixelOffset(R.dimen.folder_info_image_view_size);
        binding.bannerImage.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.folder_info_image_view_size);
        binding.bannerImage.setBackgroundColor(ResourceUtils.ColorCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    public void setImageBackgroundColor(int color) {
        binding.bannerImage.setBackgroundColor(color);
    }

    @Override
    public void showFolderSize() {
        binding.descriptionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCountText(@NonNull String text) {
        binding.countText.setText(text);
    }

    @Override
    public void enableCalculateButton() {
        binding.retryButton.setEnabled(true);
    }

    @Override
    public void showFolderSettingsDialog(String item) {
        // Opens the share sheet for the given text, tagged in the fragment manager with
        // ShareFragment's class name.
        ShareFragment shareFragment = ShareFragment.newInstanceForText(item);
        shareFragment.show(getSupportFragmentManager(), ShareFragment.class.getName());
    }

    /**
     * The presenter stops observing the lifecycle right before onViewDestroyed.
     */
    @Override
    public void releasePresenter() {
        presenter.detachFromLifecycle(getLifecycle());
        presenter.onViewDestroyed();
    }


    @Override
    public void clearCalculateText() {
        binding.retryButton.setText("");
    }

    @Override
    public void setFolderSize(long value) {
        // The raw byte count becomes a readable size string through FileSizeFormatter.
        binding.descriptionText.setText(FileSizeFormatter.formatFileSize(this, value));
    }

    @Override
    public void setCalculateLabel() {
        binding.retryButton.setText(R.string.label_activity_folder_info_calculate);
    }

    @Override
    public void setFolderTitle(@NonNull String title) {
        binding.dateText.setText(title);
    }

    @Override
    public void showFormerUserOwner() {
        binding.coverImage.setImageResource(R.drawable.circle_user_standard_with_white_bg);
        binding.subtitleText.setText(getString(R.string.reactions_former_user_name));
    }

    @Override
    public void hideSpecialFolderLabel() {
        binding.errorRow.setVisibility(View.GONE);
    }

    @Override
    public void setFolderOwner(String owner) {
        binding.ownerText.setText(owner);
    }

    @Override
    public void showHomeFolderName() {
        binding.dateText.setText(R.string.label_home_folder_name);
    }

    @NonNull
    @Override
    public String getMyFolderLabel() {
        // Only reads a string resource, so the presenter can get the localised label through the
        // view.
        return getString(R.string.label_group_folder_for_me);
    }

    @Override
    public void hideFolderOwnerSection() {
        binding.actionRow.setVisibility(View.GONE);
    }

    @Override
    public void hideFolderSizeSection() {
        binding.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFolderThumbnail(@NonNull ImageInfo thumbNail) {
        // AppUtils.isLessOrEqual, applied to the thumbnail's width and then its height, chooses
        // between loadImage and loadImageFit; both branches load the same URL with different
        // fitting.
        if (AppUtils.isLessOrEqual(thumbNail.getThumbWidth(), thumbNail.getThumbHeight())) {
            binding.bannerImage.loadImage(thumbNail.getThumbUrl());
        } else {
            binding.bannerImage.loadImageFit(thumbNail.getThumbUrl());
        }
    }

    @Override
    public void setLastSyncText(@NonNull String text) {
        binding.nameText.setText(AppUtils.formatDateAt(getResources(), text));
    }

    @Override
    public void setFolderPath(@NonNull String text) {
        binding.typeText.setText(text);
    }

    @Override
    public void showSubFolderSection() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOwnerUser(Contributor user) {
        ImageDraweeView.loadAvatar(binding.coverImage, user.getAvatarThumbUrl(), user.getUsername(), true);
        binding.subtitleText.setText(user.getUsername());
    }

    @Override
    public void showNoItemInfo() {
        binding.descriptionText.setText(R.string.label_activity_item_info_none);
    }

    @Override
    public void showHeaderSection() {
        binding.headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSyncAndStorageInfo(@NonNull Folder2 offlineFolder, @NonNull String storageInfo) {
        binding.footerLayout.setVisibility(View.VISIBLE);

        binding.footerRow.setVisibility(View.VISIBLE);

        // offlineLastSync is converted with String.valueOf before relative-time formatting, and
        // the result fills the last-sync label.
        binding.valueText.setText(getResources().getString(R.string.label_last_sync, AppUtils.formatRelativeTime(getResources(), String.valueOf(offlineFolder.offlineLastSync), false)));

        // The storage text comes from OfflineWorkScheduler.formatStorageUsed, combining the folder
        // with the storageInfo string.
        binding.footerText.setText(getResources().getString(R.string.label_space_used_with_storage, OfflineWorkScheduler.formatStorageUsed(this, offlineFolder, storageInfo)));
    }

    @Override
    public void showOfflineStatus(@NonNull FolderErrorStatus errorStatus) {
        binding.offlineStatus.setVisibility(View.VISIBLE);
        // Item errors take precedence over a folder-level error. Example: hasItemsError with
        // itemErrorCount 3 shows the counted message with 3, and with a count of 1 or 0 it shows
        // the single-item message. Without item errors but with hasFolderLevelError, the
        // folder-download message shows. With neither flag the status becomes visible with its
        // text unchanged.
        if (errorStatus.hasItemsError && errorStatus.itemErrorCount > 1) {
            binding.offlineStatus.setText(getResources().getString(R.string.error_offline_items_in_folder, errorStatus.itemErrorCount));
        } else if (errorStatus.hasItemsError) {
            binding.offlineStatus.setText(R.string.error_offline_item_in_folder);
        } else if (errorStatus.hasFolderLevelError) {
            binding.offlineStatus.setText(R.string.error_offline_folder_download);
        }
    }

    @Override
    public void setFolderStorageResult(long value) {
        // The caller receives the storage value under key_folder_storage when this activity
        // finishes; a later call replaces the earlier result.
        Intent data = new Intent();
        data.putExtra("key_folder_storage", value);

        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public void hideSyncSection() {
        binding.infoRow.setVisibility(View.GONE);
    }

    @Override
    public void showPendingDownloadToast() {
        Toast.makeText(this, R.string.label_offline_resource_pending_download, Toast.LENGTH_LONG).show();
    }
}
