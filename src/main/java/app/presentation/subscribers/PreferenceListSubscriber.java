/*
 * Scans a loaded preferences response for the trending group's trending_user_set preference. When
 * that preference holds Boolean false, it posts an update with true through the presenter's API
 * service. The post subscribes on the IO scheduler and delivers on the Android main thread to a
 * PreferenceListLoadSubscriber, and its disposable goes to the presenter via addViewDisposable.
 * Errors reach the presenter's view; completion does nothing.
 */
package app.presentation.subscribers;

import androidx.annotation.NonNull;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.presentation.features.preferences.presenters.PreferenceListScreenPresenter;

import io.reactivex.schedulers.Schedulers;
import api.errors.ErrorResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.errors.ErrorCallback;
import util.AppUtils;

public final class PreferenceListSubscriber extends ErrorCallback {

    public final PreferenceListScreenPresenter presenter;

    public PreferenceListSubscriber(PreferenceListScreenPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(@NonNull Object object) {
        PreferencesResponse preferencesResponse = (PreferencesResponse) object;

        for (PreferenceGroup group : preferencesResponse.getGroups()) {
            // Every group keyed trending is scanned, since there is no break at group level.
            if (group.getKey().equals("trending")) {
                for (PreferenceItem preference : group.getPreferences()) {
                    if (preference.getKey().equals("trending_user_set")) {
                        // Only a Boolean false triggers the post. True, null or a non-Boolean
                        // value such as a String leaves the preference alone.
                        if (preference.getCurrentValue() instanceof Boolean && !(Boolean) preference.getCurrentValue()) {
                            // subscribeWith returns the PreferenceListLoadSubscriber passed in,
                            // which is cast to Disposable for the presenter to hold.
                            presenter.addViewDisposable((io.reactivex.disposables.Disposable)
                                    presenter.apiService.postFormData(
                                                    AppUtils.generateUniqueFileName(),
                                                    "Update Preferences",
                                                    preference.getKey(),
                                                    true
                                            )
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeWith(new PreferenceListLoadSubscriber(presenter)));

                        }
                        // Leaves this group after the first trending_user_set match, whether or
                        // not an update was posted.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        presenter.view.showError(error);
    }

}
