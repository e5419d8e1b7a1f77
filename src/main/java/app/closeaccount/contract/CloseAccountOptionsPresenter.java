/*
 * Declares a presenter for the close-account options step, bound to a CloseAccountPasswordView,
 * that takes option changes with their invitation data and continue and back clicks.
 */
package app.closeaccount.contract;

import com.tallatia.tallatia.app.data.models.InvitationResponse;
import com.tallatia.tallatia.app.presentation.base.MvpPresenter;

public interface CloseAccountOptionsPresenter extends MvpPresenter<CloseAccountPasswordView> {
    void onOptionChanged(InvitationResponse data, boolean subInvitations);

    void onContinueClicked();

    void onBackClicked();
}
