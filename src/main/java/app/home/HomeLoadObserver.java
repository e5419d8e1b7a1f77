/*
 * Handles the loaded user preferences for the home screen. It stores them, clears the note cache,
 * starts the schedule and notes fetches, runs the onboarding and pending-upload steps guarded by
 * session flags, and signals the start and home-tab views. Failures are sorted by status code into
 * logout, a locked-account path or a plain error.
 */
package app.home;

import androidx.annotation.NonNull;

import api.errors.ErrorResponse;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import app.errors.ErrorCallback;
import app.pending.PendingUploadsFetcher;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivityViewModel;
import util.AppUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable;

public final class HomeLoadObserver extends ErrorCallback<PreferencesResponse> {
    public final HomeActivityViewModel viewModel;
    public final boolean isRefresh;

    public HomeLoadObserver(HomeActivityViewModel viewModel, boolean isRefresh) {
        this.viewModel = viewModel;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onNext(@NonNull PreferencesResponse object) {
        // Stored both as the view model's pendingAction and in the notification repository before
        // any fetch starts.
        viewModel.pendingAction = object;
        viewModel.notificationRepository.setPreferences(object);
        viewModel.noteRepository.clearCache();
        Observable scheduleRequest = viewModel.scheduleHelper.getSchedule(AppUtils.generateUniqueFileName())
                .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.computationScheduler);
        HomeViewModelFirstItemCallback firstItemCallback = new HomeViewModelFirstItemCallback(viewModel);
        // Each request is subscribed and its observer passed to addDisposable so the view model
        // can dispose it; both run on the I/O scheduler and deliver on the computation scheduler.
        scheduleRequest.subscribe(firstItemCallback);
        viewModel.addDisposable(firstItemCallback);
        Observable notesRequest = viewModel.noteRepository.fetchNotes(AppUtils.generateUniqueFileName())
                .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.computationScheduler);
        HomeViewModelUserCallback userCallback = new HomeViewModelUserCallback(viewModel);
        notesRequest.subscribe(userCallback);
        viewModel.addDisposable(userCallback);
        viewModel.showErrorEvent.setValue(null);
        // The flag is written before the event fires, so onboarding is requested only on the first
        // load against a session store that lacks it.
        if (!viewModel.sessionStore.getBoolean("cleared_cache", false)) {
            viewModel.sessionStore.putBoolean("cleared_cache", true);
            viewModel.showOnboardingEvent.setValue(null);
        }
        // Runs on every load while this flag stays false; it is only read here.
        if (!viewModel.sessionStore.getBoolean("reschedule_uploads", false)) {
            // Computed from the current preferences before the pending-upload list is fetched.
            viewModel.isTabSwitched =
                    AppUtils.isCellularUploadAllowed(viewModel.sessionStore.getCurrentPreferences());
            Observable pendingUploads = new ObservableFromCallable<>(new PendingUploadsFetcher(2, viewModel))
                    .subscribeOn(viewModel.ioScheduler).observeOn(viewModel.computationScheduler);
            HomeListObserver listObserver = new HomeListObserver(viewModel);
            pendingUploads.subscribe(listObserver);
            viewModel.addDisposable(listObserver);
        }
        // A refresh skips the start event; the home-tab event fires on both first loads and
        // refreshes.
        if (!isRefresh) {
            viewModel.showStartEvent.setValue(null);
        }
        viewModel.showHomeTabEvent.setValue(null);
    }

    @Override
    public void onError(ErrorResponse error) {
        // A 401 logs out. Status 7906 marks the account locked, sets pendingNavigationType to 1,
        // posts accountBlockedEvent and sends the error to specialErrors; any other code goes to
        // errors.
        if (error.getStatusCode() == 401) {
            viewModel.logout();
        } else if (error.getStatusCode() == 7906) {
            viewModel.pendingNavigationType = 1;
            viewModel.isAccountLocked = true;
            viewModel.accountBlockedEvent.postValue(null);
            viewModel.specialErrors.setValue(error);
        } else {
            viewModel.errors.setValue(error);
        }
    }

    @Override
    public void onComplete() {

    }
}
