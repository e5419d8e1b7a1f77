/*
 * Declares what a presenter can do to a close-account password screen. It can show account data
 * taken from a Folder2, along with titles, hints, errors, messages, warnings, toasts and a confirm
 * dialog. It can also toggle a loading state and fill in the password and email fields, which take
 * non-null strings.
 */
package app.closeaccount.contract;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.base.MvpView;
import com.tallatia.tallatia.mystuff.data.Folder2;

public interface CloseAccountPasswordView extends MvpView {
    void showAccountInfo(Folder2 data);
    void showPasswordHint(String text);
    /** Hides the invitation message line when the invitation carries no message. */
    void hideKeyboard();
    void showPasswordError(String text);
    void showTitle(String text);
    void showLoading2();
    void hideLoading2();
    void showAccountDetails(Folder2 data);
    void showErrorMessage(String text);
    void showMessage(String text);
    void showConfirmDialog(String title, String message);
    void showToast(String text);
    void showWarning(String text);
    void showInvalidPassword(String text);
    void showPasswordProtectedAlert();
    void setPassword(@NonNull String password);
    void setEmail(@NonNull String email);

}
