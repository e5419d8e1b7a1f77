package com.tallatia.tallatia.app.data.models;

import sx.b_2;

public final class FeatureFlags {

    @b_2("enable_mixpanel")
    private boolean enableMixpanel = false;

    public boolean isMixpanelEnabled() {
        return enableMixpanel;
    }
}
