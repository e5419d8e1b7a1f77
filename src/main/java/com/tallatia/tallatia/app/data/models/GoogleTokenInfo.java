package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Response of Google's oauth2 tokeninfo endpoint, used to check that a stored Drive access token
 * is still accepted and to learn which account it belongs to.
 */
public final class GoogleTokenInfo {
  @SerializedName("audience")
  public String audience;

  @SerializedName("scope")
  public String scope;

  @SerializedName("email")
  public String email;

  @SerializedName("expires_in")
  public long expiresIn;

  public GoogleTokenInfo() { }

  public final String getEmail() {
    return email;
  }
}
