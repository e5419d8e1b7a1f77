/*
 * View contract for a general screen. Besides show and hide commands, it exposes queries for title
 * text, permission, loaded state and online state that a presenter can read before acting.
 */
package app.presentation.contracts;

import androidx.annotation.NonNull;

public interface ScreenView extends BaseScreenView {

    /**
     * Declared non-null, so implementations must return a string even when no title is shown.
     */
    @NonNull
    String getTitleText();

    boolean hasPermission();

    void showEmptyState();

    void showError(@NonNull String message);

    void showConfirm(@NonNull String title, @NonNull String message, boolean hasCancel);

    void hideKeyboard2();

    void showTitle(String value);

    void showNoData();

    void showSaving();

    void setTabIndex(int tabIndex);

    void showSubtitle(String value);

    void showLabel(String value);

    boolean isLoaded();

    void showDivider();

    void showRetry();

    void finishScreen();

    void showProgress();

    void showSearch();

    void dismissDialog();

    void closeDetails();

    void scrollToTop();

    void enableActions();

    void clearFields();

    void resetState();

    void refreshList();

    void showLoader();

    void showHeader();

    void showFooter();

    void openDetails();

    boolean isOnline();

}
