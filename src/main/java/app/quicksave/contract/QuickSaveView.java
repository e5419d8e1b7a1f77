/*
 * Presenter contract driven by `QuickSaveActions`. It controls the progress indicator, success and
 * message display, the keyboard, saving, and clearing the input.
 */
package app.quicksave.contract;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface QuickSaveView extends MvpPresenter<QuickSaveActions> {
    void setProgressVisible(boolean visible);

    void showSuccess();

    void hideKeyboard();

    void showMessage(@NonNull String message);

    void onSaveClicked();

    void clearInput();
}
