package com.tallatia.tallatia.user;

import com.google.gson.annotations.SerializedName;

/**
 * How a user signed up, as the sign-up response reports it: the join method (for example
 * "normal_signup" or "gf_invite"), the identity provider, the account generation and the client
 * the user signed up from. Recorded as analytics user properties.
 */
public final class Avatar {
  @SerializedName("join_method") private String joinMethod;
  @SerializedName("provider_type") private String providerType;
  @SerializedName("generation") private int generation;
  @SerializedName("client_info") private ApiClient clientInfo;

  public String getJoinMethod() {
    return joinMethod;
  }

  public String getProviderType() {
    return providerType;
  }

  public int getGeneration() {
    return generation;
  }

  public ApiClient getClientInfo() {
    return clientInfo;
  }
}
