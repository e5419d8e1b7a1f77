/*
 * Validates and saves one new entry for a list-valued preference, which is either an email address
 * or a domain. The view supplies the preference through showRoll and the SettingsStore through
 * showItem, and onViewCreated sets the domain pattern. All three must happen before showError,
 * showMessage or onResume, which read them. showError checks the typed input and switches view
 * elements. showMessage rebuilds the whole list as a JSON array, appends the new entry, and posts
 * it with "Update Preferences" on the io scheduler, delivering results on the main thread to a
 * subscriber registered through addViewDisposable.
 */
package com.tallatia.tallatia.app.presentation.features.preferences.presenters;

import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import analytics.AnalyticsTracker;
import app.callbacks3.SettingsStore;
import app.common.callbacks.FeedView;
import app.common.callbacks.HomeView;
import app.customfield.FieldDataType;
import app.presentation.subscribers.AddBlockedSiteSaveSubscriber;
import app.presentation.subscribers.AddBlockedSiteSubscriber;

import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.BasePresenter;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.AppUtils;

public class AddBlockedSiteScreenPresenter
        extends BasePresenter<HomeView>
    implements FeedView {

    /**
     * Set to Android's DOMAIN_NAME pattern in onViewCreated and null until then, so showError on a
     * non-email preference needs onViewCreated to have run first.
     */
    public Pattern domainPattern;
    public PreferenceItem preference;
    public SettingsStore apiService;

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        domainPattern = Patterns.DOMAIN_NAME;
    }

    @Override
    public final void showAccount(@NonNull AnalyticsTracker listener) {

    }

    /**
     * True only for the authorized-sender-emails key, and false rather than a throw when
     * preference is null; this flag picks email or domain handling in showError, showMessage and
     * onResume.
     */
    public final boolean isEmailPreference() {
        return preference != null && preference.getKey().equals("email_to_tallatia_authorized_sender_emails");
    }

    @Override
    public final void showError(String input) {
        // Email preferences go through AppUtils.isValidEmail, while the others use matches(), so
        // the whole input must be a domain and not just contain one.
        if (isEmailPreference() ? AppUtils.isValidEmail(input)
                : domainPattern.matcher(input).matches()) {
            view.showHeader();
            view.showTitle();
        } else {
            // Invalid input saves nothing: the view gets the email flag and is switched to its
            // retry state.
            view.setRefreshing(isEmailPreference());
            view.showRetry();
        }
    }

    @Override
    public final void showMessage(String errors) {
        if (isEmailPreference()) {
            view.showProgress();
            final String key = preference.getKey();
            // The post carries the complete list rather than one addition, so existing entries are
            // copied first and the new one goes last.
            JSONArray jsonArr = new JSONArray();
            try {
                // Existing entries are copied only when the data type is EMAIL_LIST and the
                // current value is an ArrayList; each Gson LinkedTreeMap element contributes its
                // "email" field, and any other element type is skipped.
                if (preference.getDataType().equals(FieldDataType.EMAIL_LIST.toString())
                        && (preference.getCurrentValue() != null && preference.getCurrentValue() instanceof ArrayList)) {
                    for (Object m : (ArrayList) preference.getCurrentValue()) {
                        if (m instanceof LinkedTreeMap) {
                            JSONObject jsonObj = new JSONObject();
                            String prop = "email";
                            jsonObj.put(prop, ((LinkedTreeMap) m).get(prop));
                            jsonArr.put(jsonObj);
                        }
                    }
                }
                // The new address is appended as {"email": input}, so two stored addresses plus
                // the new one post a three-element array.
                final JSONObject jsonObj = new JSONObject();
                final String prop = "email";
                jsonObj.put(prop, errors);
                jsonArr.put(jsonObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Observable single = apiService.postFormData(AppUtils.generateUniqueFileName(), "Update Preferences", key, jsonArr )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            AddBlockedSiteSubscriber sub = new AddBlockedSiteSubscriber(this);
            single.subscribe(sub);
            addViewDisposable(sub);
        } else {
            view.showProgress();
            domainPattern.matcher(errors);
            String key = preference.getKey();
            String value = errors;
            JSONArray jsonArr = new JSONArray();
            // Stored domains are copied as plain strings only for DOMAIN_LIST; for any other type
            // the posted array holds just the new value.
            if (preference.getDataType().equals(FieldDataType.DOMAIN_LIST.toString())) {
                ArrayList<String> existingDomains = new ArrayList<>();
                if (preference.getCurrentValue() != null && preference.getCurrentValue() instanceof ArrayList) {
                    existingDomains.addAll((ArrayList<String>) preference.getCurrentValue());
                }
                for (String m : existingDomains) {
                    jsonArr.put(m);
                }
            }
            // For custom_sites the input is reduced to AppUtils.getHostName's result, and the raw
            // input is kept when that result is blank.
            if (key.equals("custom_sites")) {
                String domain = AppUtils.getHostName(value);
                if (AppUtils.isNotBlank(domain)) {
                    value = domain;
                }
            }
            jsonArr.put(value);
            Observable single = apiService
                    .postFormData(AppUtils.generateUniqueFileName(), "Update Preferences", key, jsonArr )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // Domain saves report to AddBlockedSiteSaveSubscriber, while email saves use
            // AddBlockedSiteSubscriber.
            AddBlockedSiteSaveSubscriber sub = new AddBlockedSiteSaveSubscriber(this);
            single.subscribe(sub);
            addViewDisposable(sub);
        }
    }

    @Override
    public final void showItem(SettingsStore apiService) {
        this.apiService = apiService;
    }

    @Override
    public final void showRoll(PreferenceItem pref) {
        this.preference = pref;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @Override
    public void onResume() {
        // The layout calls depend on isDualPane. The mode is then chosen from the preference:
        // email mode, the footer for custom_sites, or the blocked-site hint. A preference must be
        // set before resume, because the non-email branch reads its key.
        view.showToggleLoading();
        if (!view.isDualPane()) {
            view.hideEmpty();
            view.hideRetry();
        } else {
            view.hideFooter();
            view.hideTitle();
        }
        view.hideHeader();
        if (isEmailPreference()) {
            view.showEmailMode();
        } else if (preference.getKey().equals("custom_sites")) {
            view.showFooter();
        } else {
            view.setBlockedSiteHint();
        }
    }
}
