/*
 * Wraps the server's reply to a name availability check: a result word and a message, with one
 * test for each of three expected result words.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

/**
 * Response of a name availability check.
 */
public final class NameAvailability {

    @SerializedName("result")
    private String result;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isAvailable() {
        // Compares case-insensitively, so "AVAILABLE" passes; result is dereferenced, so the
        // parsed response must have set it.
        return this.result.equalsIgnoreCase("available");
    }

    public boolean isUnavailable() {
        return this.result.equalsIgnoreCase("unavailable");
    }

    public boolean isInvalid() {
        return this.result.equalsIgnoreCase("invalid");
    }
}
