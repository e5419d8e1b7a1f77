package app.presentation.contracts;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import app.network.redirect.UpdateRepository;

/**
 * Presenter contract for a dialog screen that drives a ScreenView.
 */
public interface DialogView extends ScreenPresenterView<ScreenView> {

    boolean isConnected();

    void showSheet(@NonNull ErrorResponse sheet);

    void showItem(@NonNull UpdateRepository item);

    void showMessage(String message);

    void showEmpty();

    /**
     * All three strings must be non-null.
     */
    void showDetails(@NonNull String title, @NonNull String message, @NonNull String tag);

    void setEnabledState(boolean enabled);

    void showLoading();

    void hideContent();

    void onDismiss();
}
