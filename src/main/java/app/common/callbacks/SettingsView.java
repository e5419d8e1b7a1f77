/*
 * Screen contract built on ToggleView with notices for loaded, empty, cleared and retry states, a
 * loading show and dismiss pair, selection and data-set changes, a title and a position.
 */
package app.common.callbacks;

import app.toggle.ToggleView;

public interface SettingsView extends ToggleView {
    void onNoData();
    void onItemsCleared();

    void onRetry();
    void onSelectionChanged();

    void onDataLoaded();

    void dismissLoading();

    void showLoading8();
    void notifyDataSetChanged();

    void resetBottomMargin();
    void setNotificationsEnabled(boolean enabled);

    void setPosition(int position);
    void setScreenTitle(String name);


    interface SettingsOption {

    }
}
