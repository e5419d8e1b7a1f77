/*
 * Holds a template's key, display name and icon URL, filled by Gson from "key", "pretty_name" and
 * "icon_url".
 */
package com.tallatia.tallatia.app.data.models

import com.google.gson.annotations.SerializedName

data class Template constructor(
  @field:SerializedName("key") val key: String,
  @field:SerializedName("pretty_name") val prettyName: String,
  @field:SerializedName("icon_url") val iconUrl: String
) {

  /**
   * The icon URL is labelled templateImageUrl in this output.
   */
  override fun toString(): String {
    return "Template(key=$key, prettyName=$prettyName, templateImageUrl=$iconUrl)"
  }
}
