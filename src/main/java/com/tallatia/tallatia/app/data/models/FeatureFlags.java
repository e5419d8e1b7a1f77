/*
 * Carries server feature flags; the one flag here stays false unless the JSON sets it true.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

public final class FeatureFlags {

    @SerializedName("enable_mixpanel")
    private boolean enableMixpanel = false;

    public boolean isMixpanelEnabled() {
        return enableMixpanel;
    }
}
