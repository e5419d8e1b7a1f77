/*
 * Models a roll as listed in the user's stuff: Gson fills the server fields, a transient flag
 * tracks the row's trashed state, and the object travels between screens as a Parcelable after the
 * fields of MyStuffItem. Identity rests on the inherited token alone, while contentEquals compares
 * the shown fields. The static helpers pick a sort comparator from server sort keys and build or
 * recognise roll urls.
 */
package com.tallatia.tallatia.app.data.models;

import android.os.Parcel;

import util.AppUtils;
import com.tallatia.tallatia.R;
import com.tallatia.tallatia.mystuff.data.ContactEntry;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.data.UserProfile;
import app.dialogs.KeyBuilders;
import java.util.Objects;
import app.ui.common.ResourceUtils;
import com.google.gson.annotations.SerializedName;
import app.sorting.ModelOrderComparator;
import app.sorting.ModelSortComparator;
import app.sorting.ModelTypeComparator;
import app.sorting.MyStuffAlbumComparator;
import app.sorting.MyStuffTrackComparator;
import sorting.UpdatedAtComparator;

import java.util.Comparator;

/**
 * equals and hashCode use only the token, while contentEquals checks the other fields; the two
 * answer different questions and should not be swapped.
 */
public class Wrap extends MyStuffItem {

  @SerializedName("subtitle") private String subtitle;

  @SerializedName("status") private String status;

  @SerializedName("type") private String type;

  @SerializedName("author_token") private String authorToken;

  @SerializedName("source_folder_token") private String sourceFolderToken;

  @SerializedName("mystuff_display_folder_token") private String mystuffDisplayFolderToken;

  @SerializedName("root_content_section_token") private String rootContentSectionToken;

  @SerializedName("author") private ContactEntry author;
  @SerializedName("url") private String url;
  @SerializedName("domain") private String domain;
  @SerializedName("roll_id") private String rollId;

  /**
   * Compared with Double.compare in contentEquals, so exact bit-level equality of the double is
   * required.
   */
  @SerializedName("total_data_storage_usage") private double totalDataStorageUsage;

  /**
   * Parcelled as the text "true" or "false" rather than as a number.
   */
  @SerializedName("protected_wrap") private boolean protectedWrap;

  /**
   * Read and written through the overridden getFolderName and setFolderName.
   */
  @SerializedName("source_folder_name") protected String sourceFolderName;

  @SerializedName("clone_data") private EmailAlias cloneData;

  /** The roll's manual sort position in its folder; null when the roll was never ordered by hand. */
  @SerializedName("order_info") private OrderInfo orderInfo;

  /** Number of items in the roll. */
  @SerializedName("item_count") private int itemCount;

  /** Expiry date of a draft (cloned) roll, which its banner counts down to; null for other rolls. */
  @SerializedName("draft_expires_at") private String draftDate;

  /** Row state: the roll is shown in the trash or under a trashed folder (not sent by the server). */
  private transient boolean subtitleFlag;

  /** Manual order info of a roll, as the server sends it. */
  public static final class OrderInfo {
    @SerializedName("order") private String order;

    /**
     * Used by the parcel constructor to rebuild order info from its single string.
     */
    public OrderInfo(String order) {
      this.order = order;
    }

    public final String getOrder() {
      return order;
    }
  }

  public final OrderInfo getOrderInfo() {
    return orderInfo;
  }

  public final int getItemCount() {
    return itemCount;
  }

  public final String getDraftDate() {
    return draftDate;
  }

  public final void setDraftDate(String draftDate) {
    this.draftDate = draftDate;
  }

  /** Marks the row of this roll as trashed (true) or not, before its subtitle is bound. */
  public final void setSubtitleFlag(boolean trashed) {
    this.subtitleFlag = trashed;
  }

  public final boolean getSubtitleFlag() {
    return subtitleFlag;
  }

  public Wrap() {
  }

  /**
   * Passes the roll url, the literal "?login_token=" and the token, in that order, to
   * KeyBuilders.concatThree.
   */
  public static String appendLoginToken(String rollUrl, String loginToken) {
    return KeyBuilders.concatThree(rollUrl, "?login_token=", loginToken);
  }

  /**
   * Maps a server sort field and order to a comparator. Descending is chosen only when sortOrder
   * is exactly "desc", so "asc", "DESC" or any other text sort ascending. A null field or order,
   * or an unknown field, falls back to ModelSortComparator with descending true, the same
   * comparator as created_at with "desc". Example: ("updated_at", "asc") gives an
   * UpdatedAtComparator with descending false.
   */
  public static Comparator<Wrap> getComparator(String sortField, String sortOrder) {
    if (sortField == null || sortOrder == null) {
      return new ModelSortComparator(1, true);
    }

    // Field names are matched case-sensitively, so "Title_Name" reaches the fallback.
    if (sortField.equals("title_name")) {
      boolean descending = sortOrder.equals("desc");
      return new MyStuffAlbumComparator(1, descending);
    } else if (sortField.equals("created_at")) {
      boolean descending = sortOrder.equals("desc");
      return new ModelSortComparator(1, descending);
    } else if (sortField.equals("updated_at")) {
      boolean descending = sortOrder.equals("desc");
      // This comparator takes its direction through a public field rather than its constructor.
      UpdatedAtComparator comparator = new UpdatedAtComparator();
      comparator.descending = descending;
      return comparator;
    } else if (sortField.equals("my_reaction")) {
      boolean descending = sortOrder.equals("desc");
      return new ModelTypeComparator(1, descending);
    } else if (sortField.equals("reaction_count")) {
      boolean descending = sortOrder.equals("desc");
      return new MyStuffTrackComparator(1, descending);
    } else if (sortField.equals("creator_label")) {
      boolean descending = sortOrder.equals("desc");
      return new ModelOrderComparator(1, descending);
    } else {
      // Unknown fields get the same comparator as the null case above.
      return new ModelSortComparator(1, true);
    }
  }

  /**
   * The host check only runs for urls that AppUtils.isNotBlank accepts; the host text may appear
   * anywhere in the url, not only as its host part.
   */
  public static boolean isRollUrl(String url) {
    return AppUtils.isNotBlank(url) && url.contains(ResourceUtils.getString2(R.string.rolls_host));
  }

  /** The same comparison as contentEquals, under the name the roll search list uses. */
  public final boolean isSameWrapAs(Wrap item) {
    return contentEquals(item);
  }

  /**
   * Returns false for null, then requires the inherited equals to pass before comparing this
   * class's fields. The &= chain runs every comparison even after one fails. orderInfo, itemCount,
   * draftDate, subtitleFlag and reaction are not compared, so rolls differing only in those count
   * as equal here.
   */
  public final boolean contentEquals(Wrap item) {
    if (item == null) { return false; }
    if (!super.equals(item)) { return false; }
    boolean eq = Double.compare(item.totalDataStorageUsage, totalDataStorageUsage) == 0;
    eq &= protectedWrap == item.protectedWrap;
    eq &= Objects.equals(subtitle, item.subtitle);
    eq &= Objects.equals(status, item.status);
    eq &= Objects.equals(type, item.type);
    eq &= Objects.equals(authorToken, item.authorToken);
    eq &= Objects.equals(sourceFolderToken, item.sourceFolderToken);
    eq &= Objects.equals(mystuffDisplayFolderToken, item.mystuffDisplayFolderToken);
    eq &= Objects.equals(rootContentSectionToken, item.rootContentSectionToken);
    // Authors are compared in their getAuthorSafe form, so a roll with no author is compared as a
    // new empty ContactEntry.
    eq &= Objects.equals(getAuthorSafe(), item.getAuthorSafe());
    eq &= Objects.equals(url, item.url);
    eq &= Objects.equals(domain, item.domain);
    eq &= Objects.equals(rollId, item.rollId);
    eq &= Objects.equals(sourceFolderName, item.sourceFolderName);
    eq &= Objects.equals(cloneData, item.cloneData);
    return eq;
  }

  /**
   * Never returns null. With no author it returns a new empty entry; when the author wraps an
   * actual user profile it builds a new entry holding only that profile's name and avatar thumb
   * url; otherwise it returns the stored author object itself, not a copy, so changes to the
   * result change this roll.
   */
  public final ContactEntry getAuthorSafe() {
    if (author == null) {
      return new ContactEntry();
    }
    ContactEntry contact = null;
    if (author.getActual() != null) {
      UserProfile user = author.getActual();
      contact = new ContactEntry();
      contact.setName(user.getName());
      contact.setAvatarThumbUrl(user.getAvatarThumbUrl());
    } else {
      contact = author;
    }
    return contact;
  }

  /** The stored author, as the roll DAO reads and writes it (see getAuthorSafe for display). */
  public final ContactEntry getAuthor() {
    return author;
  }

  public final boolean getProtectedWrap() {
    return protectedWrap;
  }

  public final String getAuthorToken() {
    return authorToken;
  }

  public final double getTotalDataStorageUsage() {
    return totalDataStorageUsage;
  }

  public final EmailAlias getCloneData() {
    return cloneData;
  }

  public final String getDomain() {
    return domain;
  }

  public final String getRollId() {
    return rollId;
  }

  public final String getMystuffDisplayFolderToken() {
    return mystuffDisplayFolderToken;
  }

  /**
   * Any non-blank url is returned as stored, even one isValidUrl would reject; only a blank url
   * that isValidUrl also rejects falls back to the roll_url string resource followed directly by
   * the token.
   */
  public final String getDisplayUrl() {
    // if the roll url is blank and not valid, build it from the token value
    if (AppUtils.isBlank(url) && !AppUtils.isValidUrl(url)) {
      return ResourceUtils.getString2(R.string.roll_url) + token;
    } else {
      return url;
    }
  }

  public final String getRootContentSectionToken() {
    return rootContentSectionToken;
  }

  public final String getSourceFolderToken() {
    return sourceFolderToken;
  }

  public final String getStatus() {
    return status;
  }

  public final String getSubtitle() {
    return subtitle;
  }

  public final String getType() {
    return type;
  }

  public final String getUrl() {
    return url;
  }

  /**
   * A roll counts as cloned only when clone data exists and reports private editing.
   */
  public final boolean isCloned() {
    return cloneData != null && cloneData.isPrivateEditing();
  }

  public final boolean isProtectedWrap() {
    return protectedWrap;
  }

  public final void setAuthor(ContactEntry author) {
    this.author = author;
  }

  /**
   * Returns the statusMessage field inherited from MyStuffItem.
   */
  @Override
  public final String getStatusMessage() {
    return statusMessage;
  }

  public final void setAuthorToken(String authorToken) {
    this.authorToken = authorToken;
  }

  public final void setTotalDataStorageUsage(double totalDataStorageUsage) {
    this.totalDataStorageUsage = totalDataStorageUsage;
  }

  public final void setCloneData(EmailAlias cloneData) {
    this.cloneData = cloneData;
  }

  public final void setDomain(String domain) {
    this.domain = domain;
  }

  public final void setRollId(String rollId) {
    this.rollId = rollId;
  }

  public final void setMystuffDisplayFolderToken(String mystuffDisplayFolderToken) {
    this.mystuffDisplayFolderToken = mystuffDisplayFolderToken;
  }

  public final void setProtectedWrap(boolean protectedWrap) {
    this.protectedWrap = protectedWrap;
  }

  @Override
  public final void setFolderName(String folder_name) {
    this.sourceFolderName = folder_name;
  }

  public final void setRootContentSectionToken(String rootContentSectionToken) {
    this.rootContentSectionToken = rootContentSectionToken;
  }

  /**
   * Returns 0 when there are no reactions or no reaction types; otherwise normalizeTypes runs on
   * the same reactions object before its totalCount is read.
   */
  @Override
  public final int getReactionCount() {
    if (reactions == null || reactions.getReactionTypes() == null) {
      return 0;
    }
    reactions.normalizeTypes();
    return reactions.totalCount;
  }

  public final void setSourceFolderToken(String sourceFolderToken) {
    this.sourceFolderToken = sourceFolderToken;
  }

  public final void setStatus(String status) {
    this.status = status;
  }

  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public final void setType(String type) {
    this.type = type;
  }

  public final void setUrl(String url) {
    this.url = url;
  }

  @Override
  public final void setStatusMessage(String statusMessage) {
    this.statusMessage = statusMessage;
  }

  @Override
  public final String getFolderName() {
    return sourceFolderName;
  }

  /**
   * Reads the superclass fields first, then this class's fields in exactly writeToParcel's order.
   * subtitleFlag and reaction are not parcelled, so a parcelled copy has them at false and null.
   */
  public Wrap(Parcel in) {
    super(in);
    subtitle = in.readString();
    status = in.readString();
    type = in.readString();
    authorToken = in.readString();
    sourceFolderToken = in.readString();
    mystuffDisplayFolderToken = in.readString();
    rootContentSectionToken = in.readString();
    author = in.readParcelable(ContactEntry.class.getClassLoader());
    url = in.readString();
    domain = in.readString();
    rollId = in.readString();
    totalDataStorageUsage = in.readDouble();
    // Pairs with the String.valueOf write; any text other than "true" reads back as false.
    protectedWrap = Boolean.parseBoolean(in.readString());
    sourceFolderName = in.readString();
    cloneData = in.readParcelable(EmailAlias.class.getClassLoader());
    String order = in.readString();
    // Order info travels as its order string alone, so an OrderInfo whose order is null comes back
    // as a null OrderInfo.
    orderInfo = order != null ? new OrderInfo(order) : null;
    itemCount = in.readInt();
    draftDate = in.readString();
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Must stay the first write, matching super(in) in the parcel constructor.
    super.writeToParcel(dest, flags);
    dest.writeString(subtitle);
    dest.writeString(status);
    dest.writeString(type);
    dest.writeString(authorToken);
    dest.writeString(sourceFolderToken);
    dest.writeString(mystuffDisplayFolderToken);
    dest.writeString(rootContentSectionToken);
    dest.writeParcelable(author, flags);
    dest.writeString(url);
    dest.writeString(domain);
    dest.writeString(rollId);
    dest.writeDouble(totalDataStorageUsage);
    dest.writeString(String.valueOf(protectedWrap));
    dest.writeString(sourceFolderName);
    dest.writeParcelable(cloneData, flags);
    // Writes null when there is no order info, which the reader turns back into a null OrderInfo.
    dest.writeString(orderInfo != null ? orderInfo.getOrder() : null);
    dest.writeInt(itemCount);
    dest.writeString(draftDate);
  }

  public static final Creator<Wrap> CREATOR = new Creator<Wrap>() {
    public Wrap createFromParcel(Parcel parcel) {
      return new Wrap(parcel);
    }

    public Wrap[] newArray(int size) {
      return new Wrap[size];
    }
  };

  @Override
  public final int describeContents() {
    return 0;
  }

  /**
   * Requires the exact same class, so an instance of a subclass never equals a plain Wrap. Two
   * rolls with the same token are equal even if every other field differs.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    Wrap that = (Wrap)obj;

    boolean eq = this.token.equals(that.token);
    return eq;
  }

  /**
   * Uses only the token, consistent with equals, so equal rolls land in the same hash bucket.
   */
  @Override
  public final int hashCode() {
    int result = this.token.hashCode();
    return result;
  }

  /** The user's own reaction to the roll, set when one is picked in the reactions popup. */
  public String reaction;
}
