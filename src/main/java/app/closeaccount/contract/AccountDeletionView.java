package app.closeaccount.contract;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpView;

/**
 * View contract for deletion; all the error and warning methods take non-null text.
 */
public interface AccountDeletionView extends MvpView {
    void showDeleteReason(String delete_reason);
    void showAccountState(UploadRequest upload_request, boolean import_export);
    void hideAccountInfo();

    void showDeleteConfirm();
    void onDeleteCancelled();
    void showDeleteSuccess();
    void hideDeleteProgress();
    void showDeleteWarning(@NonNull String warning);
    void hideDeleteWarning();

    /**
     * The view decides whether a password is valid; the presenter only asks.
     */
    boolean isPasswordValid(@NonNull String password);

    void showEmailError(@NonNull String email);

    void showPasswordPrompt(@NonNull String error);

    void showDeleteError(@NonNull String error);

    void showExportSuccess();

    void showExportError(@NonNull String error);
    /** Closes the dialog that shows this view. */
    void dismiss();

    /** The subscription was bought on another platform: the dialog says where to manage it. */
    void showManagePurchaseOnOtherPlatform();
}
