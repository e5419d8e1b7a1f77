/*
 * Gson holder for a login_token value; getToken and getLoginToken return the same string, and
 * toString wraps it in readable text.
 */
package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

public final class LoginToken {
    /** The token, under the name the feed's special-link handler reads. */
    public final String getToken() {
        return getLoginToken();
    }

    public final String getLoginToken() {
        return this.loginToken;
    }

    @Override
    public final String toString() {
        return new StringBuilder("RollLoginToken{login_token = '").append(this.loginToken).append("").toString();
    }

    @SerializedName(value="login_token")
    private String loginToken;

    public LoginToken() {
    }

}
