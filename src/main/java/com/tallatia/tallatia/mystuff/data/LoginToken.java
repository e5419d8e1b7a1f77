package com.tallatia.tallatia.mystuff.data;

import com.google.gson.annotations.SerializedName;

public final class LoginToken {
    public final String getLoginToken() {
        return this.loginToken;
    }

    @Override
    public final String toString() {
        return androidx.activity.e_2.a(new StringBuilder("RollLoginToken{login_token = '"), this.loginToken, "");
    }

    @SerializedName(value="login_token")
    private String loginToken;

    public LoginToken() {
    }

}
