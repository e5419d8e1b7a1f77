/*
 * Gson target for a reply holding a single uuid string; getUuid returns null when that key is
 * missing.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

public final class UuidHolder {

    @SuppressWarnings("unused")
    @SerializedName ("uuid")
    private String uuid;

    public final String getUuid () {
        return uuid;
    }
}
