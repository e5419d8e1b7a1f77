/*
 * Disposable observer that forwards each list of pending uploads to the view model's
 * uploadRequestsEvent; errors and completion are ignored. Being a DisposableObserver lets
 * HomeLoadObserver pass it to addDisposable.
 */
package app.home;

import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.List;

public final class HomeListObserver extends DisposableObserver<List> {
    public final HomeActivityViewModel viewModel;

    public HomeListObserver(HomeActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(List uploads) {
        viewModel.uploadRequestsEvent.setValue(uploads);
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onComplete() {

    }
}
