/*
 * Models one node in a tree of preference groups: each group holds its own preference items and
 * may nest further groups. Gson builds the tree from server JSON, copy makes a shallow duplicate,
 * and the parcel code writes and reads the whole tree recursively through the typed CREATORs. The
 * field order in writeToParcel and the parcel constructor must match exactly.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.Objects;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class PreferenceGroup implements Parcelable {
  @SerializedName("pretty_name")
  private String prettyName;

  @SerializedName("preferences")
  private List<PreferenceItem> preferences;

  @SerializedName("platform_to_show_preference")
  private String platformToShowPreference;

  @SerializedName("position")
  private int position;

  @SerializedName("key")
  private String key;

  @SerializedName("flatten")
  private boolean flatten;

  @SerializedName("groups")
  private List<PreferenceGroup> groups;

  @SerializedName("icon_name")
  private String iconName = "";

  @SerializedName("description")
  private String description;

  /**
   * Not part of equals or copy; markExpanded sets it and the parcel carries it as an int.
   */
  public boolean defaultExpanded;

  /** How the group is separated from the one above it, e.g. "none" for no divider. */
  @SerializedName("separator_style")
  private String separatorStyle;

  public PreferenceGroup() { }

  public final void setPreferences(ArrayList preferences) {
    this.preferences = preferences;
  }

  public final void setPrettyName(String prettyName) {
    this.prettyName = prettyName;
  }

  /**
   * The list is created on first use, since a group whose JSON had no "groups" key holds null.
   */
  public final void addGroup(PreferenceGroup group) {
    if (groups == null) { groups = new ArrayList<>(); }
    groups.add(group);
  }

  /**
   * Like addGroup, creates the list lazily when JSON left it null.
   */
  public final void addPreference(PreferenceItem item) {
    if (preferences == null) {
      preferences = new ArrayList<>();
    }
    preferences.add(item);
  }

  /**
   * Shallow copy: the preferences and groups lists are shared with the original, so adding to one
   * group's non-null list through addPreference or addGroup changes both. defaultExpanded is not
   * carried over, so the copy starts with it false.
   */
  public final PreferenceGroup copy() {
    PreferenceGroup notificationGroup = new PreferenceGroup();
    notificationGroup.prettyName = prettyName;
    notificationGroup.preferences = preferences;
    notificationGroup.platformToShowPreference = platformToShowPreference;
    notificationGroup.position = position;
    notificationGroup.key = key;
    notificationGroup.flatten = flatten;
    notificationGroup.groups = groups;
    notificationGroup.iconName = iconName;
    notificationGroup.description = description;
    notificationGroup.separatorStyle = separatorStyle;
    return notificationGroup;
  }

  public final String getDescription() {
    return description;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final List<PreferenceGroup> getGroups() {
    return groups;
  }

  /**
   * Compares nested groups and items through their own equals, so the check runs down the whole
   * subtree; separatorStyle and defaultExpanded do not take part.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PreferenceGroup)) { return false; }
    PreferenceGroup that = (PreferenceGroup)o;

    return
        position == that.position
        && flatten == that.flatten
        && Objects.equals(prettyName, that.prettyName)
        && Objects.equals(preferences, that.preferences)
        && Objects.equals(platformToShowPreference, that.platformToShowPreference)
        && Objects.equals(key, that.key)
        && Objects.equals(groups, that.groups)
        && Objects.equals(iconName, that.iconName)
        && Objects.equals(description, that.description);
  }

  public final String getIconName() {
    return iconName;
  }

  public final String getKey() {
    return key;
  }

  public final String getPlatformToShowPreference() {
    return platformToShowPreference;
  }

  public final int getPosition() {
    return position;
  }

  public final List<PreferenceItem> getPreferences() {
    return preferences;
  }

  public final String getPrettyName() {
    return prettyName;
  }

  public final boolean isFlatten() {
    return flatten;
  }

  /**
   * Only switches flattening on; nothing here switches it back off.
   */
  public final void enableFlatten() {
    flatten = true;
  }

  /**
   * Leaves out flatten, groups, description, separatorStyle and defaultExpanded, so two groups
   * that print the same can still differ.
   */
  @Override
  public final String toString() {
    return new StringBuilder("GroupsItem{pretty_name = '").append(prettyName)
        .append("',preferences = '").append(preferences)
        .append("',platform_to_show_preference = '").append(platformToShowPreference)
        .append("',position = '").append(position)
        .append("',key = '").append(key)
        .append("',icon_key = '").append(iconName).append("").toString();
  }

  public final void setGroups(ArrayList groups) {
    this.groups = groups;
  }

  public final void setKey(String key) {
    this.key = key;
  }

  public final void setPlatformToShowPreference(String platformToShowPreference) {
    this.platformToShowPreference = platformToShowPreference;
  }

  /** The title shown for the group is its pretty name. */
  public final void setTitle(String title) {
    this.prettyName = title;
  }

  public final String getSeparatorStyle() {
    return separatorStyle;
  }

  public final void setSeparatorStyle(String separatorStyle) {
    this.separatorStyle = separatorStyle;
  }

  /** Shows the group opened when its screen is first drawn. */
  public final void markExpanded() {
    this.defaultExpanded = true;
  }

  // Parcelable

  public PreferenceGroup(Parcel in) {
    prettyName = in.readString();
    preferences = new ArrayList<>();
    in.readTypedList(preferences, PreferenceItem.CREATOR);
    platformToShowPreference = in.readString();
    position = in.readInt();
    key = in.readString();
    // flatten travels as the text "true" or "false"; any other text would read back as false.
    flatten = Boolean.parseBoolean(in.readString());
    groups = new ArrayList<>();
    // Nested groups are rebuilt through this class's own CREATOR, so the whole subtree is restored
    // recursively.
    in.readTypedList(groups, PreferenceGroup.CREATOR);
    iconName = in.readString();
    description = in.readString();
    // Any nonzero int reads as true, though the writer only ever writes 1 or 0.
    int defaultExpandedInt = in.readInt();
    defaultExpanded = defaultExpandedInt != 0;
    separatorStyle = in.readString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(prettyName);
    dest.writeTypedList(preferences);
    dest.writeString(platformToShowPreference);
    dest.writeInt(position);
    dest.writeString(key);
    // Written as text to pair with Boolean.parseBoolean in the parcel constructor.
    dest.writeString(String.valueOf(flatten));
    dest.writeTypedList(groups);
    dest.writeString(iconName);
    dest.writeString(description);
    // Example: defaultExpanded true is written as 1 and read back as true.
    int i = defaultExpanded ? 1 : 0;
    dest.writeInt(i);
    dest.writeString(separatorStyle);
  }

  public static final Creator<PreferenceGroup> CREATOR = new Creator<PreferenceGroup>() {
    public PreferenceGroup createFromParcel(Parcel in) {
      return new PreferenceGroup(in);
    }

    public PreferenceGroup[] newArray(int size) {
      return new PreferenceGroup[size];
    }
  };
}
