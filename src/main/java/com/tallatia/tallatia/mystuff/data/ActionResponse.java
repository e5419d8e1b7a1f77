/*
 * Holds the Gson-parsed result of an action call: a success flag, optional warning info and a
 * folder listing under "rHash", of which only the warning info has a getter.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

import api.errors.ErrorResponse;

public final class ActionResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("warning_info")
    private ErrorResponse warningInfo;

    @SerializedName("rHash")
    private FolderListing rHash;

    public ErrorResponse getWarningInfo() {
        return warningInfo;
    }
}
