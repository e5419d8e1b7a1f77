package com.tallatia.tallatia.app.presentation.features.alerts.presenters;

import com.tallatia.tallatia.Tallatia;

import java.util.HashMap;
import java.util.Map;

import app.di.AppComponent;
import io.reactivex.Observable;

/**
 * Saves user preferences chosen in an alert (PUT api/v1/user_preferences through the settings
 * store, which also updates the stored preference tree).
 */
final class LayoutRequests {

    private LayoutRequests() {
    }

    static Observable<Object> submit(String opId, Map<String, Boolean> preferences) {
        HashMap<String, Object> params = new HashMap<>(preferences);
        return ((AppComponent.ScreenComponent) Tallatia.instance.getComponent()).settingsStore().submitChanges(opId, params);
    }
}
