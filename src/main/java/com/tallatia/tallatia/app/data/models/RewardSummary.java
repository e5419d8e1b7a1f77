package com.tallatia.tallatia.app.data.models;

import sx.b_2;

public final class RewardSummary {

    @b_2("storage")
    private String storage;

    @b_2("awarded")
    private String awarded;

    @b_2("joined")
    private String joined;

    @b_2("pending")
    private String pending;

    public String getAwarded() {
        return awarded;
    }

    public String getJoined() {
        return joined;
    }

    public String getPending() {
        return pending;
    }

    public String getStorage() {
        return storage;
    }
}
