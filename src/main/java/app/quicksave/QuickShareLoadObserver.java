package app.quicksave;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSharePresenter;
import util.AppUtils;

import k00.g_2;
import n00.a_2;

/**
 * After preferences load, starts the session, special folders and organizations requests together.
 */
public final class QuickShareLoadObserver extends ErrorCallback {

    public final QuickSharePresenter presenter;

    public QuickShareLoadObserver(QuickSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object item) {
        PreferencesResponse response = (PreferencesResponse) item;
        presenter.view.showUser(response);

        QuickShareSlotsObserver slotsObserver = new QuickShareSlotsObserver(presenter);
        // Each request subscribes on the presenter's subscribe scheduler and delivers on its
        // observe scheduler.
        g_2 sessionSingle = presenter.sessionRepository.fetchSession(AppUtils.generateUniqueFileName())
                .l(presenter.subscribeScheduler)
                .i(presenter.observeScheduler);
        a_2 disposables = presenter.disposables;
        sessionSingle.a(slotsObserver);
        // Observers are registered with the presenter's disposables so they are cancelled with it.
        disposables.a(slotsObserver);

        g_2 folderSingle = presenter.folderRepository.fetchSpecialFolders(AppUtils.generateUniqueFileName())
                .l(presenter.subscribeScheduler)
                .i(presenter.observeScheduler);
        QuickShareResultObserver resultObserver = new QuickShareResultObserver(presenter);
        folderSingle.a(resultObserver);
        presenter.addDisposable(resultObserver);

        g_2 appConfigSingle = presenter.settings.fetchOrganizations(AppUtils.generateUniqueFileName())
                .l(presenter.subscribeScheduler)
                .i(presenter.observeScheduler);
        OrganizationsFetchCallback organizationsCallback = new OrganizationsFetchCallback(presenter);
        appConfigSingle.a(organizationsCallback);
        presenter.addDisposable(organizationsCallback);

        // Called right after the requests are started, before any of them has to finish.
        presenter.view.refreshFolders();
    }

    @Override
    public void onError(ErrorResponse error) {
        presenter.view.hideLoading();
        // A 401 response goes to loadPendingItems instead of showing the error.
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
