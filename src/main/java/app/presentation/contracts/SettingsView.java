/*
 * Presenter contract for a settings screen driving a ListView. It takes flag setters, text values
 * and an options array, and shows picker, hint, saved and done states.
 */
package app.presentation.contracts;

import androidx.annotation.NonNull;

public interface SettingsView extends ScreenPresenterView<ListView> {

    void setEmail(@NonNull String tag);

    void showName(@NonNull String title);

    void setVisibleFlag(boolean value);

    void setLockedFlag(boolean value);

    void showOptions(String[] options);

    void showDone();

    void showSaved();

    void setNotifyEnabled(boolean enabled);

    void setSelectedFlag(boolean value);

    void setSoundEnabled(boolean isEnabled);

    void showPicker();

    void setTitleRes(int stringId);

    void showHint(String message);

    void setActiveFlag(boolean value);
}
