/*
 * Gson target pairing a token string with its data_storage value held as a long.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

public final class TokenInfo {
  @SerializedName("token")
  public String token;

  @SerializedName("data_storage")
  public long dataStorage;
}
