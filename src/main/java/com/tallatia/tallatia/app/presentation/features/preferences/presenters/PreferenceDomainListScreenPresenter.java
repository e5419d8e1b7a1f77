/*
 * Shows the entries of a domain-list or email-list preference and removes single entries.
 * loadPreferences fetches all preferences with "Get User Preferences" and replaces the held
 * preference with the one that has the same key in the response. It then refills the domains list,
 * which getItemCount and bindViewHolder read for the list rows. setFilter removes one entry by
 * posting the list without it: bare strings for domains, or {"email": ...} objects for the
 * authorized-sender key. The result goes to a removal subscriber. apiService and preference must
 * be set before resume, and listener must be set before a removal while editing.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.presenters;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import app.common.callbacks.ListView;
import app.common.callbacks.SettingsView;
import app.presentation.subscribers.DomainRemoveAllSubscriber;
import app.presentation.subscribers.DomainRemoveSubscriber;
import app.ui.preferences2.SwipeDeleteViewHolder;
import app.errors.ErrorCallback;
import app.customfield.FieldDataType;

import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.data.models.PreferencesResponse;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.google.gson.internal.LinkedTreeMap;

import api.errors.ErrorResponse;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public class PreferenceDomainListScreenPresenter
        extends BasePresenter<SettingsView>
    implements ListView {

    public SettingsStore apiService;
    /**
     * Set by showList and by domain removals, and returned as is by isEmpty, so isEmpty reports
     * true once either has happened.
     */
    public boolean loaded = false;
    /**
     * When true, onResume resets the bottom margin, clearItems passes it to
     * setNotificationsEnabled, and domain removals log an analytics event.
     */
    public boolean editing;
    public AnalyticsTracker listener;
    /**
     * Cleared and refilled in place rather than replaced; the positions passed to bindViewHolder
     * index into it.
     */
    public final ArrayList<String> domains = new ArrayList<>();
    public PreferenceItem preference;

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        view.showToggleLoading();
        if (!view.isDualPane()) {
            view.onNoData();
            view.onItemsCleared();
        } else {
            view.onRetry();
            view.onDataLoaded();
        }
        if (editing) {
            view.resetBottomMargin();
        }
        view.setScreenTitle(preference.getPrettyName());
        view.onSelectionChanged();
        // Every resume starts a fresh fetch, so the rows follow the latest response rather than
        // the preference passed in.
        loadPreferences();
    }

    @Override
    public final void showList() {
        loaded = true;
        loadPreferences();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.editing = enabled;
    }

    @Override
    public final void clearItems() {
        view.setNotificationsEnabled(editing);
    }

    public final void loadPreferences() {
        Observable single = apiService
                .sendRequest(AppUtils.generateUniqueFileName(), "Get User Preferences")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        ErrorCallback sub = new ErrorCallback() {
            @Override
            public final void onSuccess(Object response) {
                PreferencesResponse result = (PreferencesResponse) response;
                view.showLoading8();
                // If the response has no setting with this key, preference becomes null, both
                // branches below are skipped, and domains keeps its previous contents.
                preference = AppUtils.findSettingByKey(preference.getKey(), result.getGroups());
                // The data type is compared case-insensitively with DOMAIN_LIST's getDataType(),
                // and the stored values are copied as strings.
                if (preference != null && preference.getDataType() != null && preference.getDataType().equalsIgnoreCase(FieldDataType.DOMAIN_LIST.getDataType())) {
                    domains.clear();
                    if (preference.getCurrentValue() != null && preference.getCurrentValue() instanceof ArrayList) {
                        domains.addAll((ArrayList<String>) preference.getCurrentValue());
                    }
                } else {
                    if (preference != null && preference.getDataType() != null && preference.getDataType().equalsIgnoreCase(FieldDataType.EMAIL_LIST.getDataType())) {
                        domains.clear();
                        if (preference.getCurrentValue() != null && preference.getCurrentValue() instanceof ArrayList) {
                            ArrayList<String> emails = new ArrayList<>();
                            // For EMAIL_LIST each LinkedTreeMap element contributes its "email"
                            // value, and other element types are skipped, so domains then holds
                            // addresses.
                            for (Object m : (ArrayList) preference.getCurrentValue()) {
                                if (m instanceof LinkedTreeMap) {
                                    emails.add((String) ((LinkedTreeMap)m).get("email"));
                                }
                            }
                            domains.addAll(emails);
                        }
                    }
                }
                // The view is told to refresh on every successful response, even when neither data
                // type matched.
                view.notifyDataSetChanged();
            }

            @Override
            public final void onError(ErrorResponse error) {
                view.showError(error);
                view.dismissLoading();
            }

            @Override
            public final void onComplete() {
                view.dismissLoading();
            }
        };
        single.subscribe(sub);
        addViewDisposable(sub);
    }

    @Override
    public final boolean isEmpty() {
        return loaded;
    }

    @Override
    public final void setFilter(@NonNull  String domain) {
        if (preference.getKey().equalsIgnoreCase("email_to_tallatia_authorized_sender_emails")) {
            view.showLoading8();
            // The removal works on a copy, so domains stays unchanged until the subscriber handles
            // the result. List.remove(Object) drops only the first equal entry: removing "a.com"
            // from ["a.com","b.com","a.com"] posts ["b.com","a.com"].
            ArrayList<String> existingDomains = new ArrayList<>(domains);
            existingDomains.remove(domain);
            JSONArray jsonArr = new JSONArray();
            try {
                for (String m : existingDomains) {
                    // Null entries, such as those from map elements without an "email" field, are
                    // left out of the posted list.
                    if (m != null) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("email", m);
                        jsonArr.put(jsonObj);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Observable single = apiService.postFormData(AppUtils.generateUniqueFileName(), "Update Preferences", preference.getKey(), jsonArr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DomainRemoveSubscriber sub = new DomainRemoveSubscriber(this, domain);
            single.subscribe(sub);
            addViewDisposable(sub);
        } else {
            // Only the domain branch sets loaded, so email removals leave isEmpty unchanged.
            loaded = true;
            view.showLoading8();
            ArrayList<String> existingDomains = new ArrayList<>(domains);
            existingDomains.remove(domain);
            JSONArray jsonArr = new JSONArray();
            for (String m : existingDomains) {
                jsonArr.put(m);
            }
            if (editing) {
                // listener is dereferenced only while editing, so it must be set before a removal
                // in that mode.
                listener.logSimpleEvent("bu_set_cnt_blocked_sites_remove");
            }
            Observable single = apiService
                    .postFormData(AppUtils.generateUniqueFileName(), "Update Preferences", preference.getKey(), jsonArr)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // This subscriber receives both the removed domain and the list that was posted
            // without it.
            DomainRemoveAllSubscriber sub = new DomainRemoveAllSubscriber(this, domain, existingDomains);
            single.subscribe(sub);
            addViewDisposable(sub);
        }
    }

    @Override
    public final int getItemCount() {
        return domains.size();
    }

    @Override
    public final void setApiService(SettingsStore apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void bindViewHolder(SettingsView.SettingsOption holder, int position) {
        // The holder is cast to SwipeDeleteViewHolder, and the domain is stored as the item view's
        // tag as well as shown as its text.
        String domain = domains.get(position);
        ((SwipeDeleteViewHolder) holder).itemView.setTag(domain);
        ((SwipeDeleteViewHolder) holder).binding.firstTextView.setText(domain);
    }

    @Override
    public final void setPreference(PreferenceItem preference) {
        this.preference = preference;
    }

    @Override
    public final PreferenceItem getSelectedItem() {
        return preference;
    }

    @Override
    public final void setListener(@NonNull AnalyticsTracker listener) {
        this.listener = listener;
    }
}
