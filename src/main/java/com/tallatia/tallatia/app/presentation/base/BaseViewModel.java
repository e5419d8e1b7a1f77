/*
 * Holds a presenter and, when cleared, detaches it from its view and drops the reference, so
 * presenter must be set by then.
 */
package com.tallatia.tallatia.app.presentation.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModel<V extends MvpView, P extends MvpPresenter<V>> extends ViewModel {
    public P presenter;

    @Override
    public final void onCleared() {
        presenter.onViewDetached();
        presenter = null;
    }
}
