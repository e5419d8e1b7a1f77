/*
 * Observer that takes each emitted list of upload requests and schedules every request through
 * UploadDetailsNavigator, passing the presenter's hasUpgrade flag and false. Completion and errors
 * have empty bodies, so a failed load schedules nothing and shows nothing.
 */
package app.presentation.subscribers;

import uploadprogress.UploadDetailsNavigator;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.UploadRequest;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferencesScreenPresenter;

import java.util.List;

import io.reactivex.observers.DisposableObserver;
import app.common.callbacks.CollectionView;

public final class PreferencesLoadSubscriber extends DisposableObserver<Object> {

    public final PreferencesScreenPresenter presenter;

    public PreferencesLoadSubscriber(PreferencesScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public final void onNext(@NonNull Object object1) {
        // Unchecked cast: each emission must be a list of UploadRequest. An empty list schedules
        // nothing.
        List<UploadRequest> requests = (List<UploadRequest>) object1;
        // hasUpgrade is read at each emission, so a later change to it affects only later lists.
        for (UploadRequest request : requests)
            UploadDetailsNavigator.scheduleUpload(request, presenter.hasUpgrade, false);
    }

}
