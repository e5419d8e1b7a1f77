/*
 * Holds an upload url with its form fields as Gson reads them, and reports whether the fields'
 * expiry time has already passed.
 */
package com.tallatia.tallatia.app.data.models;

import android.annotation.SuppressLint;

import logging.Logger2;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ExpiringLink {
  @SerializedName("url")
  private String url;

  @SerializedName("fields")
  private UploadPolicy fields;

  public ExpiringLink() { }

  public final UploadPolicy getFields() {
    return fields;
  }

  public final String getUrl() {
    return url;
  }

  @SuppressLint("SimpleDateFormat")
  public final boolean isExpired() {
    try {
      // The US locale makes the English day and month names in the expiry text parse the same
      // whatever the device language is.
      Date exp = (new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)).parse(fields.getExpires());
      Date now = new Date();
      return exp.before(now);
    } catch (ParseException e) {
      // An expiry that does not match the pattern is logged and treated as not expired.
      Logger2.logError("error parsing date format", e);
      return false;
    }
  }

  public final void setFields(UploadPolicy fields) {
    this.fields = fields;
  }

  public final void setUrl(String url) {
    this.url = url;
  }
}
