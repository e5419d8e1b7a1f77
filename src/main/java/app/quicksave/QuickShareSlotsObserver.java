/*
 * Caches the profile from a session-state response in presenter.localStore. A null session or null
 * profile leaves the store untouched, and errors and start events are ignored.
 */
package app.quicksave;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.quicksave.presenters.QuickSharePresenter;

import user.SessionState;
import com.tallatia.tallatia.mystuff.data.UserProfile;

public final class QuickShareSlotsObserver extends ErrorCallback {

    public final QuickSharePresenter presenter;

    public QuickShareSlotsObserver(QuickSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object item) {
        // A cast of null yields null, so the null check below is reachable.
        SessionState session = (SessionState) item;
        if(session != null) {
            UserProfile profile = session.getProfile();
            if(profile != null) {
                presenter.localStore.saveProfile(profile);
            }
        }
    }

    @Override
    public void onError(ErrorResponse error) {}

    @Override
    public void onStart() {}
}
