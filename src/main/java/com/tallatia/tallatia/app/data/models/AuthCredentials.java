/*
 * Holds sign-in credentials that Gson maps to and from JSON by the serialized field names: an
 * access token, a provider string, and a group of fields whose names share a provider prefix. Only
 * the token and provider have getters and setters, and the provider string drives the two checks
 * below, which compare it against fixed lowercase literals.
 */
package com.tallatia.tallatia.app.data.models;

import util.AppUtils;
import com.google.gson.annotations.SerializedName;

public final class AuthCredentials {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("provider")
    private String provider;

    @SerializedName("apple_email")
    private String appleEmail;

    @SerializedName("apple_first_name")
    private String appleFirstName;

    @SerializedName("apple_last_name")
    private String appleLastName;

    @SerializedName("apple_user")
    private String appleUser;

    @SerializedName("apple_identity_token")
    private String appleIdentityToken;

    @SerializedName("apple_authorization_code")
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

        // The comparison is exact and case-sensitive, so "Facebook" gives false; the blank guard
        // runs before equals is called on the provider.
        return AppUtils.isNotBlank(this.provider) && this.provider.equals("facebook");
    }

    public boolean isGoogle() {

        // Same rule as isFacebook, against the literal "google".
        return AppUtils.isNotBlank(this.provider) && this.provider.equals("google");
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
