/*
 * Gson target for a reply listing rolls under "wraps"; the list starts empty, so a reply without
 * that key yields an empty list rather than null.
 */
package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class WrapList {

  @SerializedName("wraps") private List<Wrap> wraps = new ArrayList<>();

  @SerializedName("num_remaining") private int numRemaining;

  public WrapList() {

  }

  public final List<Wrap> getWraps() {
    return wraps;
  }
}
