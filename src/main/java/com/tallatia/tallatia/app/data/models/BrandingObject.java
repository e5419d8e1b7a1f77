package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import util.AppUtils;
import com.google.gson.internal.LinkedTreeMap;
import app.data.convert.JsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class BrandingObject implements Parcelable {

  @SerializedName("id")
  private String id;

  @SerializedName("label")
  private String label;

  @SerializedName("url")
  private String url;

  @SerializedName("images")
  private Map<String, Object> images = new LinkedTreeMap<>();

  public boolean labelOverridden = false;

  public String extraData;

  /** Content URI of an image picked on the device for this brand and not uploaded yet. */
  public transient String imageUri;

  /** Set once the user changed the brand on the edit screen, so a save knows to send it. */
  public transient boolean modified = false;

  public BrandingObject() { }

  public final String getImageUrl() {
    ImageFile image = getDefaultImage();
    if (image != null) { return image.getThumbUrl(); }
    return "";
  }

  public final ImageFile getDefaultImage() {
    if (images.containsKey("default")) {
      LinkedTreeMap m = (LinkedTreeMap)images.get("default");
      if (m != null && m.containsKey("image_data")) {
        return ImageFile.fromMap((LinkedTreeMap)m.get("image_data"));
      }
    }
    return null;
  }

  public final String getId() {
    return id;
  }

  public final String getLabel() {
    return label;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final String getUrl() {
    return url;
  }

  public final boolean isValid() {
    return AppUtils.isNotBlank(id) && AppUtils.isNotBlank(label);
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final void setLabel(String label) {
    this.labelOverridden = true;
    this.label = label;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  @SerializedName("description")
  private String description;

  /** The brand's name on the edit screen: its label. An edit that changes it marks the brand modified. */
  public final String getName() {
    return label;
  }

  public final void setName(String name) {
    if (!java.util.Objects.equals(label, name)) {
      modified = true;
    }
    setLabel(name);
  }

  /** The brand as confirmation dialogs name it: its label. */
  public final String displayName() {
    return label;
  }

  public final String getDescription() {
    return description;
  }

  public final void setDescription(String description) {
    if (!java.util.Objects.equals(this.description, description)) {
      modified = true;
    }
    this.description = description;
  }

  /** A brand already saved on the server (it has an id and a label), as opposed to a new one. */
  public final boolean isCustom() {
    return isValid();
  }

  // Parcelable

  public BrandingObject(Parcel in) {
    id = in.readString();
    label = in.readString();
    url = in.readString();
    // images are parcelled as a JSON string
    String json = in.readString();
    if (AppUtils.isNotBlank(json)) {
      images = JsonUtils.parseMap(json);
    }
    extraData = in.readString();
    description = in.readString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(label);
    dest.writeString(url);
    dest.writeString(JsonUtils.toJsonMap(images));
    dest.writeString(extraData);
    dest.writeString(description);
  }

  public static final Creator<BrandingObject> CREATOR = new Creator<BrandingObject>() {
    public BrandingObject createFromParcel(Parcel in) { return new BrandingObject(in); }
    public BrandingObject[] newArray(int size) { return new BrandingObject[size]; }
  };
}
