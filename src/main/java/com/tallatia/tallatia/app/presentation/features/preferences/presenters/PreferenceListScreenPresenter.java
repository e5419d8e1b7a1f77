/*
 * Shows an enum or multi-select preference, saves the current selection, and then reloads all
 * preferences. onViewCreated creates the PreferenceDomainState with empty sites and names lists.
 * setPreference stores the preference as that state's mode, and onResume fills sites with the
 * enumerated options for MULTI_SELECT_ENUM before passing the state to view.setPermissions.
 * saveSelection posts the values held by selectionHolder.mode with "Update Preferences" and chains
 * a "Get User Preferences" fetch after it, whose result goes to PreferenceListSubscriber.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.presenters;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import app.common.callbacks.RollView;
import app.customfield.FieldDataType;
import app.errors.ErrorCallback;
import app.presentation.subscribers.PreferenceListSubscriber;
import app.presentation.subscribers.PreferenceDomainState;

import com.tallatia.tallatia.app.data.models.EnumeratedValuesItem;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.google.gson.internal.LinkedTreeMap;

import api.errors.ErrorResponse;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import util.AppUtils;

import app.common.callbacks.PermissionView;

public class PreferenceListScreenPresenter
        extends BasePresenter<PermissionView>
    implements RollView {

    public SettingsStore apiService;
    /**
     * Created in onViewCreated, which must run before setPreference because setPreference writes
     * its mode.
     */
    public PreferenceDomainState selectionHolder;
    public PreferenceItem preference;
    public boolean editing;
    public AnalyticsTracker listener;

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        selectionHolder = new PreferenceDomainState();
        selectionHolder.sites = new ArrayList<>();
        selectionHolder.names = new ArrayList<>();
    }

    @Override
    public final void setApiService(SettingsStore apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void setLocked(boolean editing) {
        this.editing = editing;
    }

    @Override
    public final void setPreference(PreferenceItem pref) {
        this.preference = pref;
        selectionHolder.mode = pref;
    }

    @SuppressLint("CheckResult")
    @Override
    public final void saveSelection(EnumeratedValuesItem item) {
        // The posted values come from selectionHolder.mode's current value.
        String key = preference.getKey();
        JSONArray jsonArr = new JSONArray();
        // Only MULTI_SELECT_ENUM posts values; any other data type posts an empty array.
        if (preference.getDataType().equalsIgnoreCase(FieldDataType.MULTI_SELECT_ENUM.getDataType())) {
            ArrayList<String> types;
            // The current value is either a Gson map whose "values" entry holds the list, or the
            // list itself, so {"values": ["a","b"]} and ["a","b"] both post ["a","b"]. Either way
            // the list must be non-null for the loop below.
            if (selectionHolder.mode.getCurrentValue() instanceof LinkedTreeMap) {
                types = (ArrayList<String>) ((LinkedTreeMap) selectionHolder.mode.getCurrentValue()).get("values");
            } else {
                types = (ArrayList<String>) selectionHolder.mode.getCurrentValue();
            }
            for (String value : types) {
                jsonArr.put(value);
            }
        }
        // An analytics event is logged only while editing, with one event name per key; other keys
        // log nothing.
        if (editing) {
            if (key.equals("trending_categories")) {
                listener.logSimpleEvent("bu_set_cnt_categories_edit");
            } else if (key.equals("bubbling_up_item_types")) {
                listener.logSimpleEvent("bu_set_cnt_gf_items_edit");
            }
        }
        Observable single = apiService
                .postFormData(AppUtils.generateUniqueFileName(), "Update Preferences", key, jsonArr )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache();
        ErrorCallback sub = new ErrorCallback() {
            @Override
            public final void onSuccess(@NonNull Object result) {

            }

            @Override
            public final void onError(ErrorResponse error) {
                // Both callbacks check view for null before touching it.
                if (view != null) {
                    view.showError(error);
                    view.dismissLoading();
                }
            }

            @Override
            public final void onComplete() {
                if (view != null) {
                    view.dismissLoading();
                    if ("trending_categories".equals(preference.getKey())) {
                        // For trending_categories the count shown is the number of values posted,
                        // for example 3 for a three-element array.
                        view.showPermissionError(jsonArr.length(), preference.getPrettyName());
                    }
                }
            }
        };
        single.subscribe(sub);
        addViewDisposable(sub);
        // The reload is subscribed right after the save is sent and waits for the save to
        // finish before it runs.
        Observable loaded = single.ignoreElements().onErrorComplete().andThen(apiService
                .sendRequest(AppUtils.generateUniqueFileName(), "Get User Preferences"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // onErrorComplete turns a failed save into completion, so the reload runs whether the save
        // succeeded or failed, and its response goes to this subscriber.
        PreferenceListSubscriber rollSub = new PreferenceListSubscriber(this);
        loaded.subscribe(rollSub);
        addViewDisposable(rollSub);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        view.showToggleLoading();
        if (!view.isDualPane()) {
            view.onNoData();
            view.onItemsCleared();
        } else {
            view.showPermissionPicker();
            view.onDataLoaded();
        }
        if (editing) {
            // The margin is reset only when editing is true and the view reports itself alive.
            if (view.isViewAlive()) {
                view.resetBottomMargin();
            }
        }
        // For trending_categories the current value is cast to List to show its size, so it must
        // be a non-null list.
        if ("trending_categories".equals(preference.getKey())) {
            view.showPermissionError(((List) preference.getCurrentValue()).size(), preference.getPrettyName());
        } else {
            view.setScreenTitle(preference.getPrettyName());
        }
        if (preference.getDataType().equalsIgnoreCase(FieldDataType.MULTI_SELECT_ENUM.getDataType())) {
            // sites is cleared and refilled in place from the enumerated options, and only for the
            // multi-select data type.
            selectionHolder.sites.clear();
            selectionHolder.sites.addAll((ArrayList<EnumeratedValuesItem>)preference.getEnumeratedValues());
        }
        view.setPermissions(selectionHolder);
    }

    @Override
    public final void setListener(@NonNull AnalyticsTracker listener) {
        this.listener = listener;
    }
}
