/*
 * Declares what a presenter can do to a profile-settings screen. It can set the title, hint,
 * description, icon and profile details, fill a list from enumerated values, and show or hide
 * progress. It can query the setting name and flags for enabled, visible, saving, valid and
 * editable state. The view also reports cancel and save, closes its dialog and exposes the stored
 * preferences, which may be null.
 */
package app.closeaccount.contract;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

public interface MyProfileSettingsView extends MvpView {
    void showSettingTitle(String title);
    void showSettingHint(String hint);
    void showSettingDescription(@NonNull String description);
    void showProfileDetails(@NonNull MyStuffItem data, boolean isLocation, boolean showVisibilityDetails);

    void hideSettingsProgress();

    String getSettingName();
    void showSettingIcon(String setting_icon);
    boolean isSettingEnabled();

    boolean isProfileVisible();

    void showSettingsProgress();

    boolean isSettingsSaving();
    boolean isSettingsValid();
    boolean isSettingsEditable();
    void showSettingsList(EnumeratedValuesItem data);
    void onSettingsCancelled();
    void onSettingsSaved();
    /** Closes the dialog that shows this view. */
    void dismiss();
    /** The user's stored preferences; null when none are stored. */
    com.tallatia.tallatia.app.data.models.PreferencesResponse getUser();
}
