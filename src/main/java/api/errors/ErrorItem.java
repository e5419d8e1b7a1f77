/*
 * Holds one server-reported error as problem, reason, resolution, code and visibility strings,
 * which Gson fills from the JSON keys and which travel between Android components as a Parcelable.
 * Visibility is the only state the class reads back: the item counts as visible when that field
 * equals "show" in any case, and both showItem and markShown set it to that. The Parcel
 * constructor reads the five strings in the same order that writeToParcel writes them.
 */
package api.errors;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.google.gson.annotations.SerializedName;
import util.AppUtils;

public final class ErrorItem implements Parcelable {
  public static final Creator<ErrorItem> CREATOR = new Creator<ErrorItem>() {
    @Override public ErrorItem createFromParcel(Parcel in) {
      return new ErrorItem(in);
    }

    @Override public ErrorItem[] newArray(int size) {
      return new ErrorItem[size];
    }
  };

  @SerializedName("problem") private String problem;
  @SerializedName("reason") private String reason;
  @SerializedName("resolution") private String resolution;
  @SerializedName("error_code") private String errorCode;
  @SerializedName("visibility") private String visibility;

  /**
   * Marked transient, so Gson skips it, and writeToParcel leaves it out, so a parcelled copy comes
   * back with it null.
   */
  public transient SpannableString spannableProblem;

  @Override public int describeContents() {
    return 0;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public String getProblem() {
    return problem;
  }

  public String getReason() {
    return reason;
  }

  public String getResolution() {
    return resolution;
  }

  public boolean isVisible() {
    // The compare ignores case, so "SHOW" and "Show" also count as visible; a null or blank value
    // means hidden.
    return AppUtils.isNotBlank(this.visibility) && this.visibility.equalsIgnoreCase("show");
  }

  public boolean hasCode() {
    return AppUtils.isNotBlank(this.errorCode);
  }

  /**
   * @return true if this is an "Account Upgrade" error.
   */
  public boolean isAccountUpgradeNeeded() {
    // Unlike isVisible, this compare is case-sensitive, and the null check comes first so equals
    // is never called on null.
    return this.errorCode != null && this.errorCode.equals("account_upgrade_needed");
  }

  /**
   * Show this error item.
   */
  public void showItem() {
    this.visibility = "show";
  }

  // -- Setters

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public void setProblem(String problem) {
    this.problem = problem;
  }

  public void setResolution(String resolution) {
    this.resolution = resolution;
  }

  public void markShown() {
    this.visibility = "show";
  }

  @Override public String toString() {
    return "ErrorItem {"
        + "problem='"
        + problem
        + '\''
        + ", reason='"
        + reason
        + '\''
        + ", resolution='"
        + resolution
        + '\''
        + ", errorCode='"
        + errorCode
        + '\''
        + ", visibility='"
        + visibility
        + '\''
        + ", spannableProblem="
        + spannableProblem
        + '}';
  }

  /**
   * Any change to this order or count must be mirrored in the Parcel constructor, or fields will
   * be read into the wrong slots.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.problem);
    dest.writeString(this.reason);
    dest.writeString(this.resolution);
    dest.writeString(this.errorCode);
    dest.writeString(this.visibility);
  }

  public ErrorItem() {
  }

  public ErrorItem(Parcel in) {
    this.problem = in.readString();
    this.reason = in.readString();
    this.resolution = in.readString();
    this.errorCode = in.readString();
    this.visibility = in.readString();
  }
}
