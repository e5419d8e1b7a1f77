/*
 * Gson-mapped poll response holding a list of callout item groups and a recommended poll delta,
 * both exposed through plain getters.
 */
package com.tallatia.tallatia.app.data.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PollCallouts {
    private @SerializedName("callouts") List<ItemGroup> callouts;
    @SerializedName("recommended_poll_delta") private float recommendedPollDelta;

    public List<ItemGroup> getCallouts() {
        return callouts;
    }

    public float getRecommendedPollDelta() {
        return recommendedPollDelta;
    }
}
