/*
 * Callback for the enum chooser presenter. On completion it hides the view's progress only when
 * the presenter's saving flag is set. Items and errors are received with empty bodies, so they
 * change nothing.
 */
package app.presentation.subscribers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.presentation.features.preferences.presenters.EnumChooserScreenPresenter;

import api.errors.ErrorResponse;
import app.errors.ErrorCallback;

public final class EnumChooserSubscriber extends ErrorCallback<Object> {

    public final EnumChooserScreenPresenter presenter;

    public EnumChooserSubscriber(EnumChooserScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        if (presenter.saving)
            presenter.view.hideProgress();
    }

    @Override
    public final void onNext(@NonNull Object object1) { }

    @Override
    public final void onError(ErrorResponse error) { }

}
