/*
 * Screen contract built on ToggleView: it shows a PreferenceDomainState, an error type with a
 * non-null message, empty and cleared notices, a title and the end of loading.
 */
package app.common.callbacks;

import androidx.annotation.NonNull;

import app.presentation.subscribers.PreferenceDomainState;
import app.toggle.ToggleView;

public interface PermissionView extends ToggleView {
    void showPermissionError(int errorType, @NonNull String errorMessage);
    void resetBottomMargin();

    void showPermissionPicker();

    void onItemsCleared();

    void setPermissions(PreferenceDomainState item);
    void onNoData();

    void setScreenTitle(String text);
    void onDataLoaded();

    void dismissLoading();

}
