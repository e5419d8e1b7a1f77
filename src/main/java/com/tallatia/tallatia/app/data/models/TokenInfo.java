package com.tallatia.tallatia.app.data.models;

import serialization.SerializedName;

public final class TokenInfo {
  @SerializedName("token")
  public String token;

  @SerializedName("data_storage")
  public long dataStorage;
}
