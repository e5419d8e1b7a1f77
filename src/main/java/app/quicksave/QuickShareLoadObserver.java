/*
 * Handles the preferences response that starts the quick-share screen. Success records in
 * presenter.hasUpgrade whether cellular upload is allowed, then launches three independent
 * requests: settings, a collection request and organizations. Each runs on
 * presenter.subscribeScheduler, delivers on presenter.observeScheduler and is handled by its own
 * callback. The view is then asked to refresh folders without waiting for any of them. Failure
 * hides loading and either calls loadPendingItems on status 401 or shows the error.
 */
package app.quicksave;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSharePresenter;
import util.AppUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public final class QuickShareLoadObserver extends ErrorCallback {

    public final QuickSharePresenter presenter;

    public QuickShareLoadObserver(QuickSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object item) {
        PreferencesResponse response = (PreferencesResponse) item;
        presenter.hasUpgrade = AppUtils.isCellularUploadAllowed(response);

        QuickShareSlotsObserver slotsObserver = new QuickShareSlotsObserver(presenter);
        // Each call gets a fresh name from generateUniqueFileName. The three requests may complete
        // in any order, so their callbacks must not depend on one another.
        Observable sessionSingle = presenter.featureRouter.observeSettings(AppUtils.generateUniqueFileName())
                .subscribeOn(presenter.subscribeScheduler)
                .observeOn(presenter.observeScheduler);
        CompositeDisposable disposables = presenter.viewDisposables;
        sessionSingle.subscribe(slotsObserver);
        // The slots observer is added straight to viewDisposables, while the other two callbacks
        // go through presenter.addDisposable.
        disposables.add(slotsObserver);

        Observable folderSingle = presenter.userRepository.createCollection("", "", AppUtils.generateUniqueFileName(), "Retrieve Folder")
                .subscribeOn(presenter.subscribeScheduler)
                .observeOn(presenter.observeScheduler);
        QuickShareResultObserver resultObserver = new QuickShareResultObserver(presenter);
        folderSingle.subscribe(resultObserver);
        presenter.addDisposable(resultObserver);

        Observable appConfigSingle = presenter.settings.getOrganizations(AppUtils.generateUniqueFileName())
                .subscribeOn(presenter.subscribeScheduler)
                .observeOn(presenter.observeScheduler);
        OrganizationsFetchCallback organizationsCallback = new OrganizationsFetchCallback(presenter);
        appConfigSingle.subscribe(organizationsCallback);
        presenter.addDisposable(organizationsCallback);

        presenter.view.refreshFolders();
    }

    @Override
    public void onError(ErrorResponse error) {
        presenter.view.hideLoading();
        if(error.getStatusCode() == 401) {
            presenter.loadPendingItems();
        } else {
            presenter.view.showError(error);
        }
    }

    @Override
    public void onStart() {

    }
}
