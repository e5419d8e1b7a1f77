/*
 * Lets the user pick one value of a single-choice preference and saves it. setPreference copies
 * the current value, the enumerated options and the description into the BlockedSitesState that
 * onResume passes to view.showDetails. That state is created in onViewCreated, so the order is
 * onViewCreated, then setApiService and setPreference, then showShareTarget. showShareTarget posts
 * the chosen option key with "Update Preferences" and also starts a separate 500 ms timer whose
 * result goes to EnumChooserSubscriber. Both subscriptions go through addViewDisposable.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.presenters;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.callbacks3.SettingsStore;
import app.common.callbacks.DetailView;
import app.common.callbacks.ShareView;
import app.presentation.subscribers.BlockedSitesState;
import app.presentation.subscribers.EnumChooserSubscriber;
import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;

import api.errors.ErrorResponse;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import util.AppUtils;

import java.util.concurrent.TimeUnit;

public class EnumChooserScreenPresenter
        extends BasePresenter<DetailView>
    implements ShareView {

    /**
     * True while a save is in flight: showShareTarget sets it, and onError or onComplete clears
     * it.
     */
    public boolean saving = false;
    public SettingsStore apiService;
    public BlockedSitesState selection;
    public PreferenceItem preference;

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        // setPreference writes into this object, so it would hit null if called before
        // onViewCreated.
        selection = new BlockedSitesState();
    }

    @Override
    public final void setApiService(SettingsStore apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void setPreference(PreferenceItem preference) {
        this.preference = preference;
        // The current value is cast to String, so it must be a String or null; any other type
        // throws ClassCastException.
        selection.description = (String) preference.getCurrentValue();
        selection.blockedsites = preference.getEnumeratedValues();
        selection.title = preference.getDescription();
    }

    @Override
    public final void showShareTarget(EnumeratedValuesItem item) {
        // key holds the chosen option's key and value holds the preference key, so postFormData
        // receives (preference key, option key).
        final String key = item.getKey();
        final String value = preference.getKey();
        saving = true;
        view.showProgress();
        Observable single = apiService

                .postFormData(AppUtils.generateUniqueFileName(), "Update Preferences", value, key )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ErrorCallback sub = new ErrorCallback() {
            @Override
            public final void onSuccess(@NonNull Object result) {
                // Only the local preference changes on success; selection keeps its old
                // description until setPreference or onError rebuilds it.
                preference.setCurrentValue(key);
            }

            @Override
            public final void onError(ErrorResponse error) {
                view.showError(error);
                view.hideProgress();
                saving = false;
                // The holder is rebuilt from preference, which onSuccess never changed on this
                // path, so the view falls back to the last saved choice.
                selection.description = (String) preference.getCurrentValue();
                selection.blockedsites = preference.getEnumeratedValues();
                selection.title = preference.getDescription();
                view.showSaved();
            }

            @Override
            public final void onComplete() {
                view.hideProgress();
                // The preference key is passed to the view once the post completes.
                view.showTitleError(value);
                saving = false;
            }
        };
        single.subscribe(sub);
        addViewDisposable(sub);
        // The timer does not wait for the save: it emits 0 after 500 ms on the computation
        // scheduler and delivers on the main thread, whether or not the post has finished.
        Single callable = Single.just(0L)
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
        EnumChooserSubscriber entitlementSub = new EnumChooserSubscriber(this);
        callable.subscribe(entitlementSub);
        addViewDisposable(entitlementSub);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        // The view receives the same holder each time, so any later changes to its fields show up
        // on the next resume.
        view.showDetails(selection);
        if (!view.isDualPane()) {
            view.showToggleLoading();
        }
    }
}
