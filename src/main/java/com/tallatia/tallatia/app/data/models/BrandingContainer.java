/*
 * Holds the list of branding objects that Gson fills from the "branding_objects" key, and carries
 * that list between Android components as a Parcelable. The list is written with writeList and
 * read back, in the same order, into a new list using BrandingObject's class loader.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class BrandingContainer implements Parcelable {

  @SerializedName("branding_objects")
  private ArrayList<BrandingObject> brandingObjects = null;

  public BrandingContainer() { }

  public final ArrayList<BrandingObject> getBrandingObjects() {
    return brandingObjects;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  // Parcelable

  public BrandingContainer(Parcel in) {
    // readList fills an existing list rather than returning one, so it is created first. A
    // parcelled copy therefore always has a non-null list, while a Gson-built instance can still
    // hold null.
    brandingObjects = new ArrayList<>();
    in.readList(brandingObjects, BrandingObject.class.getClassLoader());
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeList(brandingObjects);
  }

  public static final Creator<BrandingContainer> CREATOR = new Creator<BrandingContainer>() {
    public BrandingContainer createFromParcel(Parcel in) {
      return new BrandingContainer(in);
    }

    public BrandingContainer[] newArray(int size) {
      return new BrandingContainer[size];
    }
  };
}
