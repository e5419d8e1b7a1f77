/*
 * Applies a successful domain removal to the presenter: it reports the domain's old position to
 * the view, removes the domain from presenter.domains, and sets the preference to the domains list
 * given at construction. Completion hides loading; an error is shown before loading is hidden.
 */
package app.presentation.subscribers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferenceDomainListScreenPresenter;
import com.tallatia.tallatia.mystuff.data.Result;

import java.util.ArrayList;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;
import app.common.callbacks.SettingsView;

public final class DomainRemoveAllSubscriber extends ErrorCallback {

    public final PreferenceDomainListScreenPresenter presenter;

    public final String domain;
    public final ArrayList domains;

    public DomainRemoveAllSubscriber(
            PreferenceDomainListScreenPresenter presenter, String domain, ArrayList domains) {
        this.presenter = presenter;
        this.domain = domain;
        this.domains = domains;
    }

    @Override
    public void onComplete() {
        ((SettingsView) presenter.view).hideLoading();
    }

    @Override
    public void onNext(@NonNull Object object) {
        Result response = (Result) object;
        // Index is read before removal, so the view gets the row's old position. For example,
        // removing b from [a, b, c] reports 1, while a missing domain gives -1 and no call.
        int position = presenter.domains.indexOf(domain);
        if (position >= 0) presenter.view.setPosition(position);

        presenter.domains.remove(domain);
        // Uses the constructor's domains list, not presenter.domains, as the new preference value.
        presenter.preference.setCurrentValue(domains);
    }

    @Override
    public void onError(ErrorResponse error) {
        ((SettingsView) presenter.view).showError(error);
        ((SettingsView) presenter.view).hideLoading();
    }

}
