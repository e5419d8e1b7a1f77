/*
 * Gson target for a search reply: results stays an untyped Object, and only the warning_info block
 * is exposed, as an ErrorResponse.
 */
package com.tallatia.tallatia.app.data.models;

import api.errors.ErrorResponse;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings ("unused")
public final class SearchResponse {
    @SuppressWarnings ("unused")
    @SerializedName("results")
    private Object results;

    @SerializedName ("warning_info")
    protected ErrorResponse warningInfo;

    public final api.errors.ErrorResponse getWarningInfo () {
        return warningInfo;
    }
}
