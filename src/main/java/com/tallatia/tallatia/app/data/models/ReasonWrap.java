/*
 * Gson-mapped pair of a Wrap object and a reason string, exposed only through getters.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

public final class ReasonWrap {
    @SerializedName("wrap")
    private Wrap wrap;
    @SerializedName("reason") private String reason;

    public Wrap getWrap() {
        return wrap;
    }

    public String getReason() {
        return reason;
    }
}
