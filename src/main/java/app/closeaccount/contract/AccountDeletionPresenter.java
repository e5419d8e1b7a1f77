/*
 * Declares what an account-deletion presenter is told: enabling delete, the start of a delete, an
 * entered password, the loaded account, confirmation and retry.
 */
package app.closeaccount.contract;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface AccountDeletionPresenter extends MvpPresenter<AccountDeletionView> {
    void setDeleteEnabled(boolean enabled);
    void onDeleteStarted();
    void onPasswordEntered();
    void onAccountLoaded(UploadRequest upload_request);

    void onDeleteConfirmed();

    void onRetryClicked();
}
