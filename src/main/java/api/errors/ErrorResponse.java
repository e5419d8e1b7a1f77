/*
 * Collects what is known about a failed request: server fields read by Gson, a list of ErrorItem
 * entries, and client-side flags such as status code, Android error code, authorization and
 * whether to show a generic dialog. addError, addErrorItem and addAllErrors each recreate the list
 * if it is null before adding. hasShownError and getFirstShownError look only at items whose
 * visibility is "show". As a Parcelable, the Parcel constructor reads fields in the order
 * writeToParcel writes them.
 */
package api.errors;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import util.AppUtils;

public final class ErrorResponse implements Parcelable {

  public static final Creator<ErrorResponse> CREATOR = new Creator<ErrorResponse>() {
    @Override public ErrorResponse createFromParcel(Parcel in) {
      return new ErrorResponse(in);
    }

    @Override public ErrorResponse[] newArray(int size) {
      return new ErrorResponse[size];
    }
  };

  @SerializedName("op_id") private String opId;
  @SerializedName("op_name") private String opName;
  @SerializedName("client_type") private String clientType;
  @SerializedName("client_version") private String clientVersion;
  @SerializedName("browser") private String browser;

  /**
   * The list starts empty, but setErrorList can replace it with null, which is why the add methods
   * check for null first.
   */
  @SerializedName("error_list") private List<ErrorItem> errorList = new ArrayList<>();
  @SerializedName("errors") private List<String> errors = new ArrayList<>();
  @SerializedName("and_status_code") private int statusCode = 0;
  @SerializedName("and_is_blocking_error") private boolean blockingError = false;
  @SerializedName("and_is_authorized") private boolean authorized = true;
  /**
   * This stays -1 until setAndroidErrorCode runs; isServiceUnavailable reads it only when
   * statusCode is not positive.
   */
  @SerializedName("and_android_error_code") private int androidErrorCode = -1;

  @SerializedName("and_show_generic_dialog") private boolean showGenericDialog = false;

  // -- possible server error response
  @SerializedName("error_code") private String errorCode;
  /** A plain message some server errors carry (the checklist shows those as a conflict). */
  @SerializedName("message") private String message;

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
  @SerializedName("and_diagnostic_info") private ErrorItem diagnosticInfo;

  @Override public int describeContents() {
    return 0;
  }

  public ErrorItem getDiagnosticInfo() {
    return diagnosticInfo;
  }

  public void setDiagnosticInfo(ErrorItem diagnosticInfo) {
    this.diagnosticInfo = diagnosticInfo;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public List<ErrorItem> getErrorList() {
    return errorList;
  }

  public void setErrorList(ArrayList<ErrorItem> errorList) {
    this.errorList = errorList;
  }

  public void setShowGenericDialog(boolean shouldShow) {
    this.showGenericDialog = shouldShow;
  }

  public boolean isShowGenericDialog() {
    return showGenericDialog;
  }

  public ErrorItem getFirstShownError() {
    for (ErrorItem item : this.errorList) {
      if (item.isVisible()) {
        return item;
      }
    }

    // When no item is visible, the method returns a fresh empty ErrorItem instead of null, so
    // callers can call its getters directly, and those getters return null.
    return new ErrorItem();
  }

  public List<String> getErrors() {
    return errors;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public boolean hasShownError() {
    for (ErrorItem item : this.errorList) {
      if (item.isVisible()) {
        return true;
      }
    }
    return false;
  }

  public boolean isAuthorized() {
    return authorized;
  }

  public boolean isServiceUnavailable() {
    // Falls back to androidErrorCode when no status is set; statusCode itself is left as is.
    int code = this.statusCode > 0 ? this.statusCode : this.androidErrorCode;
    // For example, statusCode 0 with androidErrorCode 503 gives true, while statusCode 500 gives
    // false whatever androidErrorCode holds.
    return code == 503;
  }

  /**
   * Indicate the user is not authorized to use this endpoint.
   */
  public void markUnauthorized() {
    this.authorized = false;
  }

  /**
   * @return true if this is an "Account Upgrade" error.
   */
  public boolean isAccountUpgradeNeeded() {
    return this.errorCode != null && this.errorCode.equals("account_upgrade_needed");
  }

  public void addError(int errorCode, String problem, String resolution) {
    if (this.errorList == null) {
      this.errorList = new ArrayList<>();
    }

    ErrorItem errorItem = new ErrorItem();
    // The int code is stored as its decimal text, so 404 becomes "404".
    errorItem.setErrorCode(String.valueOf(errorCode));
    errorItem.setProblem(problem);
    // Marking the item shown makes it count for hasShownError and getFirstShownError.
    errorItem.markShown();

    // A blank or null resolution leaves the item's resolution null instead of storing the blank
    // text.
    if (AppUtils.isNotBlank(resolution)) {
      errorItem.setResolution(resolution);
    }

    this.errorList.add(errorItem);
  }

  public void addErrorItem(ErrorItem errorItem) {
    if (this.errorList == null) {
      this.errorList = new ArrayList<>();
    }

    this.errorList.add(errorItem);
  }

  public void addAllErrors(ArrayList<ErrorItem> errorItems) {
    if (this.errorList == null) {
      this.errorList = new ArrayList<>();
    }

    this.errorList.addAll(errorItems);
  }

  public void setAndroidErrorCode(int code) {
    this.androidErrorCode = code;
  }

  public int getAndroidErrorCode() {
    return this.androidErrorCode;
  }

  public void setStatusCode(int code) {
    this.statusCode = code;
  }

  /**
   * Only these fields are written; authorized, androidErrorCode and message are not, so a
   * parcelled copy gets their declared defaults of true, -1 and null.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.opId);
    dest.writeString(this.opName);
    dest.writeString(this.clientType);
    dest.writeString(this.clientVersion);
    dest.writeString(this.browser);
    dest.writeTypedList(this.errorList);
    dest.writeStringList(this.errors);
    dest.writeInt(this.statusCode);
    // Booleans cross the parcel as their string form and are parsed back with
    // Boolean.parseBoolean, so the write side and the read side must keep that pairing.
    dest.writeString(String.valueOf(this.blockingError));
    dest.writeString(this.errorCode);
    dest.writeParcelable(this.diagnosticInfo, flags);
    dest.writeString(String.valueOf(this.showGenericDialog));
  }

  public ErrorResponse() {
  }

  public ErrorResponse(Parcel in) {
    this.opId = in.readString();
    this.opName = in.readString();
    this.clientType = in.readString();
    this.clientVersion = in.readString();
    this.browser = in.readString();

    // The list is created before reading because readTypedList and readStringList fill an existing
    // list instead of returning a new one.
    this.errorList = new ArrayList<>();
    in.readTypedList(this.errorList, api.errors.ErrorItem.CREATOR);

    this.errors = new ArrayList<>();
    in.readStringList(this.errors);

    this.statusCode = in.readInt();
    this.blockingError = Boolean.parseBoolean(in.readString());
    this.errorCode = in.readString();
    // ErrorItem's class loader is passed so the nested Parcelable can be resolved; a null written
    // by writeParcelable comes back as null.
    this.diagnosticInfo = in.readParcelable(api.errors.ErrorItem.class.getClassLoader());
    this.showGenericDialog = Boolean.parseBoolean(in.readString());
  }

  /** The HTTP status of the failed request (0 when there was none). */
  public int statusCode() { return getStatusCode(); }
}
