package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

/**
 * The plain {"success": ...} answer of endpoints that return nothing else.
 */
public final class ApiResponse {

    @SerializedName("success")
    private boolean success;

    public ApiResponse(boolean success) {
        this.success = success;
    }
}
