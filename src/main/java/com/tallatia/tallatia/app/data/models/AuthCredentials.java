package com.tallatia.tallatia.app.data.models;

import util.d0_2;
import sx.b_2;

public final class AuthCredentials {

    @b_2("access_token")
    private String accessToken;

    @b_2("provider")
    private String provider;

    @b_2("apple_email")
    private String appleEmail;

    @b_2("apple_first_name")
    private String appleFirstName;

    @b_2("apple_last_name")
    private String appleLastName;

    @b_2("apple_user")
    private String appleUser;

    @b_2("apple_identity_token")
    private String appleIdentityToken;

    @b_2("apple_authorization_code")
    private String appleAuthorizationCode;

    // region Getters
    public String getAccessToken() {
        return accessToken;
    }

    public String getProvider() {
        return provider;
    }

    // endregion

    public boolean isFacebook() {

        return d0_2.d0(this.provider) && this.provider.equals("facebook");
    }

    public boolean isGoogle() {

        return d0_2.d0(this.provider) && this.provider.equals("google");
    }

    // region Setters
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    // endregion
}
