/*
 * Presenter contract typed to ScreenView for a dialog-style screen. The view forwards close, done
 * and dismiss clicks, and the presenter pushes alerts, items, messages and errors.
 */
package app.presentation.contracts;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.network.redirect.UpdateRepository;

public interface DialogView extends ScreenPresenterView<ScreenView> {

    boolean showsPrimaryAction();

    void showAlertItem(@NonNull ErrorResponse alert);

    void showItem(@NonNull UpdateRepository item);

    void showMessage(String message);

    void toggleDetails();

    void showError(@NonNull String message, @NonNull String details, @NonNull String summary);

    void setEnabledState(boolean enabled);

    void onCloseClicked();

    void onDoneClicked();

    void onDismiss();
}
