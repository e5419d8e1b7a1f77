/*
 * Applies a successful single-domain removal: it reports the domain's old position to the view,
 * drops the domain from presenter.domains, and writes that updated list back as the preference's
 * current value. Completion hides loading; an error is shown, then loading is hidden.
 */
package app.presentation.subscribers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferenceDomainListScreenPresenter;
import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.common.callbacks.SettingsView;

public final class DomainRemoveSubscriber extends ErrorCallback{

    public final PreferenceDomainListScreenPresenter presenter;

    public final String domain;

    public DomainRemoveSubscriber(
            PreferenceDomainListScreenPresenter presenter, String domain) {
        this.presenter = presenter;
        this.domain = domain;
    }

    @Override
    public void onComplete() {
        ((SettingsView) presenter.view).hideLoading();
    }

    @Override
    public void onNext(@NonNull Object object) {
        Result response = (Result) object;


        // Position is taken before removal, e.g. removing c from [a, b, c] reports 2; an absent
        // domain yields -1 and the view is not told.
        int position = presenter.domains.indexOf(domain);
        if (position >= 0) presenter.view.setPosition(position);
        presenter.domains.remove(domain);
        presenter.preference.setCurrentValue(presenter.domains);
    }

    @Override
    public void onError(ErrorResponse error) {
        ((SettingsView) presenter.view).showError(error);
        ((SettingsView) presenter.view).hideLoading();
    }

}
