package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

/** Body of account calls (logout, e-mail change) that only report whether they succeeded. */
public final class Success {
    @SerializedName(value="success")
    private boolean success;

    public Success(boolean success) {
        this.success = success;
    }

    public final boolean isSuccess() {
        return this.success;
    }
}
