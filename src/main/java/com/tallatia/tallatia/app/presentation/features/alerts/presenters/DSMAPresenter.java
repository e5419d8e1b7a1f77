/*
 * Collects settings-screen state through setter methods and renders it on a ListView when resumed.
 * Three action methods save notification preferences. onResume maps the flags to view calls and
 * decides whether to show the sort control by looking up each preference key in the user's
 * preference groups. It does not call the base onResume, so type styling is not applied here.
 * savePreferences builds a map with every key set to false and submits it under a generated unique
 * name, and SaveObserver receives the result.
 */
package com.tallatia.tallatia.app.presentation.features.alerts.presenters;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tallatia.tallatia.app.data.models.PreferencesResponse;

import app.presentation.contracts.ListView;
import app.presentation.contracts.SettingsView;
import io.reactivex.Observable;
import util.AppUtils;

import java.util.HashMap;

public class DSMAPresenter extends BaseAlertPresenter<ListView> implements SettingsView {

    /**
     * Set by setEmail; a blank value shows the swipe hint instead of the sort label.
     */
    public String   header;
    public String   message;
    public String   footer;
    /**
     * Set by setSelectedFlag; when true, onResume hides the filters and skips both the success and
     * retry styling.
     */
    public boolean  loading;
    /**
     * -1 means no count; any other value set through setTitleRes is passed to setCount.
     */
    public int      selectedIndex        = -1;
    public boolean  noticeState          = false;
    public boolean  successState         = false;
    public boolean  persistent            = false;
    /**
     * Set by setSoundEnabled; when true, onResume shows refreshing and the floating button.
     */
    public boolean  autoDismiss             = false;
    /**
     * Null means there are no keys: nothing is saved and the sort control always shows.
     */
    public String[] preferenceKeys;
    public boolean  notifyEnabled      = false;

    @Override public final void setSelectedFlag ( boolean selected ) {
        this.loading = selected;
    }

    @Override public final void setEmail (@NonNull String email ) {
        this.header = email;
    }

    @Override public final void setTitleRes ( int selectedIndex ) {
        this.selectedIndex = selectedIndex;
    }

    @Override public final void setLockedFlag ( boolean noticeState ) {
        this.noticeState = noticeState;
    }

    @Override public final void showName (@NonNull String message ) {
        this.message = message;
    }

    @Override public final void setVisibleFlag ( boolean successState ) {
        this.successState = successState;
    }

    @Override public final void showHint ( String footer ) {
        this.footer = footer;
    }

    @Override public final void setActiveFlag ( boolean persistent ) {
        this.persistent = persistent;
    }

    @Override public final void showOptions ( String[] preferenceKeys ) {
        this.preferenceKeys = preferenceKeys;
    }

    @Override public final void setSoundEnabled ( boolean autoDismiss ) {
        this.autoDismiss = autoDismiss;
    }

    @Override public final void setNotifyEnabled ( boolean enabled ) {
        this.notifyEnabled = enabled;
    }

    /**
     * showDone, showSaved and showPicker each save first, passing whether the list is empty as the
     * skip flag, then adjust the view and hide the loader.
     */
    @Override public final void showDone () {

        savePreferences(view.isEmptyList());

        view.clearList();
        view.hideLoader();
    }

    @Override public final void showSaved () {

        savePreferences(view.isEmptyList());

        view.hideSwipeHint();
        view.hideLoader();
    }

    @Override public final void showPicker () {

        savePreferences(view.isEmptyList());

        view.showHeaderBar();
        view.hideLoader();
    }

    public final void savePreferences ( boolean skip ) {

        // Only save when asked to or when notifications are enabled, and only if there are preference keys
        if ( !skip && !notifyEnabled || preferenceKeys == null ) return;

        HashMap<String, Boolean> mapToSave = new HashMap<>();

        // Every preference key is saved as disabled
        for ( String key : preferenceKeys ) {
            mapToSave.put(key, false);
        }

        // The submission runs on subscribeScheduler and reports on observeScheduler.
        Observable signal = LayoutRequests.submit(AppUtils.generateUniqueFileName(), mapToSave)
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler);
        SaveObserver observer = new SaveObserver();
        signal.subscribe(observer);
    }

    @Override @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) public void onResume () {

        // loading takes priority over successState; with neither set, the retry banner shows.
        if ( loading ) {
            view.hideFilters();
        }
        else if ( successState ) {
            view.showSkeleton();
        } else {
            view.showRetryBanner();
        }

        // Show a swipe hint if the header is blank otherwise show the header label
        if ( AppUtils.isBlank(header) ) {
            view.showSwipeHint();
        } else {
            view.showSortLabel(header);
        }

        // The footer is passed even when it is null or blank.
        view.showQuery(footer);

        if ( noticeState ) {
            view.hideRefreshing();
        }

        if ( AppUtils.isNotBlank(message) ) {
            view.showTag(message);
        }

        if ( selectedIndex != -1 ) {
            view.setCount(selectedIndex);
        }

        // Show the settings unless every preference key is found in the user preferences and none is the two tap key
        if (preferenceKeys != null) {

            PreferencesResponse userPreferences = view.getUserPrefs();

            // A null preferences response counts as missing settings, so the sort control shows.
            boolean showSettings = userPreferences == null;

            if ( !showSettings ) {

                for ( String key : preferenceKeys ) {

                    // Any key absent from the groups, or the two-tap key even when present, forces
                    // the settings, so keys ["a", "dsma_mobile_notifications_two_tap"] always show
                    // them.
                    if ( AppUtils.findSettingByKey(key, userPreferences.getGroups()) == null || key.equals("dsma_mobile_notifications_two_tap")  ) {
                        showSettings = true;
                        break;
                    }
                }
            }

            if ( showSettings ) {
                view.showSort();
            }
        } else {
            view.showSort();
        }

        if ( persistent ) {
            view.showFilters();
        }

        if ( autoDismiss ) {
            view.showRefreshing();
            view.showFab();
        }
    }
}
