/*
 * Backs a confirmation step for opening a link. On creation it looks up the link's host among the
 * user's sites_to_open_outside preferences to get a display name and key. When the user decides,
 * it either posts an updated preference first or opens the link straight away. On both paths the
 * URL opens inside or outside the app, and resultEvent fires once the link has been handed off.
 */
package com.tallatia.tallatia.app.presentation.features.linkshandler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import analytics.AnalyticsTracker;

import app.errors.ErrorCallback;

import com.tallatia.tallatia.app.data.models.PreferenceGroup;
import com.tallatia.tallatia.app.data.models.PreferenceItem;
import com.tallatia.tallatia.app.presentation.base.BaseMVVMViewModel;
import com.tallatia.tallatia.app.presentation.base.SingleLiveEvent;
import com.tallatia.tallatia.mystuff.data.Result;

import api.errors.ErrorResponse;

import io.reactivex.Observable;

import app.links.ExternalLinkActions;

import org.jetbrains.annotations.NotNull;

import app.callbacks3.SettingsStore;

import util.AppUtils;

public class LinksHandlerConfirmationViewModel extends BaseMVVMViewModel {
    /**
     * Fired with null after the link has been opened, both on the direct path and after a
     * successful preference update.
     */
    public final SingleLiveEvent<Void> resultEvent = new SingleLiveEvent<>();

    public String siteId;
    public String url;
    public String siteName;

    public SettingsStore linksRepository;

    public ExternalLinkActions linkOpener;

    public AnalyticsTracker analytics;

    @Override
    public final void onPaused() {
    }

    public final void applyLinkPreference(boolean shouldUpdate, boolean openInsideApp) {
        String type = openInsideApp ? "outside" : "inside";
        if (shouldUpdate) {
            // The loading flag goes up before the request and comes down on both success and
            // error, so the view never stays stuck loading.
            flagStates.setValue(true);

            String filename = AppUtils.generateUniqueFileName();
            String payload = "Update Open External Links Preference";
            // siteId comes from onCreate; if no preference item matched the host, it keeps
            // whatever value it had before, null by default.
            Observable request = linksRepository.postFormData(filename, payload, siteId, type).subscribeOn(ioScheduler).observeOn(computationScheduler);
            ErrorCallback<Result> callback = new ErrorCallback<Result>() {

                @Override
                public void onSuccess(@NotNull Result response) {
                    flagStates.setValue(false);
                    if (openInsideApp) {
                        linkOpener.openInternalUrl(url);
                    } else {
                        linkOpener.openExternalUrl(url);
                    }
                    resultEvent.setValue(null);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(ErrorResponse error) {
                    flagStates.setValue(false);
                    // On failure the link is not opened and resultEvent does not fire; only the
                    // error is published.
                    errors.setValue(error);
                }
            };
            request.subscribe(callback);
            // Handed to the base class so the subscription can be disposed along with the view
            // model.
            addClearDisposable(callback);
        } else {
            if (openInsideApp) {
                linkOpener.openInternalUrl(url);
            } else {
                linkOpener.openExternalUrl(url);
            }
            resultEvent.setValue(null);
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        String host = AppUtils.getHostName(url);

        PreferenceGroup group = AppUtils.findSectionByName("sites_to_open_outside", linksRepository.getUserPrefs().getGroups());

        if (group != null && AppUtils.isNotEmpty(group.getPreferences())) {
            for (PreferenceItem item : group.getPreferences()) {
                // There is no break, so when several items list the same host, the last match
                // decides siteName and siteId.
                if (item.getDomains().contains(host)) {
                    siteName = item.getPrettyName();
                    siteId = item.getKey();
                }
            }
        }
    }
}
