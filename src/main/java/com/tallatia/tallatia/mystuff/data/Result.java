/*
 * Reports the outcome of a server action: a success flag plus optional warning info as an
 * ErrorResponse. The constructor sets only success; warningInfo is filled by Gson or stays null.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

import api.errors.ErrorResponse;

public final class Result {
    public final ErrorResponse getWarningInfo() {
        return this.warningInfo;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    @SerializedName(value="warning_info")
    private ErrorResponse warningInfo;
    @SerializedName(value="success")
    private boolean success;

    public Result(boolean bl) {
        this.success = bl;
    }
}
