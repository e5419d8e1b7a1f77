package contracts;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.closeaccount.contract.MyProfileSettingsView;

/**
 * The suggestion dismiss dialog as SuggestionDismissPresenter sees it: the dialog implements the
 * option methods below, and the presenter's MyProfileSettingsView calls are routed onto them.
 */
public interface SuggestionDismissView extends MyProfileSettingsView {

    void hideBlockEntireSite();

    void hideReportOption();

    void showExcludeFolderOption(String folderName);

    void showFolderSuggestionOption(String folderName);

    void showExcludeCategoryOption(String categoryName);

    void showItemTypeOption(EnumeratedValuesItem type);

    void setRemoveFromFeedTitle();

    void setRemoveTitle();

    boolean isBlockEntireSiteChecked();

    boolean isReportedAsOffensive();

    void onSuggestionDismissed(MyStuffItem item, boolean isBlockEntireSiteChecked, boolean isReportOffensive);

    boolean isExcludeFolderContentChecked();

    boolean isExcludeItemTypeChecked();

    boolean isExcludeCategoryChecked();

    void showSuccessAlert(String messageLabel);

    String getApiCallFailLabel();

    /** Answer to the success alert (request code 1): the dialog closes. */
    void onDialogConfirmed(int actionRequestCode, Bundle data);

    void onDialogCancelled(int actionRequestCode, Bundle data);

    /** A suggested folder: offers to stop suggesting that folder's content. */
    @Override
    default void showSettingTitle(String title) {
        showFolderSuggestionOption(title);
    }

    /** A feed item from a folder: offers to exclude that folder's content. */
    @Override
    default void showSettingHint(String hint) {
        showExcludeFolderOption(hint);
    }

    @Override
    default void showSettingDescription(@NonNull String description) {
        showSuccessAlert(description);
    }

    @Override
    default void showProfileDetails(@NonNull MyStuffItem data, boolean isLocation, boolean showVisibilityDetails) {
        onSuggestionDismissed(data, isLocation, showVisibilityDetails);
    }

    /** Items outside the feed are simply removed. */
    @Override
    default void hideSettingsProgress() {
        setRemoveTitle();
    }

    @Override
    default String getSettingName() {
        return getApiCallFailLabel();
    }

    /** A trending item: offers to exclude its category. */
    @Override
    default void showSettingIcon(String setting_icon) {
        showExcludeCategoryOption(setting_icon);
    }

    @Override
    default boolean isSettingEnabled() {
        return isExcludeFolderContentChecked();
    }

    @Override
    default boolean isProfileVisible() {
        return isExcludeCategoryChecked();
    }

    /** Other feed items are removed from the feed. */
    @Override
    default void showSettingsProgress() {
        setRemoveFromFeedTitle();
    }

    @Override
    default boolean isSettingsSaving() {
        return isReportedAsOffensive();
    }

    @Override
    default boolean isSettingsValid() {
        return isExcludeItemTypeChecked();
    }

    @Override
    default boolean isSettingsEditable() {
        return isBlockEntireSiteChecked();
    }

    @Override
    default void showSettingsList(EnumeratedValuesItem data) {
        showItemTypeOption(data);
    }

    /** Feed items are not reported as offensive. */
    @Override
    default void onSettingsCancelled() {
        hideReportOption();
    }

    /** Only a link has a site that can be blocked. */
    @Override
    default void onSettingsSaved() {
        hideBlockEntireSite();
    }
}
