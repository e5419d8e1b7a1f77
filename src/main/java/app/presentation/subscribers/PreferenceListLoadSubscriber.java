/*
 * Observer for the preference update posted by the preference list subscriber. It reacts only to
 * errors, passing them to the presenter's view; completion and each Result item leave the view
 * unchanged.
 */
package app.presentation.subscribers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferenceListScreenPresenter;
import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class PreferenceListLoadSubscriber extends ErrorCallback {

    public final PreferenceListScreenPresenter presenter;

    public PreferenceListLoadSubscriber(PreferenceListScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onNext(@NonNull Object object) {
        Result response = (Result) object;
    }

    @Override
    public void onError(ErrorResponse error) {
        presenter.view.showError(error);
    }

}
