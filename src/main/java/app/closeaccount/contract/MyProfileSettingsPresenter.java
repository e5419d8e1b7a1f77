/*
 * Declares a presenter for a profile-settings screen bound to a MyProfileSettingsView that takes
 * the loaded profile item and image, a setting's name, value and error, an enabled flag, and load
 * and retry events.
 */
package app.closeaccount.contract;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;

import app.data.folder.ItemApi;

public interface MyProfileSettingsPresenter extends MvpPresenter<MyProfileSettingsView> {
    void showSettingName(String name);
    void showProfile(MyStuffItem item);
    void showProfileImage(ItemApi item);
    void setSettingEnabled(boolean enabled);
    void onSettingsLoaded();
    void showSettingError(String msg);
    void showSettingValue(String value);
    void onSettingsRetry();
}
