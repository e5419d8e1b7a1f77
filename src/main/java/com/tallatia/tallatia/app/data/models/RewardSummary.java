/*
 * Reward totals as the server sends them, each kept as text: storage, awarded, joined and pending.
 * Gson sets them and the getters only read them back.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

public final class RewardSummary {

    @SerializedName("storage")
    private String storage;

    @SerializedName("awarded")
    private String awarded;

    @SerializedName("joined")
    private String joined;

    @SerializedName("pending")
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
