package com.tallatia.tallatia.app.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A Google Drive file as returned by the Drive v3 files endpoint (DocsService asks only for
 * thumbnailLink and name). fileId is not part of the response: the app sets it to the document id
 * it asked for, so the refreshed item can be matched back.
 */
public final class DriveFileInfo {
  @SerializedName("id")
  public String id;

  @SerializedName("name")
  public String fileName;

  @SerializedName("thumbnailLink")
  public String thumbnailLink;

  public String fileId;

  public DriveFileInfo() { }

  public final String getName() {
    return fileName;
  }

  public final String getFileId() {
    return fileId;
  }
}
