/*
 * First stage of the home load. On a value it requests the user preferences and hands the response
 * to a HomeLoadObserver carrying the same isRefresh flag; on a refresh it also reruns app
 * initialization. Errors and the Integer value itself are ignored.
 */
package app.home;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import app.errors.ErrorCallback;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import util.AppUtils;

import io.reactivex.rxjava3.core.Observable;

public final class HomeLoadPreferencesObserver extends ErrorCallback<Integer> {
    public final HomeActivityViewModel viewModel;
    public final boolean isRefresh;

    public HomeLoadPreferencesObserver(HomeActivityViewModel viewModel, boolean isRefresh) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onNext(Integer object) {
        Observable<PreferencesResponse> request = viewModel.notificationRepository
                .getUserPreferences(AppUtils.generateUniqueFileName(), "Get User Preferences")
                .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.computationScheduler);
        HomeLoadObserver observer = new HomeLoadObserver(viewModel, isRefresh);
        // Subscribed on the I/O scheduler, delivered on the computation scheduler, and registered
        // with addDisposable.
        request.subscribe(observer);
        viewModel.addDisposable(observer);
        if (isRefresh) {
            // 4 hours
            viewModel.initializeApp(false, 14400000L);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
    }

    @Override
    public void onComplete() {

    }
}
