/*
 * Declares what the presenter can ask the view to do: set titles and counts, show or hide
 * progress, errors, banners, menus and storage usage, toggle row selection and favorites, and
 * navigate. Titles, units and messages are passed as int resource ids, so the view resolves the
 * text itself.
 */
package app.storage.ui;

import com.tallatia.tallatia.app.presentation.base.MvpView;

public interface ShareOptionsView extends MvpView {
    void setTitleRes(int titleRes);
    void setSelectedCount(int count);
    void openFolder(int sidLevel);
    void showSearch();
    void setItemCount(int count);
    void setProgress(double v);
    void showPercent(double percent);
    void showSpinner();
    void hideProgress();
    void showErrorDialog();
    void showRetry();
    void showSortMenu();
    void showEditor();
    void refreshList();
    void setUsageFraction(double v);
    void showLimit(double limit, int unitRes);
    void showQuota(double used, int percent);
    void showUsedGb(double used);
    void showNoAccess();
    void setItemSelected(int layoutPosition, boolean selected);
    void setPlanLevel(int premiumLevelRes);
    void showStorageAmount(double storageLimitGb, int format);
    void showPlanPrice(double value, int periodRes);
    void showOfflineBanner();
    void hideBanner();

    /**
     * The only member that returns a value, letting the presenter query the editing state.
     */
    boolean isEditing();

    void clearSearch();
    void navigateBack();
    void showMessage(int messageRes);
    void showEmptyState();
    void showFileMenu();
    void showSaved();
    void showStorageBar(double used, int percent);
    void showUpgradePrompt();
    void showSuccess();

    void setFavorite(int layoutPosition, boolean isFavorite);
}
