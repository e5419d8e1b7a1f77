/*
 * Maps a domain name validation to view calls through three independent checks, so a single result
 * can trigger more than one of them.
 */
package bratedor.observers;

import app.domains.settings.DomainValidation;
import com.tallatia.tallatia.app.presentation.features.myprofile.bratedor.presenters.CreateRollDomainPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import util.AppUtils;

public final class CreateRollDomainObserver extends ErrorCallback {

    public final CreateRollDomainPresenter presenter;

    public CreateRollDomainObserver(CreateRollDomainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        // NO-OP
    }

    @Override
    public final void onNext(Object o) {
        DomainValidation domainValidation = (DomainValidation) o;
        boolean ownedByUser = domainValidation.isOwnedByUser();
        // An owned name calls onSearchOpened only; a name that is neither available nor owned also
        // calls hideLoadingView.
        if (ownedByUser || !domainValidation.isAvailable()) {
            presenter.view.onSearchOpened();
            if (!domainValidation.isAvailable() && !domainValidation.isOwnedByUser()) {
                presenter.view.hideLoadingView();
            }
        }

        // An available, valid name calls onClear then onRetry; if it is also owned, the block
        // above has already run.
        if (domainValidation.isAvailable() && domainValidation.isValidName()) {
            presenter.view.onClear();
            presenter.view.onRetry();
        }

        // Only the first validation error is shown, even when several are returned.
        if (AppUtils.isNotEmpty(domainValidation.getValidationErrors())) {
            presenter.view.onQueryChanged((String) domainValidation.getValidationErrors().get(0));
        }
    }

    @Override
    public final void onError(ErrorResponse errorResponse) {
        presenter.view.showError(errorResponse);
    }
}
