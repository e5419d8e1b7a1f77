/*
 * Wraps a RollTokens under the JSON key data. The @NonNull constructor builds one in code, and the
 * no-arg constructor serves Gson.
 */
package com.tallatia.tallatia.mystuff.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class RollResponse {
    public RollResponse(@NonNull RollTokens rollTokens) {
        this.data = rollTokens;
    }

    public final RollTokens getData() {
        return this.data;
    }

    public final void setData(RollTokens rollTokens) {
        this.data = rollTokens;
    }

    @SerializedName(value="data")
    private RollTokens data;

    public RollResponse() {
    }

}
