/*
 * Extends the chosen roll and item ids with what the server returns for an email preview: the roll
 * it concerns, counts, the subject, suggestion ids to include and optional warnings. In the parcel
 * the superclass's lists come first and this class's fields follow in one fixed order, so reading
 * and writing must change together.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;

import api.errors.ErrorResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class EmailPreview extends EmailSelection {

  @SerializedName("roll_data") private Wrap rollData;
  /**
   * Read from JSON and carried through the parcel.
   */
  @SerializedName("total_children") private int totalChildren;
  @SerializedName("total_items") private int totalItems;
  @SerializedName("email_subject") private String emailSubject;
  /**
   * Starts empty, so a preview whose JSON lacks this key yields an empty list rather than null.
   */
  @SerializedName("suggestion_ids_to_include_in_email") private List<String> suggestionIds = new ArrayList<>();
  @SerializedName("warning_info")
  private ErrorResponse warningInfo;

  public EmailPreview() {
  }

  /** Warnings the server returned with the preview (for example items it could not include); may be null. */
  public final ErrorResponse getErrorResponse() {
    return warningInfo;
  }

  public final String getEmailSubject() {
    return emailSubject;
  }

  public final Wrap getRollData() {
    return rollData;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final List<String> getSuggestionIds() {
    return suggestionIds;
  }

  public final int getTotalItems() {
    return totalItems;
  }

  /**
   * Returns the same field as getErrorResponse.
   */
  public final ErrorResponse getWarningInfo() {
    return warningInfo;
  }

  public final void setRollData(Wrap rollData) {
    this.rollData = rollData;
  }

  // Parcelable

  public EmailPreview(Parcel in) {
    // The superclass writes its two id lists first, so it must read them first; the reads below
    // then follow writeToParcel's order exactly, and any mismatch shifts every later value.
    super(in);
    rollData = in.readParcelable(Wrap.class.getClassLoader());
    totalChildren = in.readInt();
    totalItems = in.readInt();
    emailSubject = in.readString();
    // readStringList fills the list it is given, so a fresh list replaces the initializer's before
    // reading.
    suggestionIds = new ArrayList<>();
    in.readStringList(suggestionIds);
    warningInfo = in.readParcelable(ErrorResponse.class.getClassLoader());
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Must stay the first write, matching super(in) in the parcel constructor.
    super.writeToParcel(dest, flags);
    dest.writeParcelable(rollData, flags);
    dest.writeInt(totalChildren);
    dest.writeInt(totalItems);
    dest.writeString(emailSubject);
    dest.writeStringList(suggestionIds);
    dest.writeParcelable(warningInfo, flags);
  }

  public static final Creator<EmailPreview> CREATOR = new Creator<EmailPreview>() {
    public EmailPreview createFromParcel(Parcel in) {
      return new EmailPreview(in);
    }

    public EmailPreview[] newArray(int size) {
      return new EmailPreview[size];
    }
  };
}
