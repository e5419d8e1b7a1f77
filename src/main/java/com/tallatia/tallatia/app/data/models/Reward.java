/*
 * Holds one reward entry: the person it concerns, when it was created and its type. Each is method
 * compares type with a different fixed string, so at most one of them returns true. A null or
 * unknown type makes all of them false.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

public final class Reward {

    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("type")
    private String type;

    @SerializedName("username")
    private String username;

    public long getCreatedAt() {
        return createdAt;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAwardedCredit() {
        return type != null && type.equals("awarded_credit");
    }

    public boolean isNoReward() {
        return type != null && type.equals("no_reward");
    }

    public boolean isPendingCredit() {
        return type != null && type.equals("pending_credit");
    }

    public boolean isStorage() {
        return type != null && type.equals("storage");
    }
}
