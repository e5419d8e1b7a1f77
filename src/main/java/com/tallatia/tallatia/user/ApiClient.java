/*
 * Nested in Avatar as client_info, Gson fills the three strings from the JSON keys type, browser
 * and os, and the getters only read them.
 */
package com.tallatia.tallatia.user;

import com.google.gson.annotations.SerializedName;

/**
 * The client a user signed up from.
 */
public final class ApiClient {
  @SerializedName("type") private String type;
  @SerializedName("browser") private String browser;
  @SerializedName("os") private String os;

  public String getType() {
    return type;
  }

  public String getBrowser() {
    return browser;
  }

  public String getOs() {
    return os;
  }
}
